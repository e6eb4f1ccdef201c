/*
 * Holds one page of products: content lists the entries, and last marks the final page but reads
 * false when unset.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取所有可分销产品的返回数据
 */
public class DistributionProductVO {
    private List<DistributionProductVO.ContentBean> content;
    private boolean last;

    public List<DistributionProductVO.ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * One product entry; commission and price are Strings, so they must be parsed before
     * arithmetic, while productId is an int that reads 0 when absent. productType is the only
     * field with a setter, so it is the one value callers can overwrite after the entry is loaded.
     */
    public static class ContentBean {
        private String commission;
        private String image;
        private String name;
        private String price;
        private int productId;
        private String productType;

        public String getCommission() {
            return commission;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
}
