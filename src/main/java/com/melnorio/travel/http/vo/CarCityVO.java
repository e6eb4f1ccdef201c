/*
 * Carries two separate lists of areas: a full list whose entries also carry a first letter, and a
 * second list without one. Neither field has an initializer, so either getter returns null if its
 * list was never assigned.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarCityVO {
    private List<CarCityVO.CitysBean> citys;
    private List<CarCityVO.HotsBean> hots;

    public List<CarCityVO.CitysBean> getCitys() {
        return citys;
    }

    public List<CarCityVO.HotsBean> getHots() {
        return hots;
    }

    public static class CitysBean {
        private String areaId;
        private String areaName;
        /**
         * Stored as a String, not a char, so it may hold more than one character or be null.
         */
        private String firstLetter;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getFirstLetter() {
            return firstLetter;
        }
    }

    public static class HotsBean {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
