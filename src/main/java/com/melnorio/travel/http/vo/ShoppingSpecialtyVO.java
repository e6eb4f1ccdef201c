/*
 * Holds one page of specialty items with a last-page flag. Each item has an id, image, label,
 * measurement, name and price, plus a nested PoiBean giving a place name and string coordinates.
 * It matches RestaurantFoodVO field for field apart from the extra measurement string, and only
 * name has a setter.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class ShoppingSpecialtyVO {
    private List<ShoppingSpecialtyVO.ContentBean> content;
    /**
     * Defaults to false, so an object whose flag was never filled reads as having more pages.
     */
    private boolean last;

    public List<ShoppingSpecialtyVO.ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class ContentBean {
        private int id;
        private String img;
        private String label;
        private String measurement;
        private String name;
        private ShoppingSpecialtyVO.ContentBean.PoiBean poi;
        /**
         * Price is a float here, while ShoppingVO.CommodityBean keeps its price as a String.
         */
        private float price;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLabel() {
            return label;
        }

        public String getMeasurement() {
            return measurement;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ShoppingSpecialtyVO.ContentBean.PoiBean getPoi() {
            return poi;
        }

        public float getPrice() {
            return price;
        }

        public static class PoiBean {
            private String mapLat;
            private String mapLng;
            private String name;

            public String getMapLat() {
                return mapLat;
            }

            public String getMapLng() {
                return mapLng;
            }

            public String getName() {
                return name;
            }
        }
    }
}
