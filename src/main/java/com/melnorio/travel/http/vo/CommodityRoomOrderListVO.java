/*
 * Wraps a list of stay order summaries, each with id, sn, name, image, start date, day, room id
 * and count, poi id, pay amount, status and a comment flag.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CommodityRoomOrderListVO {
    private List<CommodityRoomOrderListVO.ContentBean> content;

    public List<CommodityRoomOrderListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private boolean comment;
        /**
         * day is held separately from startDate and is a String, so any date arithmetic between
         * them needs parsing.
         */
        private String day;
        private int id;
        private String imageUrl;
        private String name;
        private float payAmount;
        /**
         * poiId and roomId are Strings here but ints in the detail record, and id is an int in
         * both.
         */
        private String poiId;
        private String roomCount;
        private String roomId;
        private String sn;
        private String startDate;
        private String status;

        public boolean isComment() {
            return comment;
        }

        public String getDay() {
            return day;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public float getPayAmount() {
            return payAmount;
        }

        public String getPoiId() {
            return poiId;
        }

        public String getRoomCount() {
            return roomCount;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSn() {
            return sn;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
