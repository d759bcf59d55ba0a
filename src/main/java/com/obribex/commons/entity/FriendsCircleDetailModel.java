/*
 * Detail data for a doctor's friends circle: prices, service open and doing status, session id,
 * doctor dynamics, and base and group service offers typed with DoctorDetail nested classes.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.DoctorDetail;

import java.util.ArrayList;

public class FriendsCircleDetailModel {
    public double price;
    public int doctorClass;
    public double servicePriceMinvalue;
    public DoctorDetail.DoctorDynamicsVO doctorDynamics;
    public int serviceOpenStatus;
    public int status;
    public int doingStatus;
    public String sessionId;
    public ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
    public String massHealthTeacherServiceDescUrl;
    public String massServiceDescUrl;
    public String expiresTime;
    public ArrayList<DoctorDetail.DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos;
    /**
     * friendsCircleDiscount is a boxed Double and stays null when absent, unlike the primitive
     * price fields.
     */
    public Double  friendsCircleDiscount;
}
