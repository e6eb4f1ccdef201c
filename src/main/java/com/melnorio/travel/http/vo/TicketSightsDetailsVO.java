/*
 * Holds one scenic area's detail: booking notice, default picture, opening time, address,
 * description, ids and name, a guide flag, one review, and a list of ticket options
 * (DisTicketsBean). The ids here are strings, including poiSightId, so they are compared as text.
 * The nested ImagesBean, with a single url, is a separate class from the shared ImagesBean used by
 * other VOs.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 根据景区id获取景区详情的返回数据
 */
public class TicketSightsDetailsVO {
    private String bookNotice;
    private TicketSightsDetailsVO.CommentBean comment;
    private String defaultPic;
    private List<TicketSightsDetailsVO.DisTicketsBean> disTickets;
    private boolean guideOpened;
    private String openTime;
    private String poiSightId;
    private String scenicAddress;
    private String scenicDescription;
    private String scenicId;
    private String scenicName;

    public String getBookNotice() {
        return bookNotice;
    }

    public TicketSightsDetailsVO.CommentBean getComment() {
        return comment;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public List<TicketSightsDetailsVO.DisTicketsBean> getDisTickets() {
        return disTickets;
    }

    public boolean isGuideOpened() {
        return guideOpened;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPoiSightId() {
        return poiSightId;
    }

    public String getScenicAddress() {
        return scenicAddress;
    }

    public String getScenicDescription() {
        return scenicDescription;
    }

    public String getScenicId() {
        return scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public static class CommentBean {
        private int amount;
        private String content;
        private String createDate;
        /**
         * Review images here are plain strings, not ImagesBean objects as in the comment beans of
         * ShoppingVO and ShoppingSpecialtyDetailVO.
         */
        private List<String> imgurl;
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

        public List<String> getImgurl() {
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
     * hint is the only field with a setter, so a caller can change it per ticket without touching
     * the rest.
     */
    public static class DisTicketsBean {
        private String hint;
        private int productId;
        private String productName;
        /**
         * salePrice is a float while webPrice is a String, so comparing them needs parsing first.
         * For example, webPrice "120" must become 120.0f before it can be set against a salePrice
         * of 98.0f.
         */
        private float salePrice;
        private String webPrice;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public float getSalePrice() {
            return salePrice;
        }

        public String getWebPrice() {
            return webPrice;
        }
    }

    public static class ImagesBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
