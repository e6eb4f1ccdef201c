package com.melnorio.travel.http.vo;

import java.util.List;

public class CollectVO {
    private List<CollectVO.ContentBean> content;

    public List<CollectVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String productId;
        private String productName;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }
    }
}
