/*
 * Wraps a list of hotel orders in content, one summary per order with dates, hotel, room, status
 * and total. The class exposes only getters, so the list is null when the field was never set, and
 * elements come back as stored.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取酒店订单列表的返回数据
 */
public class HotelOrderListVO {
    private List<HotelOrderListVO.ContentBean> content;

    public List<HotelOrderListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String checkInDate;
        private String checkOutDate;
        private boolean comment;
        private int hotelId;
        private String hotelName;
        private int id;
        private String imageUrl;
        private String orderNo;
        private String ratePlanName;
        private String roomId;
        /**
         * The room count is text here, while the order detail type keeps it as an int, so values
         * moved between the two need conversion.
         */
        private String roomNum;
        private String statusCode;
        private String statusText;
        /**
         * The total is a float here but a string in the order detail type.
         */
        private float totalAmount;

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public boolean isComment() {
            return comment;
        }

        public int getHotelId() {
            return hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRatePlanName() {
            return ratePlanName;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusText() {
            return statusText;
        }

        public float getTotalAmount() {
            return totalAmount;
        }
    }
}
