/*
 * Wraps a list of coupon entries, each with source, intro, name, par, state code and text, type,
 * and a usage start and end date, all kept as Strings.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取优惠券列表的返回数据
 */
public class CouponVO {
    private List<CouponVO.ContentBean> content;

    public List<CouponVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String couponSource;
        private String intro;
        private String name;
        /**
         * par is a String, so any numeric use needs parsing first.
         */
        private String par;
        private String stateCode;
        private String stateText;
        private String type;
        /**
         * The usage window is two separate Strings; nothing here checks that the start precedes
         * the end or compares either to the current date.
         */
        private String useEndDate;
        private String useStartDate;

        public String getCouponSource() {
            return couponSource;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public String getPar() {
            return par;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getStateText() {
            return stateText;
        }

        public String getType() {
            return type;
        }

        public String getUseEndDate() {
            return useEndDate;
        }

        public String getUseStartDate() {
            return useStartDate;
        }
    }
}
