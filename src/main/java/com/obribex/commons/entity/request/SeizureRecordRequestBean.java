package com.obribex.commons.entity.request;

import com.obribex.commons.entity.IncentiveBean;

import java.io.Serializable;
import java.util.List;

/**
 * muchExercise and cold are boxed, so null stays distinct from 0, which means none and not
 * seasonal. Symptom answers travel as string arrays and incentives as IncentiveBean objects.
 */
public class SeizureRecordRequestBean  implements Serializable {

//    晚上发作的症状选项集合
    public String[] nightOptionList;
    /*上次处理方式*/
    public String disposeOption;
    /*活动受限症状 此条为一个问题 两个答案，先端都传过来*/
    public String activityLimitSym;
    /*呼吸困难症状 此条为一个问题 两个答案，先端都传过来*/
    public String breathRateSym;
    /*易紧张症状*/
    public String emotionSym;
    /*本次发作激励网 选项 {"index": 1,"selectKey": "i001","title": "餐馆可以提供无烟环境", "only": false}*/
    public List<IncentiveBean> incentiveInfoList;
//    原因 1,新的或加重的咳嗽 2湿痰增多，难以咳出 3突然喘息或胸闷 4.平时爬楼可以走完没有问题，但是现在走几步就气喘 5.变得烦躁，恐惧，心情紧张 6.手脚麻木 7.小便困难 8.心率加速
    public String[] symptomCauseList;
    //备注
    public String remark;
    /*id*/
    public String symptomId;
    /*用力运动次数 1:三次及以上  2:两次   3:一次  0:无*/
    public Integer muchExercise;
    /*换季 1:换季 0:非换季*/
    public Integer cold;
    /*原因日期*/
    public String date;

    /* 恢复健康计划流水ID */
    public String recoveryPlanStreamFormId;
    /** 调整计划每日数据ID */
    public String asthmaPlanDailyDataId;

    public String userActionId;
}
