/*
 * Holds the server's reply to starting a payment: parameterString for Alipay and parameters for
 * WeChat Pay. A field missing from the JSON stays null, so check the one for the chosen channel
 * before using it.
 */
package com.melnorio.library.http.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 支付初始化的返回：支付宝的参数串，微信的支付参数
 */
public class PaymentVO {
    /**
     * 支付宝支付参数*/
    private String parameterString;
    /**
     * 微信支付参数*/
    private ParametersBean parameters;

    public String getParameterString() {
        return parameterString;
    }

    public void setParameterString(String parameterString) {
        this.parameterString = parameterString;
    }

    public ParametersBean getParameters() {
        return parameters;
    }

    public void setParameters(ParametersBean parameters) {
        this.parameters = parameters;
    }

    /**
     * WeChat Pay's fields, all kept as the Strings received, including timestamp. Nothing here
     * computes or checks sign.
     */
    public static class ParametersBean {
        /**
         * Gson binds by field name, so these lower-case names have to stay equal to the JSON keys;
         * renaming one leaves it null after parsing.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * 微信的 package 字段（package 是 Java 关键字）*/
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
