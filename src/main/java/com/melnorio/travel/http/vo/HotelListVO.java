/*
 * Holds a hotel count and a list of hotels. count is a separate int, not computed from hotelList,
 * so it need not equal the list size. Only the hotel name can be changed after loading.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 根据city获取酒店列表的返回数据
 */
public class HotelListVO {
    private int count;
    private List<HotelListVO.HotelListBean> hotelList;

    public int getCount() {
        return count;
    }

    public List<HotelListVO.HotelListBean> getHotelList() {
        return hotelList;
    }

    public static class HotelListBean {
        private String address;
        private String dataSource;
        private String hotelId;
        private String name;
        /**
         * pictures is a list of image strings; guard for null and empty before taking the first
         * element.
         */
        private List<String> pictures;
        private String starName;
        private float startPrice;

        public String getAddress() {
            return address;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter, letting callers replace the hotel name after loading.
         */
        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getStarName() {
            return starName;
        }

        public float getStartPrice() {
            return startPrice;
        }
    }
}
