package com.obribex.commons.rest.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.rest.RestResponse;
import com.obribex.commons.rest.ResultGenerator;

import java.util.List;
import java.util.Map;

/**
 * Reads the backend's envelope {"result":1,"message":"...","data":...}: statusCode is the result
 * ("1" on success), message the message and responseBody the data as JSON text. A body that is not
 * such an envelope gives a failed response with StatusCode.ERROR_PARSER.
 */
public class DefaultResultGenerator implements ResultGenerator {

    @Override
    public RestResponse createResponse(String responseBody, Map<String, List<String>> headers) {
        JSONObject envelope;
        try {
            envelope = JSON.parseObject(responseBody);
        } catch (Exception e) {
            envelope = null;
        }
        if (envelope == null || envelope.getInteger("result") == null) {
            return createFailedResponse(StatusCode.ERROR_PARSER, "网络请求发生异常，请重试.");
        }
        RestResponse response = new RestResponse();
        response.statusCode = String.valueOf(envelope.getInteger("result"));
        response.headers = headers;
        response.message = envelope.getString("message");
        Object data = envelope.get("data");
        response.responseBody = data == null ? null : (data instanceof String ? (String) data : JSON.toJSONString(data));
        return response;
    }

    @Override
    public RestResponse createFailedResponse(String code, String message) {
        RestResponse response = new RestResponse();
        response.statusCode = code;
        response.message = message;
        return response;
    }
}
