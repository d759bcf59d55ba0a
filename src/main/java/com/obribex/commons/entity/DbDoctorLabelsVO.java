/*
 * Versioned doctor label data grouped by department, with nested types for a versioned department
 * list, id-name label pairs and per-department label sets.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbDoctorLabelsVO {
    public String version;
    public ArrayList<DoctorLabelsVO> departmentLabels;

    public static class Labels {
        /**
         * The label argument is stored in name; both fields are package-private, so only code in
         * this package can read them.
         */
        public Labels(String id, String label) {
            this.id = id;
            this.name = label;
        }
        String name;
        String id;
    }

    public static class DbDoctorDepartmentsVO {
        public String version;
        public ArrayList<String> departments;
    }

    public static class DoctorLabelsVO {
        public int selectCount;
        public String department;
        public ArrayList<String> labels;
        public List<String> list_key;
        public String key;
        public Map<String, String> domainMap;
    }
}
