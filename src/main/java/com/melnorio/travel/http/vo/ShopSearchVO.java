/*
 * Carries a list of stores, each StoresBean reduced to an address and a store name and read only
 * through getters; the list is null when never filled.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class ShopSearchVO {
    private List<ShopSearchVO.StoresBean> stores;

    public List<ShopSearchVO.StoresBean> getStores() {
        return stores;
    }

    public static class StoresBean {
        private String address;
        private String storeName;

        public String getAddress() {
            return address;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
