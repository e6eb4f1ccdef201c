/*
 * Holds the full profile of one hotel: address, check-in and check-out times, description, level,
 * lowest price, room count, services, traffic, images, nearby points, a single comment and a list
 * of bookable commodities. Fields are filled outside the class and read only through getters.
 * Lists and nested objects are null when absent, and numeric fields default to 0. Several
 * numeric-looking values, such as minPrice, roomAmount and level, are kept as strings.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.NearbyBean;
import java.util.List;

public class HotelVO {
    private String address;
    private String buildDate;
    private String checkInTime;
    private String checkOutTime;
    private HotelVO.CommentBean comment;
    private List<HotelVO.CommodityBean> commoditys;
    /**
     * The coordinate is one string, so the reader must split it into its parts; the room point
     * type, by contrast, keeps latitude and longitude as separate strings.
     */
    private String coordinate;
    private String description;
    private String food;
    private int id;
    /**
     * A single image string beside the images list; the two are separate fields and this class
     * does not keep them in step.
     */
    private String image;
    private List<ImagesBean> images;
    private String intro;
    private String level;
    private long merchantId;
    /**
     * The lowest price is text, so comparing hotels by price needs parsing, and a null value must
     * be handled before the parse.
     */
    private String minPrice;
    private String name;
    private List<NearbyBean> nearbyPOIs;
    private String roomAmount;
    private String service;
    private String status;
    private String telephone;
    private String traffic;
    private String type;

    public String getAddress() {
        return address;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public HotelVO.CommentBean getComment() {
        return comment;
    }

    public List<HotelVO.CommodityBean> getCommoditys() {
        return commoditys;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDescription() {
        return description;
    }

    public String getFood() {
        return food;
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

    public String getLevel() {
        return level;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public List<NearbyBean> getNearbyPOIs() {
        return nearbyPOIs;
    }

    public String getRoomAmount() {
        return roomAmount;
    }

    public String getService() {
        return service;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTraffic() {
        return traffic;
    }

    public String getType() {
        return type;
    }

    /**
     * Same shape as the comment type in the room detail response but a separate class, so a change
     * to one does not reach the other.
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
         * The commodity price is a string, while the room types here keep prices as floats.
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
