/*
 * Holds one food venue's details: address, price, contact, opening and description text, a single
 * comment, a list of commodities, image lists and nearby points of interest. Images and nearby
 * points reuse the shared ImagesBean and NearbyBean types, while the comment and commodity types
 * are nested here. All fields are read-only through getters. Lists and nested objects stay null
 * when unset, and numbers read 0.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.NearbyBean;
import java.util.List;

public class FoodVO {
    private String address;
    private String averagePrice;
    private FoodVO.CommentBean comment;
    private List<FoodVO.CommodityBean> commoditys;
    /**
     * coordinate is a single String, so any numeric position must be parsed from it by the caller.
     */
    private String coordinate;
    private String description;
    private int id;
    private String image;
    private List<ImagesBean> images;
    private String intro;
    /**
     * merchantId is a long, unlike the int id, so it can hold values beyond the int range.
     */
    private long merchantId;
    private String name;
    private List<NearbyBean> nearbyPOIs;
    private String offerService;
    private String openTime;
    private String recommendMenu;
    private String status;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public FoodVO.CommentBean getComment() {
        return comment;
    }

    public List<FoodVO.CommodityBean> getCommoditys() {
        return commoditys;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDescription() {
        return description;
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

    public long getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public List<NearbyBean> getNearbyPOIs() {
        return nearbyPOIs;
    }

    public String getOfferService() {
        return offerService;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getRecommendMenu() {
        return recommendMenu;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * A single comment, not a list; amount is an int and level a float, and both read 0 when
     * unset.
     */
    public static class CommentBean {
        private int amount;
        private String content;
        private String createDate;
        /**
         * Comment images reuse ImagesBean, the same type as the venue's own images list.
         */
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

    /**
     * One commodity; its image field is named img and its price is a String, unlike image and the
     * numeric ids elsewhere in this class.
     */
    public static class CommodityBean {
        private int id;
        private String img;
        private String name;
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
