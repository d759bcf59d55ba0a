/*
 * Disease summary: brief text, a detail URL, related info items and recommended doctors.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 疾病总结Bean
 */
public class DiseaseSummaryBean {

    public String sick;
    public String sickId;
    public String sickBrf;
    public String sickDetailUrl;
    public List<InfoBean> infos;
    public List<RecommendedBean> recommenders;

    public static class InfoBean {

        public String infoListId;
        public String mediaUrl;
        public String summary;
        public String title;
        public String detailUrl;
    }

    /**
     * Only this nested type is Serializable; the outer bean and InfoBean are not.
     */
    public static class RecommendedBean implements Serializable{

        public String clinicLevel;
        public String doctorId;
        public String doctorName;
        public String headUrl;

    }
}
