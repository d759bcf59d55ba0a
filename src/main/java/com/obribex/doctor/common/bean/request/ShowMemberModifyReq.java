/*
 * Builds a request naming which team members to show and which to hide. doctorIds holds the ids of
 * showDetails, and hideDoctorIds holds the ids of cached members that are not in showDetails.
 */
package com.obribex.doctor.common.bean.request;

import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;

import java.util.ArrayList;
import java.util.List;

public class ShowMemberModifyReq {
    public List<String> doctorIds;
    public List<String> hideDoctorIds;

    public ShowMemberModifyReq(ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> cacheDetails, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> showDetails) {
        // A null or empty showDetails leaves doctorIds null rather than empty, and the same holds
        // for hideDoctorIds when nothing is left to hide.
        if (showDetails != null && showDetails.size() > 0) {
            doctorIds = new ArrayList<String>();
            for (DoctorTeamDetailVO.DoctorTeamMemberVo mShowVo : showDetails) {
                doctorIds.add(mShowVo.doctorId);
            }
        }
        if (cacheDetails != null && cacheDetails.size() > 0) {
            // Works on a copy, so removeAll does not change the caller's list. Removal matches
            // members by equals, so a cache of A, B and C with B shown hides A and C.
            ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> tempCache = new ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>(cacheDetails);
            if (showDetails != null) tempCache.removeAll(showDetails);
            if (tempCache.size() > 0) {
                hideDoctorIds = new ArrayList<String>();
                for (DoctorTeamDetailVO.DoctorTeamMemberVo mCacheVo : tempCache) {
                    hideDoctorIds.add(mCacheVo.doctorId);
                }
            }
        }
    }
}
