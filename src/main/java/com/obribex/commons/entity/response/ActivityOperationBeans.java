/*
 * Splash-screen data: an md5 string plus a list of entries, each with a display duration, a page
 * URL, an image URL and a Bitmap field.
 */
package com.obribex.commons.entity.response;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class ActivityOperationBeans implements Serializable {

    public String md5;

    public List<ActivityOperationVOBean> splashScreenVOList;

    public static class ActivityOperationVOBean implements Serializable{

        /**
         * Boxed Integer, so an entry with no duration holds null rather than 0.
         */
        public Integer durationTime;
        public String htmlUrl;
        public String imgUrl;

        public Bitmap bitmap;

    }
}
