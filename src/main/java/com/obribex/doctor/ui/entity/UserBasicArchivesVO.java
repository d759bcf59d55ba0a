/*
 * Public-field snapshot of a user's basic profile plus asthma and immunity info objects. The
 * numeric fields default to 0 and the references to null when not assigned.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.UserAsthmaInfoVO;
import com.obribex.commons.entity.UserImmunityInfoVO;

public class UserBasicArchivesVO {
    public String realName;
    public String sex;
    public int age;
    public float height;
    public float weight;
    public String headUrl;
    public int ageMonth;
    public UserAsthmaInfoVO userAsthmaInfo;
    public UserImmunityInfoVO userImmunityInfo;
}
