/*
 * Pairs a city string with a list of store entries. Both the outer class and the nested store type
 * implement Serializable, so the whole object can be serialized as long as the list implementation
 * is serializable too.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

public class CarMapLocation implements Serializable {
    private String city;
    private List<CarMapLocation.StoresBean> stores;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<CarMapLocation.StoresBean> getStores() {
        return stores;
    }

    public static class StoresBean implements Serializable {
        private String address;
        /**
         * A primitive int, so it reads 0 when never assigned rather than null.
         */
        private int id;
        private String storeName;
        private String storePhone;

        public String getAddress() {
            return address;
        }

        public int getId() {
            return id;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStorePhone() {
            return storePhone;
        }
    }
}
