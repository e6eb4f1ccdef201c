/*
 * Holds one mall order for its detail view. The outer class carries order-level money and status,
 * receiver and logistics info, shop info and timestamps, and detailVOS holds one DetailVOSBean per
 * item. Both classes implement Serializable, so the order and its items can go through Java
 * serialization, provided the list held in detailVOS is itself serializable. Neither declares
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing fields
 * changes it. The class only stores values. Nothing here computes amounts or statuses, and
 * MallOrderListVO reuses the item bean for its list rows.
 */
package com.melnorio.travel.mall.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 商城订单详情：订单信息、收货与物流信息、店铺信息及订单中的商品
 */
public class CommodityShoppingOrderDetailVO implements Serializable {
    /**
     * 订单id*/
    private long id;
    /**
     * 订单号*/
    private String sn;
    /**
     * 订单状态编码，见 MallOrderStatusEnum*/
    private String status;
    /**
     * 订单状态文案*/
    private String statusText;
    /**
     * 订单状态的时间描述*/
    private String statusDescription;
    /**
     * 订单总金额（含运费）*/
    private float amount;
    /**
     * 运费*/
    private float freight;
    /**
     * 优惠券id*/
    private long couponId;
    /**
     * 优惠券名称*/
    private String couponName;
    /**
     * 优惠金额*/
    private float discountAmount;
    /**
     * 实付金额*/
    private float payAmount;
    /**
     * 收货人*/
    private String name;
    /**
     * 收货人电话*/
    private String mobile;
    /**
     * 收货地址*/
    private String address;
    /**
     * 物流单id*/
    private String logisticsId;
    /**
     * 物流单号*/
    private String logisticsSn;
    /**
     * 最新物流信息*/
    private String logisticsInfo;
    /**
     * 物流状态，5 为无需物流*/
    private int logisticsStatus;
    /**
     * 包裹数*/
    private int logisticsCount;
    /**
     * 店铺id*/
    private long poiId;
    /**
     * 店铺名称*/
    private String poiName;
    /**
     * 店铺电话*/
    private String shopTelephone;
    /**
     * 店铺地址*/
    private String shopAddress;
    /**
     * 买家留言*/
    private String remark;
    /**
     * 下单时间*/
    private String createDate;
    /**
     * 付款时间*/
    private String payDate;
    /**
     * 发货时间*/
    private String shippedDate;
    /**
     * 收货时间*/
    private String receiptDate;
    /**
     * 订单中的商品*/
    private List<DetailVOSBean> detailVOS;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * status holds the raw code and statusText the display text. They are set independently, so
     * nothing here keeps them in step.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    /**
     * Money fields are float, so each decimal amount is stored as the nearest binary value; for
     * example, 0.1f is not exactly 0.1. Sums done on these values can drift by small fractions.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    /**
     * couponId is a primitive long here, so an order without a coupon reads as 0.
     * OrderSubmitBean.OrderBean carries the coupon id as a nullable String instead, so moving a
     * value between them needs a parse or format step.
     */
    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * logisticsId is a String here, while LogisticsListVO.id is a long, so matching a package to
     * this order needs a conversion.
     */
    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getLogisticsSn() {
        return logisticsSn;
    }

    public void setLogisticsSn(String logisticsSn) {
        this.logisticsSn = logisticsSn;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    /**
     * logisticsStatus and logisticsCount are primitive ints, so unset values read as 0. The status
     * is a plain number, and no enum type restricts it.
     */
    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(int logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public int getLogisticsCount() {
        return logisticsCount;
    }

    public void setLogisticsCount(int logisticsCount) {
        this.logisticsCount = logisticsCount;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getShopTelephone() {
        return shopTelephone;
    }

    public void setShopTelephone(String shopTelephone) {
        this.shopTelephone = shopTelephone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Dates are kept as plain Strings exactly as received. No parsing or format checking happens
     * here, and an unset date is null.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getShippedDate() {
        return shippedDate;
    }

    public void setShippedDate(String shippedDate) {
        this.shippedDate = shippedDate;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setDetailVOS is called, so code
     * iterating it must check for null.
     */
    public List<DetailVOSBean> getDetailVOS() {
        return detailVOS;
    }

    public void setDetailVOS(List<DetailVOSBean> detailVOS) {
        this.detailVOS = detailVOS;
    }

    /**
     * Represents one order item. It implements Serializable so it can be serialized along with the
     * outer order. MallOrderListVO.ContentBean also holds lists of this type, so a field added or
     * renamed here appears in both the detail and the list views.
     */
    public static class DetailVOSBean implements Serializable {
        /**
         * 订单项id*/
        private long id;
        /**
         * 商品id*/
        private long shoppingId;
        /**
         * 商品名称*/
        private String name;
        /**
         * 商品图片*/
        private String imageUrl;
        /**
         * 规格*/
        private String specification;
        /**
         * 数量*/
        private int total;
        /**
         * 单价*/
        private float price;
        /**
         * 小计*/
        private float amount;
        /**
         * 商品状态编码，见 MallOrderCommodityStatusEnum*/
        private String status;
        /**
         * 商品状态文案*/
        private String statusText;
        /**
         * 是否退款中*/
        private boolean refund;
        /**
         * 是否退货中*/
        private boolean salesReturn;
        /**
         * 是否有协商记录*/
        private boolean hasNegotiation;
        /**
         * 是否可申请仲裁*/
        private boolean arbitration;
        /**
         * 是否可退货*/
        private boolean canReturn;
        /**
         * 退货物流单号*/
        private String returnLogisticsId;
        /**
         * 退货物流公司编码*/
        private String returnLogisticsCode;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getShoppingId() {
            return shoppingId;
        }

        public void setShoppingId(long shoppingId) {
            this.shoppingId = shoppingId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        /**
         * price is the unit price and amount the line subtotal. They are set independently, so
         * nothing here makes amount equal price times total; for example, price 12.5 with total 2
         * does not by itself make amount 25.
         */
        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        /**
         * refund, salesReturn, hasNegotiation, arbitration and canReturn are independent primitive
         * flags. Each is false until set, so a missing value reads the same as an explicit false.
         */
        public boolean isRefund() {
            return refund;
        }

        public void setRefund(boolean refund) {
            this.refund = refund;
        }

        public boolean isSalesReturn() {
            return salesReturn;
        }

        public void setSalesReturn(boolean salesReturn) {
            this.salesReturn = salesReturn;
        }

        /**
         * Because the field is already named hasNegotiation, JavaBeans introspection maps
         * isHasNegotiation to the property "hasNegotiation". isCanReturn maps to "canReturn" the
         * same way.
         */
        public boolean isHasNegotiation() {
            return hasNegotiation;
        }

        public void setHasNegotiation(boolean hasNegotiation) {
            this.hasNegotiation = hasNegotiation;
        }

        public boolean isArbitration() {
            return arbitration;
        }

        public void setArbitration(boolean arbitration) {
            this.arbitration = arbitration;
        }

        public boolean isCanReturn() {
            return canReturn;
        }

        public void setCanReturn(boolean canReturn) {
            this.canReturn = canReturn;
        }

        /**
         * returnLogisticsId and returnLogisticsCode stay null until their setters run.
         */
        public String getReturnLogisticsId() {
            return returnLogisticsId;
        }

        public void setReturnLogisticsId(String returnLogisticsId) {
            this.returnLogisticsId = returnLogisticsId;
        }

        public String getReturnLogisticsCode() {
            return returnLogisticsCode;
        }

        public void setReturnLogisticsCode(String returnLogisticsCode) {
            this.returnLogisticsCode = returnLogisticsCode;
        }
    }
}
