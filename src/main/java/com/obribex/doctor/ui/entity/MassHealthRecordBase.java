package com.obribex.doctor.ui.entity;

/**
 * The fields common to the text items of a health record (smoking, drinking).
 */
public class MassHealthRecordBase {
}
