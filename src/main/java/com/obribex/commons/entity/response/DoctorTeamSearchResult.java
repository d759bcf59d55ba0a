/*
 * Holds two separate team lists: search results and the user's own teams. Either can be null.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.List;

public class DoctorTeamSearchResult {


    public List<UserDoctorSearchBean> doctorTeamSearchs;
    public List<UserDoctorSearchBean> userDoctorTeams;
}
