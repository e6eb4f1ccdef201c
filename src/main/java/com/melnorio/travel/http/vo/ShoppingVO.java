/*
 * Holds the full description of one shopping venue. This covers address, areas, coordinate,
 * feature, floor amount, images, intro, opening time, products, telephone, nearby places, one
 * review and a list of commodities sold there. The nested CommentBean and CommodityBean are
 * read-only, while images and nearby places reuse the shared ImagesBean and NearbyBean types.
 * Every accessor is a getter, so the object is only read once it is populated.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.NearbyBean;
import java.util.List;

public class ShoppingVO {
    private String address;
    private String areas;
    private ShoppingVO.CommentBean comment;
    private List<ShoppingVO.CommodityBean> commoditys;
    /**
     * Location is a single coordinate string rather than separate latitude and longitude fields,
     * so callers split or parse it themselves.
     */
    private String coordinate;
    private String feature;
    /**
     * Held as a string; convert it before any arithmetic.
     */
    private String floorAmount;
    private int id;
    /**
     * A single image string kept beside the images list; the two are separate fields, and either
     * may be null.
     */
    private String image;
    private List<ImagesBean> images;
    private String intro;
    private String name;
    private List<NearbyBean> nearbyPOIs;
    private String openTime;
    private String products;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getAreas() {
        return areas;
    }

    public ShoppingVO.CommentBean getComment() {
        return comment;
    }

    public List<ShoppingVO.CommodityBean> getCommoditys() {
        return commoditys;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getFeature() {
        return feature;
    }

    public String getFloorAmount() {
        return floorAmount;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public List<NearbyBean> getNearbyPOIs() {
        return nearbyPOIs;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getProducts() {
        return products;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Same shape as ShoppingSpecialtyDetailVO.CommentBean but a distinct class, so instances of
     * one cannot be assigned to the other.
     */
    public static class CommentBean {
        private int amount;
        private String content;
        private String createDate;
        private List<ImagesBean> imgurl;
        private float level;
        private String mobile;
        private String nickName;
        private String userAvatar;

        public int getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<ImagesBean> getImgurl() {
            return imgurl;
        }

        public float getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }

    public static class CommodityBean {
        private int id;
        private String img;
        private String name;
        /**
         * Price is a String here, unlike the float prices in other VOs, so sorting or totalling
         * needs parsing first.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
