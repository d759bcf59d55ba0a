package com.obribex.commons.entity.request;

import com.obribex.commons.entity.OptionBean;

import java.io.Serializable;
import java.util.List;

/**
 * Most answer sets here are OptionBean lists, while SeizureRecordRequestBean carries the matching
 * answers as string arrays. muchExercise codes run backwards: 1 means three or more, 2 means two,
 * 3 means one and 0 means none. muchExercise and cold are primitive ints, so unset values read 0,
 * that is, no exercise and not seasonal.
 */
public class SeizureDetailResponseBean implements Serializable {

    //白天发作的症状选项集合
    public List<OptionBean> dayTimeOptionList;
    //晚上发作的症状选项集合
    public List<OptionBean> nightOptionList;
    //活动受限症状集合
    public List<OptionBean> activityLimitSymOptionList;
    //呼吸频率加快症状集合
    public List<OptionBean> breathRateSymOptionList;
    //是否存在心情容易紧张的症状选项集合 1.存在  0.不存在
    public List<OptionBean> emotionSymOptionList;
    //处置 选项  0.休息  1.哮喘增转 2.抗生素治疗 3.服用清肺成分 4.吐痰 5.输液治疗 6.吸氧治疗 7.住院监测  8.住院治疗 9.其他
    public List<OptionBean> disposeOptionList;
    //本次发作激励网 选项 1-餐馆可以提供无烟环境，2-餐馆可以提供低脂健康的饭菜 3-商店可以摆放健康食品和戒烟用品 4-商店可以少售卖辛辣的零食  5-商店可以减少烟草的销量 6-社区有健身场地 7-社区提供适合老人散步，呼吸的环境，介绍一些适合老人的运动，打球，唱歌，跳舞，太极等  8-社区提供心理关爱和心理疏导 9-我的家人会监督我吃药 10-我的家人帮助我训练肺功能 11-我的家人陪伴我散步 12-我的家人会帮助我不吸烟 13-我的周围存在缺少运动的惰性人群 14-我的周围存在不知道正确使用气雾剂的人，所以我认为不应该在使用激素类药物时想到去吸烟 15-我平时没有选择很健康的饮食，导致体重很重，离职责健康的体重很远 16-引发哮喘的环境因素多，影响因素不可控 17-影响哮喘的因素比较多 18-不运动身体会变得更加虚弱   19--尝试着运动过，但是发现好长时间也瘦不下来，所以没有信心继续运动下去  20-管不住嘴，离健康标准的饮食很远 21-不注意就容易感冒，我无法实现适合哮喘病人的生活环境 22-担心运动会引发哮喘，因为不知道应该什么样的运动才是适合哮喘病人的运动 23-吸烟不能完全戒掉，我认为吸一两根也不会加重哮喘的 24-我周围都是吸烟的人，我不认为自己能在催烟的环境中保持完全不吸烟 25-我朋友圈都是酒友，由于社交原因我会经常在酒后吸烟，无法完全戒烟 26-只要有空闲的时间我都会去吸烟
    public List<OptionBean> incentiveInfoOptionList;
    //用力运动次数 1:三次及以上  2:两次   3:一次  0:无
    public int muchExercise;
    //换季 1:换季 0:非换季
    public int cold;
    //周围空气状况 每类传下来的值都加在一起取到
    public List<OptionBean> symptomCauseList;
    //备注
    public String remark;
    //原因
    public String reason;
    /* id*/
    public String symptomId;
    /*上次哮喘选择哪一个哮喘症状，跳转过来不显示*/
    public String distinguishSymptomUrl;
    /*上次处理方式*/
    public String dispose;
    /*活动受限症状*/
    public String activityLimitSym;
    /*呼吸困难症状*/
    public String breathRateSym;
    /*易紧张症状*/
    public String emotionSym;
    //时间
    public String time;

    /*原因日期*/
    public String date;

}
