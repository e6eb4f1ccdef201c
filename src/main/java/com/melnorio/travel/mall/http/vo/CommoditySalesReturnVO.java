/*
 * Holds the response of MallApi.getSalesReturn: the order number, a notice text, the refund fee as
 * a string, and the return reasons offered for selection. Each reason pairs a returnsCode with its
 * description and a checked flag that starts false.
 */
package com.melnorio.travel.mall.http.vo;

import java.util.List;

/**
 * 退货申请查询退货理由和说明
 */

public class CommoditySalesReturnVO {

    private String orderSN;
    private String notice;
    private String refundFee;
    private List<ReturnsCauseBean> returnsCause;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<ReturnsCauseBean> getReturnsCause() {
        return returnsCause;
    }

    public void setReturnsCause(List<ReturnsCauseBean> returnsCause) {
        this.returnsCause = returnsCause;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public static class ReturnsCauseBean {
        private String returnsCode;
        private String returnsDes;
        /**
         * The constructor does not set this flag, so it starts false and changes only through
         * setCheck.
         */
        private boolean isCheck;

        /**
         * Takes the code first and the description second. Both are strings, so swapping them
         * compiles without any warning.
         */
        public ReturnsCauseBean(String returnsCode, String returnsDes) {
            this.returnsCode = returnsCode;
            this.returnsDes = returnsDes;
        }

        public String getReturnsDes() {
            return returnsDes;
        }

        public void setReturnsDes(String returnsDes) {
            this.returnsDes = returnsDes;
        }

        public String getReturnsCode() {
            return returnsCode;
        }

        public void setReturnsCode(String returnsCode) {
            this.returnsCode = returnsCode;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
