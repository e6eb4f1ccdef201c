/*
 * Describes one product page: text details, images, a single featured comment, category names, the
 * per-date price list, and flags for favorite and issued status. The nested CommentBean,
 * ImagesBean and PricesBean are filled along with it, and CommentBean reuses ImagesBean for its
 * imgurl list. Only favorite has a setter, so a caller can flip it on a mapped instance while
 * every other value stays as received.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class ProductDetailVO {
    private String canOrderDate;
    /**
     * A single bean, not a list; null when the response holds no comment.
     */
    private ProductDetailVO.CommentBean comment;
    private String description;
    private String endDateTime;
    private boolean favorite;
    private int id;
    private List<ProductDetailVO.ImagesBean> images;
    private boolean issued;
    private String leaveCityNames;
    /**
     * Kept as text, unlike the int adultMinPerson and childMinPerson in ProductReserveVO.
     */
    private String minPerson;
    private String name;
    /**
     * A whole int at product level, separate from the per-date prices list and from the
     * priceDescription text.
     */
    private int price;
    private String priceDescription;
    private List<ProductDetailVO.PricesBean> prices;
    private List<String> productCategoryName;
    private String recommend;
    private String reserveTips;
    private String slogan;
    private String sn;
    private String tips;
    private String type;

    public String getCanOrderDate() {
        return canOrderDate;
    }

    public ProductDetailVO.CommentBean getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Changes only this object's flag; nothing here sends the change anywhere.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public List<ProductDetailVO.ImagesBean> getImages() {
        return images;
    }

    public boolean isIssued() {
        return issued;
    }

    public String getLeaveCityNames() {
        return leaveCityNames;
    }

    public String getMinPerson() {
        return minPerson;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public List<ProductDetailVO.PricesBean> getPrices() {
        return prices;
    }

    public List<String> getProductCategoryName() {
        return productCategoryName;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getReserveTips() {
        return reserveTips;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getSn() {
        return sn;
    }

    public String getTips() {
        return tips;
    }

    public String getType() {
        return type;
    }

    public static class CommentBean {
        private int amount;
        private String content;
        private String createDate;
        /**
         * Reuses the outer ImagesBean type, so comment photos carry the same basic, thumb and url
         * strings as product images.
         */
        private List<ProductDetailVO.ImagesBean> imgurl;
        /**
         * A float, so a fractional rating such as 4.5 is kept as is; when absent it reads 0.0.
         */
        private float level;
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

        public List<ProductDetailVO.ImagesBean> getImgurl() {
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
     * Three strings per image: basic, thumb and url. The class itself picks none of them.
     */
    public static class ImagesBean {
        private String basic;
        private String thumb;
        private String url;

        public String getBasic() {
            return basic;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One dated price: an int price, an existStock flag, and restStock kept as text, so a stock
     * count must be parsed before any arithmetic.
     */
    public static class PricesBean {
        private boolean existStock;
        private int price;
        private String restStock;
        private String startDate;

        public boolean isExistStock() {
            return existStock;
        }

        public int getPrice() {
            return price;
        }

        public String getRestStock() {
            return restStock;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
