package com.obribex.commons.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.obribex.commons.entity.PayResult;

/**
 * Pays an order through Alipay: pay(orderInfo) hands the order string the server signed to the
 * Alipay SDK off the main thread and reports its answer to the handler as message 1 with a
 * PayResult.
 */
public class EBALIPayManager {
    public static final int SDK_PAY_FLAG = 1;

    private final Activity activity;
    private final Handler handler;

    public EBALIPayManager(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, new PayResult(result));
                handler.sendMessage(msg);
            }
        }).start();
    }
}
