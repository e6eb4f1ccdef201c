/*
 * Pairs one page of commission entries with a flag that marks the final page. Each field has both
 * a setter and a getter, so instances can be built or changed in code.
 */
package com.melnorio.travel.mall.bean;

import java.util.List;

/**
 * 返佣记录（分页）
 */
public class DistributionCommissionHistoryVO {
    /**
     * 是否最后一页*/
    private boolean last;
    /**
     * content may be null or empty even while last is false; the two fields are set independently.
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

    /**
     * Each entry keeps year and month as separate strings beside raw timestamps, so a list can be
     * grouped by month without converting createDate; nothing here keeps those strings consistent
     * with the timestamps.
     */
    public static class ContentBean {
        /**
         * 年*/
        private String year;
        /**
         * 月*/
        private String month;
        /**
         * 商品名称*/
        private String productName;
        /**
         * 下单时间*/
        private long createDate;
        /**
         * 结算时间*/
        private long settledDate;
        /**
         * 佣金*/
        private float money;
        /**
         * 状态，见 DistributionCommissionStatusEnum*/
        private String statusCode;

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

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public long getCreateDate() {
            return createDate;
        }

        /**
         * createDate and settledDate are longs with no unit stated here; settledDate stays 0 until
         * it is set.
         */
        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getSettledDate() {
            return settledDate;
        }

        public void setSettledDate(long settledDate) {
            this.settledDate = settledDate;
        }

        public float getMoney() {
            return money;
        }

        /**
         * money is a float: 19.99f is held as about 19.9899997711, so format to two decimals for
         * display.
         */
        public void setMoney(float money) {
            this.money = money;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }
    }
}
