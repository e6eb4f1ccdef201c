/*
 * Holds a list of brand entries, each with an id, a name and a check flag that callers can change;
 * the list and the text fields stay null, and the flag stays false, until something assigns them.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarBandVO {
    private List<CarBandVO.BrandsBean> brands;

    public List<CarBandVO.BrandsBean> getBrands() {
        return brands;
    }

    public static class BrandsBean {
        private String brandId;
        private String brandName;
        private boolean check;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
