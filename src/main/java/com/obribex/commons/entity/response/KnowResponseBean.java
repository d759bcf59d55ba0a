/*
 * Holds an info list of SearchResultBean.InfoSearchBean items and a banner list, each banner
 * giving a title, media URL and detail URL.
 */
package com.obribex.commons.entity.response;

import java.util.ArrayList;
import java.util.List;

public class KnowResponseBean {

    public ArrayList<SearchResultBean.InfoSearchBean> infoVOs;
    public List<BannerVOsBean> bannerVOs;

    public static class BannerVOsBean {
        public String title;
        public String mediaUrl;
        public String detailUrl;
    }
}
