package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import java.io.Serializable;
import java.util.List;

public class RestaurantFoodDetailVO {
    private List<RestaurantFoodDetailVO.ComboBean> combo;
    private RestaurantFoodDetailVO.CommentBean comment;
    private String endDate;
    private RestaurantFoodDetailVO.FoodBean food;
    private int id;
    private List<ImagesBean> images;
    private String intro;
    private String maxPeople;
    private int merchantId;
    private String minPeople;
    private String name;
    private String offerService;
    private String price;
    private String refundNotice;
    private String startDate;
    private String status;
    private String useDate;
    private String useNotice;

    public List<RestaurantFoodDetailVO.ComboBean> getCombo() {
        return combo;
    }

    public RestaurantFoodDetailVO.CommentBean getComment() {
        return comment;
    }

    public String getEndDate() {
        return endDate;
    }

    public RestaurantFoodDetailVO.FoodBean getFood() {
        return food;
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

    public String getMaxPeople() {
        return maxPeople;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMinPeople() {
        return minPeople;
    }

    public String getName() {
        return name;
    }

    public String getOfferService() {
        return offerService;
    }

    public String getPrice() {
        return price;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public static class ComboBean implements Serializable {
        private String amount;
        private String name;
        private String price;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class CommentBean {
        private String amount;
        private String content;
        private String createDate;
        private List<ImagesBean> imgurl;
        private int level;
        private String mobile;
        private String nickName;
        private String userAvatar;

        public String getAmount() {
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

        public int getLevel() {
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

    public static class FoodBean {
        private String address;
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
