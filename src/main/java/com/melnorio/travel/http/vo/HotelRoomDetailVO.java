/*
 * Describes a single hotel room for display: name, price, stock amount, notices, service text and
 * images, plus one nested comment and a short hotel record with address and phone. All fields are
 * set outside the class and read through getters. A nested object or list is null if it was never
 * filled.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import java.util.List;

public class HotelRoomDetailVO {
    private int amount;
    /**
     * A single comment object, not a list; it has its own amount field beside the room's amount,
     * so read each value from the right object.
     */
    private HotelRoomDetailVO.CommentBean comment;
    private HotelRoomDetailVO.HotelBean hotel;
    private int id;
    private List<ImagesBean> images;
    private String intro;
    /**
     * The merchant id uses long, a wider range than the int room id.
     */
    private long merchantId;
    private String name;
    private String notice;
    private String offerService;
    /**
     * Price as a float, so decimal amounts may not be exact.
     */
    private float price;
    private String refundNotice;
    private String roomNotice;
    private String status;

    public int getAmount() {
        return amount;
    }

    public HotelRoomDetailVO.CommentBean getComment() {
        return comment;
    }

    public HotelRoomDetailVO.HotelBean getHotel() {
        return hotel;
    }

    public int getId() {
        return id;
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

    public String getNotice() {
        return notice;
    }

    public String getOfferService() {
        return offerService;
    }

    public float getPrice() {
        return price;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getStatus() {
        return status;
    }

    public static class CommentBean {
        private int amount;
        private String content;
        private String createDate;
        private List<ImagesBean> imgurl;
        /**
         * Rating as a float, which allows fractional values such as 4.5.
         */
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

    public static class HotelBean {
        private String address;
        /**
         * The hotel id is a string in this nested record, while the room's own id is an int.
         */
        private String id;
        private String name;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
