/*
 * Carries the data for returning goods: order number, notice text, refund fee and a list of
 * selectable return causes. Each cause pairs a code with a description and adds a local check
 * flag, so a caller can mark which causes were picked and then read their codes back.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CommoditySalesReturnVO {

    /**
     * orderSN : string
     * notice : string
     * returnsCause : [{"returnsCode":"string","returnsDes":"string"}]
     * refundFee : string
     */

    private String orderSN;
    private String notice;
    /**
     * Kept as a String, so any numeric handling of the fee happens outside this class.
     */
    private String refundFee;
    /**
     * Null until set; the getter returns the stored list itself, so edits made through it show up
     * in this object.
     */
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
        /**
         * returnsCode : string
         * returnsDes : string
         */

        private String returnsCode;
        private String returnsDes;

        /**
         * Not among the fields in the sample above; it starts false and changes only through
         * setCheck.
         */
        private boolean isCheck;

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
