/*
 * Updates the birthday, gender, best peak flow and height.
 */
package com.obribex.commons.entity.request;

public class PefModifyRequest {

    public String birthday;

    public String gender;

    public Integer bestPEF;

    /**
     * 身高
     */
    public Integer height;

}
