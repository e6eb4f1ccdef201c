/*
 * Holds the home screen data as four lists: perfect products, popular products, product categories
 * and top destination cities. Each list element is a nested bean with getters only. Each list is
 * null when unset, so callers should check before iterating.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class HomeVO {
    private List<HomeVO.PerfectProductsBean> perfectProducts;
    private List<HomeVO.PopularProductsBean> popularProducts;
    private List<HomeVO.ProductCategoriesBean> productCategories;
    private List<HomeVO.TopDestcitiesBean> topDestcities;

    public List<HomeVO.PerfectProductsBean> getPerfectProducts() {
        return perfectProducts;
    }

    public List<HomeVO.PopularProductsBean> getPopularProducts() {
        return popularProducts;
    }

    public List<HomeVO.ProductCategoriesBean> getProductCategories() {
        return productCategories;
    }

    public List<HomeVO.TopDestcitiesBean> getTopDestcities() {
        return topDestcities;
    }

    /**
     * price here is a float, while PopularProductsBean stores price as a String, so code showing
     * both must convert one of them.
     */
    public static class PerfectProductsBean {
        private int id;
        private String image;
        private String name;
        private float price;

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

    public static class PopularProductsBean {
        private int id;
        private String image;
        private String name;
        /**
         * A String price, returned as stored without numeric parsing.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * A category with a String code, name and sort; because sort is a String, comparing it as text
     * puts "10" before "9", so it must be parsed for numeric order.
     */
    public static class ProductCategoriesBean {
        private String code;
        private String name;
        private String sort;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }

    /**
     * Top city entry; guideOpened reads false and slogan reads null when they were never set.
     */
    public static class TopDestcitiesBean {
        private boolean guideOpened;
        private int id;
        private String image;
        private String name;
        private String slogan;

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

        public String getSlogan() {
            return slogan;
        }
    }
}
