/*
 * Holds a destination home page: one city header plus five lists, for child cities, foods, hotels,
 * products and sights, each element a nested bean with getters only. The beans repeat similar
 * fields such as id, image and name, but their types differ, and callers reading several lists at
 * once must respect that. ProductsBean has a String id and a float price, while FoodsBean and
 * HotelsBean have int ids and String prices. Nothing in this file assigns a field, so an unset
 * list reads null.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class DestinationHomePageVO {
    private List<DestinationHomePageVO.ChildrenDestcitiesBean> childrenDestcities;
    private DestinationHomePageVO.DestcityBean destcity;
    private List<DestinationHomePageVO.FoodsBean> foods;
    private List<DestinationHomePageVO.HotelsBean> hotels;
    private List<DestinationHomePageVO.ProductsBean> products;
    private List<DestinationHomePageVO.SightsBean> sights;

    public List<DestinationHomePageVO.ChildrenDestcitiesBean> getChildrenDestcities() {
        return childrenDestcities;
    }

    public DestinationHomePageVO.DestcityBean getDestcity() {
        return destcity;
    }

    public List<DestinationHomePageVO.FoodsBean> getFoods() {
        return foods;
    }

    public List<DestinationHomePageVO.HotelsBean> getHotels() {
        return hotels;
    }

    public List<DestinationHomePageVO.ProductsBean> getProducts() {
        return products;
    }

    public List<DestinationHomePageVO.SightsBean> getSights() {
        return sights;
    }

    /**
     * A child city under the destination; id reads 0 when absent, the same as a real id of 0.
     */
    public static class ChildrenDestcitiesBean {
        private int id;
        private String image;
        private String name;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Header for the destination itself; every field is a String, including cityLevel and
     * location, so no parsing or validation happens here.
     */
    public static class DestcityBean {
        private String cityLevel;
        private String image;
        private String location;
        private String name;
        private String slogan;

        public String getCityLevel() {
            return cityLevel;
        }

        public String getImage() {
            return image;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getSlogan() {
            return slogan;
        }
    }

    /**
     * Food entry; price is kept as a String and returned exactly as stored, with no numeric
     * conversion.
     */
    public static class FoodsBean {
        private int id;
        private String image;
        private String name;
        private String poiCategory;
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

        public String getPoiCategory() {
            return poiCategory;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Hotel entry with the same fields and types as FoodsBean, but it is a separate class, so the
     * two are not interchangeable in typed lists.
     */
    public static class HotelsBean {
        private int id;
        private String image;
        private String name;
        private String poiCategory;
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

        public String getPoiCategory() {
            return poiCategory;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Product entry whose id is a String, unlike the int ids of the other beans in this class, and
     * whose price is a float.
     */
    public static class ProductsBean {
        private String id;
        private String image;
        private String name;
        private float price;

        public String getId() {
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

    /**
     * Sight entry; isGuideOpened returns false both when the flag was false and when it was never
     * set.
     */
    public static class SightsBean {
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
}
