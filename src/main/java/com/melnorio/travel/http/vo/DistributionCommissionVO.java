/*
 * Holds three top-level amounts together with one page of commission records. The amounts are
 * floats returned as stored, and detail wraps the record list plus a last flag marking the final
 * page. The record type field is the only one with a setter, so it alone can be rewritten after
 * loading.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取佣金列表的返回数据
 */
public class DistributionCommissionVO {
    private DistributionCommissionVO.DetailBean detail;
    private float freezingMoney;
    private float totalCommission;
    private float waitWithDrawMoney;

    public DistributionCommissionVO.DetailBean getDetail() {
        return detail;
    }

    public float getFreezingMoney() {
        return freezingMoney;
    }

    public float getTotalCommission() {
        return totalCommission;
    }

    public float getWaitWithDrawMoney() {
        return waitWithDrawMoney;
    }

    public static class DetailBean {
        private List<DistributionCommissionVO.DetailBean.ContentBean> content;
        /**
         * Reads false if never set, which is the same value as a page that is not the last.
         */
        private boolean last;

        public List<DistributionCommissionVO.DetailBean.ContentBean> getContent() {
            return content;
        }

        public boolean isLast() {
            return last;
        }

        /**
         * One commission record; enabled and failMsg sit beside the amount, money is a float, and
         * productId reads 0 when absent.
         */
        public static class ContentBean {
            private String content;
            private boolean enabled;
            private String failMsg;
            private float money;
            private int productId;
            private String type;
            private String typeText;

            public String getContent() {
                return content;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public String getFailMsg() {
                return failMsg;
            }

            public float getMoney() {
                return money;
            }

            public int getProductId() {
                return productId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeText() {
                return typeText;
            }
        }
    }
}
