/*
 * Pairs one page of withdrawal entries with a final-page flag, in the same page shape as the
 * commission history, with sn and rejectReason in place of product name and settled date.
 */
package com.melnorio.travel.mall.bean;

import java.util.List;

/**
 * 提现记录（分页）
 */
public class DistributionWithdrawHistoryVO {
    /**
     * 是否最后一页*/
    private boolean last;
    /**
     * content is stored and returned by reference, so if a caller changes a list after passing it
     * to setContent, this object changes too.
     */
    private List<ContentBean> content;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * 年*/
        private String year;
        /**
         * 月*/
        private String month;
        /**
         * 提现单号*/
        private String sn;
        /**
         * 申请时间*/
        private long createDate;
        /**
         * 提现金额*/
        private float money;
        /**
         * 状态，见 DistributionWithdrawStatusEnum*/
        private String statusCode;
        /**
         * 驳回原因*/
        private String rejectReason;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        /**
         * sn is stored as given, with no format check.
         */
        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * createDate is a long with no unit stated; 0 means it was never set.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        /**
         * money is a float, so amounts like 0.1 are approximate and should be formatted for
         * display.
         */
        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        /**
         * rejectReason is a plain string; nothing ties it to statusCode, so it may be null or left
         * over from an earlier status.
         */
        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }
    }
}
