/*
 * Wraps a list of entries with feature text, id, image, name and price; the same shape as
 * TravelLineListVO plus feature.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class TravelModelVO {
    private List<TravelModelVO.ContentBean> content;

    public List<TravelModelVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String feature;
        private int id;
        private String image;
        private String name;
        /**
         * Price is an int here, so this field holds whole numbers only.
         */
        private int price;

        public String getFeature() {
            return feature;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }
    }
}
