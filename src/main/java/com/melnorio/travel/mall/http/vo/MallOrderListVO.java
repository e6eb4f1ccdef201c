/*
 * Holds one page of the mall order list. content carries one ContentBean per order with its id,
 * number, status, shop, paid amount, comment flag and items. The item rows reuse
 * CommodityShoppingOrderDetailVO.DetailVOSBean, so the list and detail views share one item shape.
 * Unlike ShoppingSpecialtyVO, this page object carries no last-page flag.
 */
package com.melnorio.travel.mall.http.vo;

import java.util.List;

/**
 * 商城订单列表（分页）
 */
public class MallOrderListVO {
    /**
     * Null until setContent is called, so a missing list and an empty list are different states to
     * a caller.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * canComment reads false and payAmount reads 0 when unset. status and statusText are
     * independent Strings, so nothing here keeps the code and its text consistent.
     */
    public static class ContentBean {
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
         * 店铺id*/
        private long poiId;
        /**
         * 店铺名称*/
        private String poiName;
        /**
         * 实付金额*/
        private float payAmount;
        /**
         * 是否可评价*/
        private boolean canComment;
        /**
         * 订单中的商品*/
        private List<CommodityShoppingOrderDetailVO.DetailVOSBean> shoppingDetail;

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

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public boolean isCanComment() {
            return canComment;
        }

        public void setCanComment(boolean canComment) {
            this.canComment = canComment;
        }

        /**
         * Returns the stored list, not a copy. Its element type is shared with the order detail
         * view.
         */
        public List<CommodityShoppingOrderDetailVO.DetailVOSBean> getShoppingDetail() {
            return shoppingDetail;
        }

        public void setShoppingDetail(List<CommodityShoppingOrderDetailVO.DetailVOSBean> shoppingDetail) {
            this.shoppingDetail = shoppingDetail;
        }
    }
}
