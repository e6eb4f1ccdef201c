/*
 * Holds the response of MallApi.getRefundDetail: two fee strings, a title and a description,
 * whether the order has shipped, and the list of refund reasons. Each reason carries a code, a
 * description and a checked flag. The class only stores and returns values and computes nothing
 * from them.
 */
package com.melnorio.travel.mall.http.vo;

import java.util.List;

public class CommodityRefundVO {

    /**
     * Amounts are kept as strings, so any arithmetic or formatting is up to the caller.
     */
    private String refundFee;
    private String fee;
    private String refundTitle;
    private String refundDesc;
    private boolean isShipped;
    private List<RefundCauseBean> refundCause;

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRefundTitle() {
        return refundTitle;
    }

    public void setRefundTitle(String refundTitle) {
        this.refundTitle = refundTitle;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public boolean isShipped() {
        return isShipped;
    }

    public void setShipped(boolean shipped) {
        isShipped = shipped;
    }

    public List<RefundCauseBean> getRefundCause() {
        return refundCause;
    }

    public void setRefundCause(List<RefundCauseBean> refundCause) {
        this.refundCause = refundCause;
    }

    public static class RefundCauseBean {

        private String refundDes;
        private String refundCode;
        /**
         * The constructor leaves this flag out, so it starts false, and only setCheck changes it.
         */
        private boolean isCheck;

        /**
         * Takes the code first and the description second, the reverse of the field order. Both
         * are strings, so swapped arguments still compile and the text ends up stored as the code.
         */
        public RefundCauseBean(String refundCode, String refundDes) {
            this.refundDes = refundDes;
            this.refundCode = refundCode;
        }

        public String getRefundDes() {
            return refundDes;
        }

        public void setRefundDes(String refundDes) {
            this.refundDes = refundDes;
        }

        public String getRefundCode() {
            return refundCode;
        }

        public void setRefundCode(String refundCode) {
            this.refundCode = refundCode;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
