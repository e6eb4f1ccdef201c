/*
 * Holds payment parameters in two forms, as one preformatted string and as a bean of separate
 * signed fields, both read through getters.
 */
package com.melnorio.travel.http.vo;

import com.google.gson.annotations.SerializedName;

public class VPayVO {
    private String parameterString;
    private VPayVO.ParametersBean parameters;

    public String getParameterString() {
        return parameterString;
    }

    public VPayVO.ParametersBean getParameters() {
        return parameters;
    }

    public static class ParametersBean {
        private String appid;
        private String noncestr;
        /**
         * Gson maps the JSON key "package" to packageX because package is a reserved word in Java
         * and cannot name a field; the field can be renamed only while this annotation stays.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
