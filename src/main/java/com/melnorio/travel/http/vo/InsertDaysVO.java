/*
 * Holds a list of point-of-interest candidates, each with address, city, time to spend, image, map
 * point, name and category.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取出行方式 (POI备选)的返回数据
 */
public class InsertDaysVO {
    private List<InsertDaysVO.ContentBean> content;

    public List<InsertDaysVO.ContentBean> getContent() {
        return content;
    }

    /**
     * Implements Serializable so entries can be passed where Java serialization is used; every
     * field is a String or an int, both serializable, so no custom handling is needed. The outer
     * wrapper does not implement it.
     */
    public static class ContentBean implements Serializable {
        private String address;
        private int cityId;
        private String cityName;
        private String consumeHours;
        private int id;
        private String image;
        private String mapPoint;
        private String name;
        private String poiCategory;

        public String getAddress() {
            return address;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getConsumeHours() {
            return consumeHours;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getMapPoint() {
            return mapPoint;
        }

        public String getName() {
            return name;
        }

        public String getPoiCategory() {
            return poiCategory;
        }
    }
}
