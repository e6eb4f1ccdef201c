/*
 * Holds two lists. recommends gives a picture, id, name and price, and scenicList adds city,
 * country, province and a distance. Ids and prices are strings in both lists.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 根据搜索关键词，返回景区列表的返回数据
 */
public class TicketSightsListVO {
    /**
     * Kept separate from scenicList; nothing here stops the same scenicId from appearing in both
     * lists.
     */
    private List<TicketSightsListVO.RecommendsBean> recommends;
    private List<TicketSightsListVO.ScenicListBean> scenicList;

    public List<TicketSightsListVO.RecommendsBean> getRecommends() {
        return recommends;
    }

    public List<TicketSightsListVO.ScenicListBean> getScenicList() {
        return scenicList;
    }

    public static class RecommendsBean {
        private String newPicUrl;
        private String scenicId;
        private String scenicName;
        private String webPrice;

        public String getNewPicUrl() {
            return newPicUrl;
        }

        public String getScenicId() {
            return scenicId;
        }

        public String getScenicName() {
            return scenicName;
        }

        public String getWebPrice() {
            return webPrice;
        }
    }

    public static class ScenicListBean {
        private String city;
        private String country;
        /**
         * The only floating-point field here. It reads 0.0 when never filled, which cannot be told
         * apart from a real zero distance.
         */
        private double distance;
        private String newPicUrl;
        private String province;
        private String scenicId;
        private String scenicName;
        private String webPrice;

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public double getDistance() {
            return distance;
        }

        public String getNewPicUrl() {
            return newPicUrl;
        }

        public String getProvince() {
            return province;
        }

        public String getScenicId() {
            return scenicId;
        }

        public String getScenicName() {
            return scenicName;
        }

        public String getWebPrice() {
            return webPrice;
        }
    }
}
