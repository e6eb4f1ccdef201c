package com.melnorio.travel.bean;

import java.io.Serializable;
import java.util.List;

public class TicketSightsBookNoticeBean {
    private List<TicketSightsBookNoticeBean.Bean> beans;

    public List<TicketSightsBookNoticeBean.Bean> getBeans() {
        return beans;
    }

    public static class Bean implements Serializable {
        private String key;
        private String name;
        private String value;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
