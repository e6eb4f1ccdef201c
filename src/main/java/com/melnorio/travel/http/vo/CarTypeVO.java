/*
 * Lists car model entries, each carrying brand and model names, configuration text, an image
 * reference, a rent fee string, a store car model id and an availability flag.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarTypeVO {
    private List<CarTypeVO.ContentBean> content;

    public List<CarTypeVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String brandName;
        private String carConfig;
        private String carModelName;
        private boolean hasAvailableCar;
        private String modelImage;
        /**
         * A String rather than a number, so any comparison or sum needs parsing first.
         */
        private String rentFee;
        private String storeCarModelId;

        public String getBrandName() {
            return brandName;
        }

        public String getCarConfig() {
            return carConfig;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public boolean isHasAvailableCar() {
            return hasAvailableCar;
        }

        /**
         * The only setter in the entry, letting callers mark availability after the entry exists.
         */
        public void setHasAvailableCar(boolean hasAvailableCar) {
            this.hasAvailableCar = hasAvailableCar;
        }

        public String getModelImage() {
            return modelImage;
        }

        public String getRentFee() {
            return rentFee;
        }

        public String getStoreCarModelId() {
            return storeCarModelId;
        }
    }
}
