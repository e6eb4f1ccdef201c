package com.melnorio.travel.http.vo;

import java.util.List;

public class TouristMapServiceTypeVO {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }

    public static class ContentBean {
        private boolean checkFlag;
        private String code;
        private String name;

        public boolean isCheckFlag() {
            return checkFlag;
        }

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
