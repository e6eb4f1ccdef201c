/*
 * Wraps a list of category entries, each with a code, a display name and a checkFlag.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取地图类别信息的返回数据
 */
public class TouristMapServiceTypeVO {
    private List<TouristMapServiceTypeVO.ContentBean> content;

    public List<TouristMapServiceTypeVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private boolean checkFlag;
        private String code;
        private String name;

        public boolean isCheckFlag() {
            return checkFlag;
        }

        /**
         * checkFlag is the only mutable field, so selection state can be toggled on the received
         * entries in place while code and name stay fixed.
         */
        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
