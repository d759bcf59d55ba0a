/*
 * Holds a doctor team's name, id, avatar, introduction, check status and asthma flag.
 */
package com.obribex.commons.entity.response;

public class DoctorTeamBean {

    public String name;
    public String id;
    public String headUrl;
    public String introduce;
    public int checkStatus;
    public boolean asthmaService;

}
