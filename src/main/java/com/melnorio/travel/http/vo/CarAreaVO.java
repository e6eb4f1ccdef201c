/*
 * Rental stores grouped by area: each area has a name, a check flag and a store list, and each
 * store gives its address, hours, contact, map position and booking limits. Only check can be set,
 * so it is the one field a caller may change on loaded data.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarAreaVO {
    private List<CarAreaVO.AreaStoreListBean> areaStoreList;

    public List<CarAreaVO.AreaStoreListBean> getAreaStoreList() {
        return areaStoreList;
    }

    public static class AreaStoreListBean {
        private String areaName;
        private boolean check;
        /**
         * Null when absent, so callers must guard before iterating.
         */
        private List<CarAreaVO.AreaStoreListBean.StoresBean> stores;

        public String getAreaName() {
            return areaName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<CarAreaVO.AreaStoreListBean.StoresBean> getStores() {
            return stores;
        }

        public static class StoresBean {
            private String address;
            /**
             * advanceTime and maxRentDays are ints that default to 0 when absent; the unit of
             * advanceTime is not stated here.
             */
            private int advanceTime;
            private String closeTime;
            private int id;
            /**
             * Latitude and longitude are strings, so they need parsing to numbers before any use
             * as coordinates.
             */
            private String mapLat;
            private String mapLng;
            private int maxRentDays;
            /**
             * Opening and closing times are strings; nothing parses them or checks that opening
             * comes before closing.
             */
            private String openTime;
            private String storeName;
            private String storePhone;

            public String getAddress() {
                return address;
            }

            public int getAdvanceTime() {
                return advanceTime;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public int getId() {
                return id;
            }

            public String getMapLat() {
                return mapLat;
            }

            public String getMapLng() {
                return mapLng;
            }

            public int getMaxRentDays() {
                return maxRentDays;
            }

            public String getOpenTime() {
                return openTime;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStorePhone() {
                return storePhone;
            }
        }
    }
}
