/*
 * Carries a list of rooms in content, and last marks whether this list is the final one. Each
 * entry has basic room data and a nested point-of-interest record with coordinates.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class HotelRoomVO {
    private List<HotelRoomVO.ContentBean> content;
    /**
     * An unset field reads as false, the same as a non-final list, so a missing value looks as if
     * more entries remain.
     */
    private boolean last;

    public List<HotelRoomVO.ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class ContentBean {
        private int id;
        private String img;
        private String label;
        private String maxPeople;
        private String name;
        private HotelRoomVO.ContentBean.PoiBean poi;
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

        public String getMaxPeople() {
            return maxPeople;
        }

        public String getName() {
            return name;
        }

        /**
         * This is the only setter in the file, so the name is the one field that can be changed
         * after the entry is filled.
         */
        public void setName(String name) {
            this.name = name;
        }

        public HotelRoomVO.ContentBean.PoiBean getPoi() {
            return poi;
        }

        public float getPrice() {
            return price;
        }

        public static class PoiBean {
            /**
             * Coordinates are kept as strings and must be parsed before they are used as numbers.
             */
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
