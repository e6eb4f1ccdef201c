/*
 * Holds two city lists, all cities and hot cities, both built from the same PlaneCityBean type of
 * name, airport code and first letter.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 酒店/机票/景点购票的返回数据
 */
public class PlaneCityVo {
    private List<PlaneCityVo.PlaneCityBean> allCitys;
    private List<PlaneCityVo.PlaneCityBean> hotCitys;

    public List<PlaneCityVo.PlaneCityBean> getAllCitys() {
        return allCitys;
    }

    public List<PlaneCityVo.PlaneCityBean> getHotCitys() {
        return hotCitys;
    }

    public static class PlaneCityBean {
        private String airportCode;
        private String cityFirstLetter;
        private String cityName;

        /**
         * Sets only name and airport code, so getCityFirstLetter returns null for any bean made
         * this way.
         */
        public PlaneCityBean(String cityName, String airportCode) {
            this.cityName = cityName;
            this.airportCode = airportCode;
        }

        public String getAirportCode() {
            return airportCode;
        }

        public String getCityFirstLetter() {
            return cityFirstLetter;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
