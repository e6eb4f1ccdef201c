/*
 * Lists flight orders as content entries, each with airline, route cities, departure date and
 * times, flight number, status text and total amount. Every field is read through a getter only.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取机票订单列表的返回数据
 */
public class PlaneOrderListVO {
    private List<PlaneOrderListVO.ContentBean> content;

    public List<PlaneOrderListVO.ContentBean> getContent() {
        return content;
    }

    /**
     * Times and money are plain strings here: depDate and depTime are apart, arriTime has no date
     * of its own, and totalAmount is text. The int id is the only number.
     */
    public static class ContentBean {
        private String airlineName;
        private String arriTime;
        private String depDate;
        private String depTime;
        private String dstCityName;
        private String flightNo;
        private int id;
        private String orgCityName;
        private String statusText;
        private String totalAmount;

        public String getAirlineName() {
            return airlineName;
        }

        public String getArriTime() {
            return arriTime;
        }

        public String getDepDate() {
            return depDate;
        }

        public String getDepTime() {
            return depTime;
        }

        public String getDstCityName() {
            return dstCityName;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public int getId() {
            return id;
        }

        public String getOrgCityName() {
            return orgCityName;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
