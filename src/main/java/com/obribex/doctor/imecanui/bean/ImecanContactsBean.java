/*
 * Plain data holder for one address-book page: a list of ContactsBean entries, each with a user
 * id, real name, photo URL, hospital name and a list of course strings. Every member is a getter
 * or setter that stores or returns the reference as given, with no copying or checks, so each
 * field stays null until it is set.
 */
package com.obribex.doctor.imecanui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the health teacher's address book (DoctorTeamApi): its students or its teachers.
 */
public class ImecanContactsBean {

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<ContactsBean> addressBookUserList;

    public ArrayList<ContactsBean> getAddressBookUserList() {
        return addressBookUserList;
    }

    public void setAddressBookUserList(ArrayList<ContactsBean> addressBookUserList) {
        this.addressBookUserList = addressBookUserList;
    }

    public static class ContactsBean {
        private String userId;
        private String realName;
        private String photoUrl;
        private String hospitalName;
        /**
         * A contact may carry several course strings; this is null, not empty, until set.
         */
        private List<String> course;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public List<String> getCourse() {
            return course;
        }

        public void setCourse(List<String> course) {
            this.course = course;
        }
    }
}
