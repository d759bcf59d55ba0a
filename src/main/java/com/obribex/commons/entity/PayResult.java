package com.obribex.commons.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The answer of an Alipay payment, parsed from the SDK's "resultStatus={..};memo={..};result={..}"
 * text. resultStatus "9000" is paid, "8000" is being confirmed, anything else failed. The order id
 * is the out_trade_no the result carries (null when it carries none).
 */
public class PayResult {
    private static final Pattern ORDER_ID = Pattern.compile("out_trade_no\"?\\s*[=:]\\s*\"?([^\"&,}]*)");

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf('}'));
            } else if (part.startsWith("result={")) {
                result = part.substring("result={".length(), part.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getOrderId() {
        if (result == null) {
            return null;
        }
        Matcher m = ORDER_ID.matcher(result);
        return m.find() ? m.group(1) : null;
    }
}
