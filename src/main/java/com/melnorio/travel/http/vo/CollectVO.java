/*
 * Each list entry pairs an int product id, which reads 0 when never assigned, with a product name
 * that stays null until set.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取我的收藏的返回数据
 */
public class CollectVO {
    private List<CollectVO.ContentBean> content;

    public List<CollectVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int productId;
        private String productName;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }
    }
}
