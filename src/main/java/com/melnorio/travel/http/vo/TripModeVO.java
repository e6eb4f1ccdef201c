/*
 * The outer class has no fields; only the nested ContentBean, a code and name pair, carries data.
 */
package com.melnorio.travel.http.vo;

public class TripModeVO {

    public static class ContentBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
