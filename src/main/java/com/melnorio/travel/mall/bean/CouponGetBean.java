/*
 * Built up entirely through setters, with one nested product type holding an id and an amount. The
 * caller must fill each field before use, since merchantId defaults to 0 and products to null.
 */
package com.melnorio.travel.mall.bean;

import java.util.List;

/**
 * 下单查询可用优惠券的请求：一个商户及其商品
 */
public class CouponGetBean {
    /**
     * 商户id*/
    private long merchantId;
    /**
     * 商户类型：shopping，hotel，food*/
    private String merchantType;
    /**
     * 商品*/
    private List<ProductsBean> products;

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * Returns the stored list itself, so a null list stays null, and changing the returned list
     * changes this bean.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public static class ProductsBean {
        /**
         * 商品id*/
        private long id;
        /**
         * 商品金额*/
        private float amount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public float getAmount() {
            return amount;
        }

        /**
         * The amount is a float, so a value like 0.1 is stored only approximately.
         */
        public void setAmount(float amount) {
            this.amount = amount;
        }
    }
}
