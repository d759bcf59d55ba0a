package com.obribex.doctor.ui.activity;

/**
 * A related doctor's page, opened from ContactRelateAdapter with the doctor's id under
 * "doctorid". It is the doctor page (DoctorNewDetailsActivity), which reads that same key.
 */
public class ContactRelatedActivity extends DoctorNewDetailsActivity {
}
