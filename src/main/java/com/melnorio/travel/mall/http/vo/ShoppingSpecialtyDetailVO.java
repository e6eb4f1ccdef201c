/*
 * Holds the full detail of one specialty product. The outer class carries base data, price, stock
 * and freight settings. Nested beans hold the per-specification price list, the owning shop,
 * distribution info and the latest comment. Images use ImagesBean from a shared library package.
 * Every class here only stores and returns values, so none computes a price, applies a discount or
 * checks stock.
 */
package com.melnorio.travel.mall.http.vo;

import com.melnorio.library.bean.ImagesBean;

import java.util.List;

/**
 * 特产商品详情
 */
public class ShoppingSpecialtyDetailVO {
    /**
     * 商品id*/
    private long id;
    /**
     * 商户id*/
    private long merchantId;
    /**
     * 商品状态编码，见 CommodityStatusEnum*/
    private String status;
    /**
     * 商品名称*/
    private String name;
    /**
     * 卖点*/
    private String feature;
    /**
     * 图文详情（html）*/
    private String intro;
    /**
     * 商品图片*/
    private List<ImagesBean> imgUrl;
    /**
     * 销量*/
    private int sellCount;
    /**
     * 是否单一规格*/
    private boolean fixation;
    /**
     * 价格*/
    private float price;
    /**
     * 优惠价*/
    private float discountAmount;
    /**
     * 库存*/
    private int amount;
    /**
     * 规格及价格*/
    private List<PricesBean> prices;
    /**
     * 是否已收藏*/
    private boolean favorites;
    /**
     * 是否收运费*/
    private boolean freight;
    /**
     * 满额包邮的金额*/
    private float freightLimit;
    /**
     * 运费*/
    private float freightFee;
    /**
     * 是否可退货*/
    private boolean canReturn;
    /**
     * 所属店铺*/
    private ShoppingBean shopping;
    /**
     * 分销信息*/
    private DistributionBean distribution;
    /**
     * 最新评论*/
    private CommentBean comment;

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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    /**
     * intro holds HTML text as received; it is not parsed or escaped here.
     */
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the stored image list, not a copy. It is null until setImgUrl is called.
     */
    public List<ImagesBean> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<ImagesBean> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    /**
     * fixation flags a single specification. The outer price, discountAmount and amount sit beside
     * the per-specification values in prices, and nothing here chooses between them.
     */
    public boolean isFixation() {
        return fixation;
    }

    public void setFixation(boolean fixation) {
        this.fixation = fixation;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * amount here is stock, held as an int. In the order beans amount is money, and in CommentBean
     * it is a comment count, so the same name means different things in each class.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }

    /**
     * favorites and canReturn are primitive booleans, so unset values read as false.
     */
    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    /**
     * freight, freightLimit and freightFee are three separate values. Nothing here combines them
     * into a charge, and the unset floats read as 0.
     */
    public boolean isFreight() {
        return freight;
    }

    public void setFreight(boolean freight) {
        this.freight = freight;
    }

    public float getFreightLimit() {
        return freightLimit;
    }

    public void setFreightLimit(float freightLimit) {
        this.freightLimit = freightLimit;
    }

    public float getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(float freightFee) {
        this.freightFee = freightFee;
    }

    public boolean isCanReturn() {
        return canReturn;
    }

    public void setCanReturn(boolean canReturn) {
        this.canReturn = canReturn;
    }

    public ShoppingBean getShopping() {
        return shopping;
    }

    public void setShopping(ShoppingBean shopping) {
        this.shopping = shopping;
    }

    public DistributionBean getDistribution() {
        return distribution;
    }

    public void setDistribution(DistributionBean distribution) {
        this.distribution = distribution;
    }

    /**
     * comment, shopping and distribution are null until their setters run. Callers must check each
     * one for null before reading nested values.
     */
    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    /**
     * Represents one specification entry. Its id is a String, while
     * OrderSubmitBean.OrderBean.ShoppingBean takes the specification id as an Integer, so
     * submitting a chosen entry needs a conversion, for example "12" to 12.
     */
    public static class PricesBean {
        /**
         * 规格id*/
        private String id;
        /**
         * 店铺id*/
        private long shoppingCommodityId;
        /**
         * 规格名称*/
        private String name;
        /**
         * 价格*/
        private float price;
        /**
         * 优惠价*/
        private float discountAmount;
        /**
         * 库存*/
        private int amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getShoppingCommodityId() {
            return shoppingCommodityId;
        }

        public void setShoppingCommodityId(long shoppingCommodityId) {
            this.shoppingCommodityId = shoppingCommodityId;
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

        public float getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(float discountAmount) {
            this.discountAmount = discountAmount;
        }

        /**
         * This specification's own stock, which reads as 0 when unset.
         */
        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * Represents the owning shop. Its id, name, address and telephone hold the same kinds of
     * values that the order detail keeps in poiId, poiName, shopAddress and shopTelephone, under
     * different names.
     */
    public static class ShoppingBean {
        /**
         * 店铺id*/
        private long id;
        /**
         * 店铺名称*/
        private String name;
        /**
         * 店铺地址*/
        private String address;
        /**
         * 店铺电话*/
        private String telephone;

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
    }

    /**
     * status is a plain String whose in-progress value is documented as doing, and no enum
     * restricts it. regAwardAmount and m1FeeValue are floats that read as 0 when unset.
     */
    public static class DistributionBean {
        /**
         * 分销状态，doing 为进行中*/
        private String status;
        /**
         * 分享注册奖励*/
        private float regAwardAmount;
        /**
         * 一级返佣比例*/
        private float m1FeeValue;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public float getRegAwardAmount() {
            return regAwardAmount;
        }

        public void setRegAwardAmount(float regAwardAmount) {
            this.regAwardAmount = regAwardAmount;
        }

        public float getM1FeeValue() {
            return m1FeeValue;
        }

        public void setM1FeeValue(float m1FeeValue) {
            this.m1FeeValue = m1FeeValue;
        }
    }

    /**
     * Holds only the latest comment. level is the overall score and amount the total comment
     * count, so one object carries both the summary and one sample comment.
     */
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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * imgurl is spelled in lower case, unlike the outer imgUrl, and its getter and setter
         * follow that spelling.
         */
        public List<ImagesBean> getImgurl() {
            return imgurl;
        }

        public void setImgurl(List<ImagesBean> imgurl) {
            this.imgurl = imgurl;
        }
    }
}
