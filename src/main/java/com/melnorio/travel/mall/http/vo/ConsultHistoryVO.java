/*
 * Holds the after-sale negotiation history for one item. The outer class carries the item's name,
 * image and specification, and checked holds one CheckedBean record per negotiation step. Each
 * record carries its time, type, content text, refund fee, remark and proof image URLs. The beans
 * only store and return these values and do not order or filter the records.
 */
package com.melnorio.travel.mall.http.vo;

import java.util.List;

/**
 * 售后协商历史：商品信息及每次协商的记录
 */
public class ConsultHistoryVO {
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
     * 协商记录*/
    private List<CheckedBean> checked;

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

    /**
     * Returns the stored list itself, so changes made through it affect this object. It is null
     * until setChecked is called.
     */
    public List<CheckedBean> getChecked() {
        return checked;
    }

    public void setChecked(List<CheckedBean> checked) {
        this.checked = checked;
    }

    /**
     * Unlike the order detail beans, this class does not implement Serializable. checkDate is a
     * plain String, so sorting records by time requires parsing it first. refundFee is a float and
     * reads 0 when unset.
     */
    public static class CheckedBean {
        /**
         * 时间*/
        private String checkDate;
        /**
         * 类型*/
        private String checkType;
        /**
         * 内容*/
        private String checkResult;
        /**
         * 退款金额*/
        private float refundFee;
        /**
         * 备注*/
        private String remark;
        /**
         * 凭证图片*/
        private List<String> imageUrls;

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getCheckType() {
            return checkType;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public float getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(float refundFee) {
            this.refundFee = refundFee;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }
    }
}
