/*
 * Wraps a list of entries, each with an id, image, name and price.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class TravelLineListVO {
    private List<TravelLineListVO.ContentBean> content;

    public List<TravelLineListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String image;
        private String name;
        /**
         * Price is a float, so fractional amounts fit but binary rounding can show when
         * formatting; TravelModelVO uses an int instead.
         */
        private float price;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }
    }
}
