package com.obribex.commons.protocol;

public interface ReqCallBack<T> {
    /**
     * 后台接口返回结果成功处理函数
     *
     * @param reqResult 指定结果实体
     * @param extend    扩展字段
     */
    void onReqSuccess(T reqResult, String extend);

    /**
     * 失败时处理函数
     *
     * @param errorDes
     */
    void onReqFailed(String errorDes);

    /**
     * Marker type for requests with no result body. ReqHelper returns the single instance without
     * parsing the response.
     */
    public static final class Void {
        private Void() {
        }

        static volatile Void instance = new Void();

        public static Void instance() {
            return instance;
        }
    }
}
