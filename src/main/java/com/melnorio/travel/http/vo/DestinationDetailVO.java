/*
 * Holds the detail view of one destination: a city header, a list of points of interest and a list
 * of products, each a nested bean with getters only. No field anywhere in this file has a setter.
 * Until assigned from outside, references read null, numbers read 0 and booleans read false, so
 * callers should check each list for null before iterating.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class DestinationDetailVO {
    private List<DestinationDetailVO.POIsBean> POIs;
    private DestinationDetailVO.DestcityBean destcity;
    private List<DestinationDetailVO.ProductsBean> products;

    public List<DestinationDetailVO.POIsBean> getPOIs() {
        return POIs;
    }

    public DestinationDetailVO.DestcityBean getDestcity() {
        return destcity;
    }

    public List<DestinationDetailVO.ProductsBean> getProducts() {
        return products;
    }

    public static class DestcityBean {
        private String image;
        private String name;
        private String slogan;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSlogan() {
            return slogan;
        }
    }

    /**
     * One point of interest; guideOpened reads false and id reads 0 when never set, so an id of 0
     * cannot be told apart from a missing id.
     */
    public static class POIsBean {
        private boolean guideOpened;
        private int id;
        private String image;
        private String name;
        private String poiCategory;

        public boolean isGuideOpened() {
            return guideOpened;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPoiCategory() {
            return poiCategory;
        }
    }

    public static class ProductsBean {
        private String feature;
        private int id;
        private String image;
        private String name;
        /**
         * Price is a float, so amounts with cents may carry binary rounding and should be
         * formatted before display.
         */
        private float price;

        public String getFeature() {
            return feature;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }
    }
}
