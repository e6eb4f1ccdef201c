/*
 * Holds the user's saved mall products, each entry carrying a String id and a name. content is
 * null when the JSON omits it.
 */
package com.melnorio.library.http.vo;

import java.util.List;

/**
 * 商城商品收藏列表
 */
public class MallCollectVO {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Ids here are Strings, unlike the int productId in CollectVO, so the two lists cannot share
     * id handling without a conversion.
     */
    public static class ContentBean {
        /**
         * 商品id*/
        private String shoppingId;
        /**
         * 商品名称*/
        private String shoppingName;

        public String getShoppingId() {
            return shoppingId;
        }

        public void setShoppingId(String shoppingId) {
            this.shoppingId = shoppingId;
        }

        public String getShoppingName() {
            return shoppingName;
        }

        public void setShoppingName(String shoppingName) {
            this.shoppingName = shoppingName;
        }
    }
}
