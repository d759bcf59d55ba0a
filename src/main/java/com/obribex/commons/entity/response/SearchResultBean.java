/*
 * Carries one search reply split into four result kinds, doctors, info articles, FAQ entries and
 * encyclopedia entries, each list paired with a count. Info and FAQ results share InfoSearchBean,
 * the only nested type here that is Serializable.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultBean {

    public ArrayList<DoctorSearchsBean> doctorSearchs;
    /**
     * Counts are separate fields, not derived from the list sizes, and as boxed Integers they may
     * be null.
     */
    public Integer doctorSearchNumbers;
    public ArrayList<InfoSearchBean> infoSearchs;
    public Integer infoSearchNumbers;
    public Integer faqSearchNumbers;
    public ArrayList<InfoSearchBean> faqSearchs;
    public Integer encyclopediaSearchNumbers;
    public ArrayList<EncyclopediaSearchBean> encyclopediaSearchs;

    public static class DoctorSearchsBean {
        public String headUrl;
        public String doctorId;
        public String doctorName;
        public String hospitalName;
        public String doctorLabel;
        public int drType;
        public String clinicLevel;
    }

    public static class InfoSearchBean implements Serializable{
        public String infoListId;
        public String title;
        public String bareTitle;
        public String summary;
        public String detailUrl;
        public String mediaUrl;
    }

    public static class EncyclopediaSearchBean {
        public String sickId;
        public String sick;
        public String sickBrf;
        public String sickDetailUrl;
    }
}
