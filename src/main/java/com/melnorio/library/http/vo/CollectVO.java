/*
 * Holds a list of saved items, each with an int product id and a name. content is null when the
 * JSON has no content key.
 */
package com.melnorio.library.http.vo;

import java.util.List;

/**
 * 收藏列表（分页）
 */
public class CollectVO {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One saved item. productId is an int here, while the mall list keeps its ids as Strings.
     */
    public static class ContentBean {
        /**
         * 产品id*/
        private int productId;
        /**
         * 产品名称*/
        private String productName;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
