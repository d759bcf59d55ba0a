/*
 * Serializable profile of the doctor linked to a video, with name, photo, label, clinic level,
 * hospital, department and an attention flag.
 */
package com.obribex.commons.entity.response.video;

import java.io.Serializable;

public class RelativeDoctorDetail implements Serializable {

    public String doctorId;
    public String doctorName;
    public String headUrl;
    public boolean attention;
    public String drLabel;
    public String clinicLevel;
    public String hospitalName;
    public String deptname;
}
