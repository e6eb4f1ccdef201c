/*
 * Assembles a custom trip from setters: an optional car choice and a tour split into days, each
 * day listing ordered points of interest. Below the top level the types have setters but no
 * getters, so outside this file their values can be read only through reflection, as a Gson
 * serializer reads fields. Nothing here checks that day numbers or node orders are unique or
 * continuous; callers set them.
 */
package com.melnorio.travel.bean;

import java.util.List;

public class TravelCustomBean {
    /**
     * Stays null until setCar is called, and getCar returns null before then.
     */
    private TravelCustomBean.CarBean car;
    /**
     * Has a setter but no getter, so its value is readable only via reflection.
     */
    private TravelCustomBean.TourBean tour;

    public TravelCustomBean.CarBean getCar() {
        return car;
    }

    public void setCar(TravelCustomBean.CarBean car) {
        this.car = car;
    }

    public void setTour(TravelCustomBean.TourBean tour) {
        this.tour = tour;
    }

    /**
     * Dates are plain strings; no format is checked or parsed here, and an end date before the
     * start date is not rejected.
     */
    public static class CarBean {
        private String brandId;
        private String brandName;
        private String endDate;
        private String modelId;
        private String modelName;
        private String startDate;

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    public static class TourBean {
        private List<TravelCustomBean.TourBean.DaysBean> days;
        /**
         * Primitive ids default to 0 when never set, while the String and List fields stay null;
         * with Gson's default settings the nulls are left out of the JSON but the zeros are
         * written.
         */
        private int productId;
        private int templateTourId;

        public void setDays(List<TravelCustomBean.TourBean.DaysBean> days) {
            this.days = days;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setTemplateTourId(int templateTourId) {
            this.templateTourId = templateTourId;
        }

        public static class DaysBean {
            private String cityIds;
            private String cityNames;
            private int dayNum;
            /**
             * The list keeps the order it was given in; nothing here sorts it by nodeOrder.
             */
            private List<TravelCustomBean.TourBean.DaysBean.TourPOIsBean> tourPOIs;

            public void setCityIds(String cityIds) {
                this.cityIds = cityIds;
            }

            public void setCityNames(String cityNames) {
                this.cityNames = cityNames;
            }

            public void setDayNum(int dayNum) {
                this.dayNum = dayNum;
            }

            public void setTourPOIs(List<TravelCustomBean.TourBean.DaysBean.TourPOIsBean> tourPOIs) {
                this.tourPOIs = tourPOIs;
            }

            public static class TourPOIsBean {
                private boolean backup;
                private float nextDistance;
                private int nodeOrder;
                private String poiCategory;
                private int poiId;

                public void setBackup(boolean backup) {
                    this.backup = backup;
                }

                public void setNextDistance(float nextDistance) {
                    this.nextDistance = nextDistance;
                }

                public void setNodeOrder(int nodeOrder) {
                    this.nodeOrder = nodeOrder;
                }

                public void setPoiCategory(String poiCategory) {
                    this.poiCategory = poiCategory;
                }

                public void setPoiId(int poiId) {
                    this.poiId = poiId;
                }
            }
        }
    }
}
