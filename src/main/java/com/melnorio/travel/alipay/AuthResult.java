/*
 * Reads the three top-level entries of an authorization result map, then splits its result string
 * on '&' and '=' to pull out the result code, auth code and open id. All work happens once in the
 * constructor; the getters only return what it stored, and any part that is absent, or the whole
 * object when the map is null, stays null.
 */
package com.melnorio.travel.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 为 "9000" 且 result_code 为 "200" 表示授权成功。
 * result 串形如 success=true&result_code=200&auth_code=xxx&alipay_open_id=xxx。
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets 是否去掉各值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // Each pair splits at its first '=', so auth_code=a=b yields name auth_code and value a=b;
        // pairs without '=' are skipped, unknown names are ignored, and a repeated name keeps its
        // last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if (name.equals("result_code")) {
                resultCode = value;
            } else if (name.equals("auth_code")) {
                authCode = value;
            } else if (name.equals("alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // Strips quotes only when both ends carry one: "200" becomes 200, while a lone quote or a
        // value quoted on one side is returned unchanged.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
