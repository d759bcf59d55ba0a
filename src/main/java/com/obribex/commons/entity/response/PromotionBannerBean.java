/*
 * A banner image URL holder with a static mock that returns a fixed list of five sample banners.
 */
package com.obribex.commons.entity.response;

import java.util.ArrayList;
import java.util.List;

public class PromotionBannerBean {
    public PromotionBannerBean(String url) {
        this.url = url;
    }

    public String url;

    /**
     * Builds a new ArrayList on each call, so callers may change it freely; the capacity of 10
     * only presizes storage, and the size is 5.
     */
    public static List<PromotionBannerBean> mock(){
        ArrayList<PromotionBannerBean> result = new ArrayList<>(10);
        result.add(new PromotionBannerBean("http://www.1diandian.net/uploads/allimg/140805/1-140P51916250-L.jpg"));
        result.add(new PromotionBannerBean("http://img3.imgtn.bdimg.com/it/u=2670513981,434830278&fm=15&gp=0.jpg"));
        result.add(new PromotionBannerBean("http://www.1diandian.net/uploads/allimg/141009/1-1410091ZI00-L.jpg"));
        result.add(new PromotionBannerBean("http://www.1diandian.net/uploads/allimg/140322/1-1403221934580-L.jpg"));
        result.add(new PromotionBannerBean("http://www.1diandian.net/uploads/allimg/140729/1-140H91S3350-L.jpg"));
        return result;
    }
}
