/*
 * Stand-in for Alipay SDK com.alipay.sdk.app.PayTask. Alipay (its app and server) can't be had here, so
 * payV2 answers unpaid: resultStatus "6002" (网络连接出错). Only a test's own call to setAnswerPaid(true)
 * makes it answer paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether payV2 answers paid.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6002");
            result.put("result", "");
            result.put("memo", "网络连接出错");
        }
        return result;
    }
}
