/*
 * Education video item on NoteBean.BaseBean with share text, media and detail URLs and a title;
 * the constructor sets the inherited type to 10101.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.NoteBean;

public class PatientEducationVideoBean extends NoteBean.BaseBean {
    public String shareDescription;
    public String mediaUrl;
    public String detailUrl;
    public String title;

    public PatientEducationVideoBean() {
        type = 10101;
    }
}
