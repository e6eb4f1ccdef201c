/*
 * Lists products as content entries with id, name, feature, image and price. The price is a String
 * here, unlike the int price on ProductDetailVO, so numeric use needs a parse.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class ProductSummaryVO {
    private List<ProductSummaryVO.ContentBean> content;

    public List<ProductSummaryVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String feature;
        private int id;
        private String image;
        private String name;
        private String price;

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

        public String getPrice() {
            return price;
        }
    }
}
