package com.melnorio.travel.widget.wheel.model;

public class ProfessionVO {
    private String careers;

    public String getCareers() {
        return careers;
    }

    public static class CareersBean {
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
