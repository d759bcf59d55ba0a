/*
 * Holds fixed string keys in two nested holder classes, one for scene names and one for action
 * names. Neither has state or methods, only public static final values.
 */
package com.obribex.commons.common.config;

public class Schema {
    /**
     * Scene keys. As compile-time constants they are copied into every class that uses them, so
     * changing a value means recompiling those classes too.
     */
    public static class Scene{
        public static final String DISEASE = "disease";
        public static final String CLINIC = "clinic";
        public static final String DOCTOR = "doctor";
        public static final String RECOVERY = "recovery";
        public static final String SECRETARY = "secretary";
        public static final String SELF_TET = "selfTest";
        public static final String SERVICE = "service";
    }
    /**
     * Action keys. Several values differ from their field names (PACKAGE_SERVICE holds
     * "purchasePackageService", RECOVERY_SERVICE holds "purchaseSingleService"), so match on the
     * value, not on the constant's name.
     */
    public static class Action{
        public static final String YB_SECRETARY = "ybSecretary";
        public static final String RECOVERY_PLAN = "recoveryPlan";
        public static final String ACT_HISTORY = "ACTHistory";
        public static final String DISEASE_DETAIL = "diseaseDetail";
        public static final String DOCTOR_LIST = "doctorList";
        public static final String DOCTOR_DETAIL = "doctordetail";
        public static final String SEARCH_DOCTOR_LIST = "searchDoctorList";
        public static final String FREE_CLINIC = "freeClinic";
        public static final String PACKAGE_SERVICE = "purchasePackageService";
        public static final String ONLINE_SERVICE = "purchaseOnlineService";
        public static final String  MEDICAL_SERVICE = "purchaseMedicalService";
        public static final String RECOVERY_SERVICE = "purchaseSingleService";
        public static final String FRIENDS_SERVICE = "purchaseFriendsService";
        public static final String SERVICE_DOCTOR_LIST = "purchaseSingleServiceDoctorList";
    }
}
