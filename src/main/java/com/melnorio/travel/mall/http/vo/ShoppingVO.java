/*
 * Holds one shop's detail as a plain data object: scalar shop fields plus two nested types,
 * CommodityBean for each listed item and CommentBean for the newest comment together with the
 * overall score and count. Every member is a private field with a getter and setter that store and
 * return the value unchanged, with no checks and no copying. Unset fields keep Java defaults: 0
 * for the numbers and null for every String, list and nested bean, so readers must handle null
 * images, commoditys and comment.
 */
package com.melnorio.travel.mall.http.vo;

import com.melnorio.library.bean.ImagesBean;

import java.util.List;

/**
 * 店铺详情：店铺信息、图片、商品及最新评论
 */
public class ShoppingVO {
    /**
     * 店铺id*/
    private long id;
    /**
     * 商户id*/
    private long merchantId;
    /**
     * 店铺状态编码，见 ShopStatusEnum*/
    private String status;
    /**
     * 店铺名称*/
    private String name;
    /**
     * 店铺图片*/
    private String image;
    /**
     * 店铺图集*/
    private List<ImagesBean> images;
    /**
     * 主营*/
    private String products;
    /**
     * 地址*/
    private String address;
    /**
     * 电话*/
    private String telephone;
    /**
     * 简介*/
    private String intro;
    /**
     * 营业时间*/
    private String openTime;
    /**
     * 特色*/
    private String feature;
    /**
     * 面积*/
    private String areas;
    /**
     * 楼层*/
    private String floorAmount;
    /**
     * 店铺商品*/
    private List<CommodityBean> commoditys;
    /**
     * 最新评论*/
    private CommentBean comment;

    /**
     * Both ids are primitive long, so an instance that was never given one reports 0 rather than
     * null, and that 0 cannot be told apart from a real id of 0 here.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Kept as the raw status code string; nothing here checks it against any set of codes.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this object's gallery.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list as given, without copying; later changes the caller makes to that
     * list show up here, and passing null clears the gallery.
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getFloorAmount() {
        return floorAmount;
    }

    public void setFloorAmount(String floorAmount) {
        this.floorAmount = floorAmount;
    }

    /**
     * Shared the same way as the gallery: the returned list is the one held in the field, and it
     * is null until setCommoditys is called.
     */
    public List<CommodityBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommodityBean> commoditys) {
        this.commoditys = commoditys;
    }

    public CommentBean getComment() {
        return comment;
    }

    /**
     * Holds at most one comment; the overall score and the comment count sit beside that single
     * comment's author and text in the same bean.
     */
    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public static class CommodityBean {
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
         * 价格*/
        private float price;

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

        /**
         * Price is a float, which carries about seven significant digits: 12345.67 set here is
         * held as 12345.669921875, and the getter returns that value.
         */
        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }

    public static class CommentBean {
        /**
         * 综合评分*/
        private float level;
        /**
         * 评论条数*/
        private int amount;
        /**
         * 昵称*/
        private String nickName;
        /**
         * 手机号*/
        private String mobile;
        /**
         * 头像*/
        private String userAvatar;
        /**
         * 评论内容*/
        private String content;
        /**
         * 评论时间*/
        private String createDate;
        /**
         * 评论图片*/
        private List<ImagesBean> imgurl;

        /**
         * The overall score is a float while amount is an int count; an unset score reads 0.0 and
         * an unset count reads 0.
         */
        public float getLevel() {
            return level;
        }

        public void setLevel(float level) {
            this.level = level;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The comment time stays a String in whatever form it was set; nothing here parses or
         * formats it.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns the stored list of comment images itself, which is null until setImgurl is
         * called.
         */
        public List<ImagesBean> getImgurl() {
            return imgurl;
        }

        public void setImgurl(List<ImagesBean> imgurl) {
            this.imgurl = imgurl;
        }
    }
}
