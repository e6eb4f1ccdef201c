/*
 * Holds a list of price range entries, each a text description plus a check flag; the flag is the
 * only field a caller can change.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarPriceRangeVO {
    private List<CarPriceRangeVO.PricesBean> prices;

    public List<CarPriceRangeVO.PricesBean> getPrices() {
        return prices;
    }

    public static class PricesBean {
        private boolean check;
        private String desc;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getDesc() {
            return desc;
        }
    }
}
