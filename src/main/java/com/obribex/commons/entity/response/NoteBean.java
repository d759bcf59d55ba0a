/*
 * Search results grouped by kind, plus the type codes used to show them in one mixed list. Each
 * nested bean extends BaseBean and sets its type code in its no-arg constructor, so code holding a
 * mixed list can branch on type alone. Top-level fields pair a count with a list for doctors,
 * encyclopedia entries, info, FAQs and patient-education videos, and add userDoctors as a list
 * with no count. The counts are plain ints and are not derived from the list sizes.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PatientEducationVideoBean;

import java.util.ArrayList;
import java.util.List;

public class NoteBean {
    /**
     * The codes are all distinct, so one int identifies one kind; they are not contiguous (10090
     * is followed by 10100), so nothing can index by offset from typeDoctor.
     */
    public static final int typeDoctor = 10086;
    public static final int typeEncyclopedia = 10087;
    public static final int typeInfo = 10088;
    public static final int typeDoctorHasMore = 10089;
    public static final int typeEncyclopediaHasMore = 10090;
    public static final int typeInfoHasMore = 10100;
    public static final int typeVideo = 10101;
    public static final int typeVideoHasMore = 10102;
    public static final int typeQuestion = 10103;
    public static final int typeQuestionHasMore = 10104;
    public static final int typeInfoSearch = 10105;

    /**
     * -1 marks a bean whose constructor set no kind; every subclass here overwrites it.
     */
    public static class BaseBean {
        public int type = -1;
    }

    /**
     * A row carrying only the search text, tagged typeInfoSearch.
     */
    public static class InfoSearch extends BaseBean {
        public String searchInfo;
        public InfoSearch() {
            type = typeInfoSearch;
        }
    }

    /**
     * 名医问答搜索实体类
     */
    public static class DoctorSearchsBean extends BaseBean {
        /**
         * 医生等级
         */
        public String clinicLevel;
        public String id;
        /**
         * doctorid 与id 相同
         */
        public String doctorId;
        public String doctorTeamId;//医生团队ID
        public String doctorLabel;//医生擅长类型描述
        public String doctorName;
        public String name;
        /**
         * drType, relationType and the other primitives default to 0, while the boxed price fields
         * and showCustomHealthPlaningPrice stay null when unset.
         */
        public int drType = 0;//0-个人，1-团队医生，2-第三方医生
        public String headUrl;
        public String hospitalName;
        public String keyword;//关键字
        public List<ServicePriceDTO> priceDTOList;//服务价格列表
        public Boolean showCustomHealthPlaningPrice;//是否在UI上显示计划定制服务基础定价
        public Float drAsthmaPrice;//定制服务基础价格
        public Float drAsthmaHelpPrice;//预控套餐
        public int relationType;//关系类型manageFree-精美包，manageControl-单病种包
        public int residueTimes;//服务剩余数量
        public int selectedServicePrice;//服务的真实价格
        public String servicePackageName;//治疗包套餐名称
        public String deptname;
        public int selectedOriginalServicePrice;//原价

        public String selectedServicePriceUnit;//价格单位

        /**
         * Tags every doctor result as typeDoctor, including the ones stored in userDoctors.
         */
        public DoctorSearchsBean() {
            type = typeDoctor;
        }

        /**
         * Prints every field; priceDTOList appears through its own toString, or as null.
         */
        @Override
        public String toString() {
            return "DoctorSearchsBean{" +
                    "clinicLevel='" + clinicLevel + '\'' +
                    ", id='" + id + '\'' +
                    ", doctorId='" + doctorId + '\'' +
                    ", doctorTeamId='" + doctorTeamId + '\'' +
                    ", doctorLabel='" + doctorLabel + '\'' +
                    ", doctorName='" + doctorName + '\'' +
                    ", name='" + name + '\'' +
                    ", drType=" + drType +
                    ", headUrl='" + headUrl + '\'' +
                    ", hospitalName='" + hospitalName + '\'' +
                    ", keyword='" + keyword + '\'' +
                    ", priceDTOList=" + priceDTOList +
                    ", showCustomHealthPlaningPrice=" + showCustomHealthPlaningPrice +
                    ", drAsthmaPrice=" + drAsthmaPrice +
                    ", drAsthmaHelpPrice=" + drAsthmaHelpPrice +
                    ", relationType=" + relationType +
                    ", residueTimes=" + residueTimes +
                    ", selectedServicePrice=" + selectedServicePrice +
                    ", servicePackageName='" + servicePackageName + '\'' +
                    ", deptname='" + deptname + '\'' +
                    ", selectedOriginalServicePrice=" + selectedOriginalServicePrice +
                    ", selectedServicePriceUnit='" + selectedServicePriceUnit + '\'' +
                    '}';
        }
    }

    /**
     * The constructor tags every encyclopedia result as typeEncyclopedia.
     */
    public static class EncyclopediaSearchBean extends BaseBean {
        public String sickId;
        public String sick;
        public String sickBrf;
        public String sickDetailUrl;
        public String mediaUrl;

        public EncyclopediaSearchBean() {
            type = typeEncyclopedia;
        }
    }

    public static class InfoSearchBean extends BaseBean {
        public String infoListId;
        public String title;
        public String summary;
        public String detailUrl;
        public String mediaUrl;

        /**
         * InfoSearchBean and FaqSearchsBean have identical fields; only the constructor-set type,
         * typeInfo here and typeQuestion there, tells them apart.
         */
        public InfoSearchBean() {
            type = typeInfo;
        }
    }

    public static class FaqSearchsBean extends BaseBean {
        public String infoListId;
        public String title;
        public String summary;
        public String detailUrl;
        public String mediaUrl;

        public FaqSearchsBean() {
            type = typeQuestion;
        }
    }

    /**
     * Each count defaults to 0 and is independent of its list; this class does not tie a count to
     * its list's size, and a list may be null while its count is not 0.
     */
    public int doctorSearchNumbers;
    public ArrayList<DoctorSearchsBean> doctorSearchs;
    public int encyclopediaSearchNumbers;
    public ArrayList<EncyclopediaSearchBean> encyclopediaSearchs;
    public int infoSearchNumbers;
    public ArrayList<InfoSearchBean> infoSearchs;
    public int faqSearchNumbers;//faq：问题相关
    public ArrayList<FaqSearchsBean> faqSearchs;
    /**
     * Holds DoctorSearchsBean items with no matching count field.
     */
    public ArrayList<DoctorSearchsBean> userDoctors;
    public int pevSearchNumbers;
    // 科普(患教)
    public ArrayList<PatientEducationVideoBean> pevSearchs;
}
