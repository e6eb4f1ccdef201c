/*
 * Describes one specialty item in detail: its amount, pricing and freight settings, images, intro,
 * one review (CommentBean), a list of priced variants (PricesBean) and the shop that sells it
 * (ShoppingBean). The top level and the comment and shop beans expose only getters. PricesBean has
 * setters, so a caller can adjust a variant, for example its amount, in place. Images reuse the
 * shared ImagesBean type from the bean package.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import java.util.List;

public class ShoppingSpecialtyDetailVO {
    private int amount;
    private ShoppingSpecialtyDetailVO.CommentBean comment;
    /**
     * Money values are float, so sums over several variants can pick up binary rounding error; for
     * example 0.1f + 0.2f is not exactly 0.3f. Round before display or comparison.
     */
    private float discountAmount;
    /**
     * Both flags read false when never assigned.
     */
    private boolean fixation;
    private boolean freight;
    private float freightFee;
    /**
     * freightLimit is an int while freightFee is a float, so comparing or combining them promotes
     * the int to float.
     */
    private int freightLimit;
    private int id;
    /**
     * Null when never set, so iterate only after a null check.
     */
    private List<ImagesBean> imgUrl;
    private String intro;
    private String name;
    private float price;
    /**
     * Each PricesBean keeps its own price and discount, separate from the top-level price and
     * discountAmount.
     */
    private List<ShoppingSpecialtyDetailVO.PricesBean> prices;
    private ShoppingSpecialtyDetailVO.ShoppingBean shopping;

    public int getAmount() {
        return amount;
    }

    public ShoppingSpecialtyDetailVO.CommentBean getComment() {
        return comment;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public boolean isFixation() {
        return fixation;
    }

    public boolean isFreight() {
        return freight;
    }

    public float getFreightFee() {
        return freightFee;
    }

    public int getFreightLimit() {
        return freightLimit;
    }

    public int getId() {
        return id;
    }

    public List<ImagesBean> getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public List<ShoppingSpecialtyDetailVO.PricesBean> getPrices() {
        return prices;
    }

    public ShoppingSpecialtyDetailVO.ShoppingBean getShopping() {
        return shopping;
    }

    /**
     * A single review object rather than a list. Its amount is an int, and its level is a float,
     * so it can hold fractional values such as 4.5.
     */
    public static class CommentBean {
        private int amount;
        private String content;
        private String createDate;
        private List<ImagesBean> imgurl;
        private float level;
        /**
         * Stored as a plain string exactly as received; no formatting happens here.
         */
        private String mobile;
        private String nickName;
        private String userAvatar;

        public int getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<ImagesBean> getImgurl() {
            return imgurl;
        }

        public float getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }

    /**
     * Mutable variant record. Its id is a String while shoppingCommodityId is a long, so the two
     * ids cannot be compared directly.
     */
    public static class PricesBean {
        private int amount;
        private float discountAmount;
        private String id;
        private String name;
        private float price;
        private long shoppingCommodityId;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public float getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(float discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setShoppingCommodityId(long shoppingCommodityId) {
            this.shoppingCommodityId = shoppingCommodityId;
        }
    }

    /**
     * The shop id is a long, unlike the int id used for the item itself.
     */
    public static class ShoppingBean {
        private String address;
        private long id;
        private String name;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
