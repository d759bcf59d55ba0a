/*
 * Base addresses for the API; APP_URL joins host, the APPURLC port suffix and path once.
 */
package com.obribex.doctor.base;

public class AppUrl {
        public static final String APPURLC = ":8443";

    /**
     * 银行logo图标url
     */
    public static final String BANKICONURL = "http://pic.health-app.example/basedata/bank/";

    public static final String APP_URL = String.format("http://%s%s/yb-api/api", "spi.health-app.example",APPURLC);
}
