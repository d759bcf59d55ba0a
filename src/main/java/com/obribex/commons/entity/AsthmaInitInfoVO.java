/*
 * Serializable record of a patient's asthma profile: personal details, first diagnosis, smoking
 * history, allergy and family allergy history, attack and hospital counts, and option lists for
 * asthma type and allergies. Nearly every member is plain public data. getAsthmaTypeStr is the one
 * piece of logic: it turns the numeric asthmaType into a Chinese label for display.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AsthmaInitInfoVO implements Serializable {
    public String userName;
    public int age;
    public String sex;
    public int height;
    public int weight;
    public String firstDiagnoseTime;
    /**
     * This is an Integer, not an int, so an unset type can be told apart from a real code;
     * getAsthmaTypeStr shows null as 无.
     */
    public Integer asthmaType;

    public List<OptionBean> targetOptionVOs;  //提供病史等级自我评价以及建议

    public boolean hasSmokingHistory;
    public boolean hasQuitSmokingHistory;//对应是否戒烟
    public String quitSmokingYears;
    public String smokingYears;
    public String cigarettesCountPerDay;

    public String allergyHitory;

    public String lastYearInsultusCount;//近一年哮喘发作
    public String hospitalizationCount;//哮喘急救/住院
    public String firstInsultusTime;/**首次发病时间**/
    public String lastInsultusTime;/**最后一次发作时间**/

    public String createTime;
    public String lastUpdateTime;
    public Integer saveType;// 判断是新增还是保存

    public List<Integer> asthmaTypeOptions;

    /**
     * Maps 1, 2 and 3 to the virus-, exercise- and allergen-induced labels and null to 无. Any
     * other code, such as 0 or 4, falls to the undetermined-trigger label.
     */
    public String getAsthmaTypeStr() {
        String text="";
        if(asthmaType==null){
            text="无";
        }else{
            switch (asthmaType){
                case 1:
                    text="病毒诱发型哮喘";
                    break;
                case 2:
                    text="运动诱发型哮喘";
                    break;
                case 3:
                    text="过敏源诱发型哮喘";
                    break;
                default:
                    text="未确定诱发类型哮喘";
                    break;
            }
        }
        return text;
    }

    public ArrayList<OptionBean> asthmaTypeTargetOptions;// 哮喘类型

    public List<CodeEntryVO> moreSymptomSeasonList;
    public String moreSymptomSeasons;//加重季节
    public List<Integer> familyAllergyHistoryOptions;
    public String familyAllergyHistoryRemarks;//家族过敏史

    public List<Integer> allergyHistoryOptions;
    public String allergyHistoryRemarks;//过敏

}
