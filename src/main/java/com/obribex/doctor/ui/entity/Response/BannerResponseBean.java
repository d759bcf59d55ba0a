/*
 * Nested BannerBean holds one home banner's URL, title and target page URL.
 */
package com.obribex.doctor.ui.entity.Response;

/**
 * 首页bannerCommand响应.
 */
public  class BannerResponseBean {

  public static class BannerBean {


    public String bannerUrl;

    public String title;

    public String pageUrl;
  }
}
