/*
 * List of vehicle models, each with a name, an image, seat, size and type text, and two unit
 * prices kept as strings. Only check, count and position have setters, so they are the fields a
 * caller can change on a loaded item; everything else is read-only.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 接送机-市内包车用车车型列表的返回数据
 */
public class BusReserveCarVO {
    private List<BusReserveCarVO.ContentBean> content;

    public List<BusReserveCarVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Defaults to false, and count to 0, when the response omits them.
         */
        private boolean check;
        private int count;
        /**
         * Prices are strings, so any arithmetic needs parsing, and a malformed value fails there,
         * not here.
         */
        private String djUnitPrice;
        private String drUnitPrice;
        private int id;
        private String image;
        private String modelDesc;
        private String name;
        /**
         * Settable to any int; nothing here checks it against the size of a list.
         */
        private int position;
        private String seatAmount;
        private String sizeText;
        private String typeText;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDjUnitPrice() {
            return djUnitPrice;
        }

        public String getDrUnitPrice() {
            return drUnitPrice;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getModelDesc() {
            return modelDesc;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getSeatAmount() {
            return seatAmount;
        }

        public String getSizeText() {
            return sizeText;
        }

        public String getTypeText() {
            return typeText;
        }
    }
}
