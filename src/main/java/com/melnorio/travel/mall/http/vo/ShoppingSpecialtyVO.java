/*
 * Holds one page of the specialty product list. content has one ContentBean per product with its
 * summary fields, and last marks the final page. last reads false when unset, so a missing flag
 * looks as if more pages remain.
 */
package com.melnorio.travel.mall.http.vo;

import java.util.List;

/**
 * 特产商品列表（分页）
 */
public class ShoppingSpecialtyVO {
    /**
     * 是否最后一页*/
    private boolean last;
    /**
     * Null until setContent is called, and returned as the stored list, not a copy.
     */
    private List<ContentBean> content;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * img is a single image String here, while the detail view holds a list of ImagesBean.
     * freeFreight is one flag here, while the detail splits freight into a flag, a limit and a
     * fee.
     */
    public static class ContentBean {
        /**
         * 商品id*/
        private long id;
        /**
         * 商品名称*/
        private String name;
        /**
         * 商品图片*/
        private String img;
        /**
         * 卖点*/
        private String feature;
        /**
         * 价格*/
        private float price;
        /**
         * 销量*/
        private int sellCount;
        /**
         * 是否包邮*/
        private boolean freeFreight;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getSellCount() {
            return sellCount;
        }

        public void setSellCount(int sellCount) {
            this.sellCount = sellCount;
        }

        public boolean isFreeFreight() {
            return freeFreight;
        }

        public void setFreeFreight(boolean freeFreight) {
            this.freeFreight = freeFreight;
        }
    }
}
