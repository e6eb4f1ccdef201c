/*
 * Describes one restaurant food offer: combos, a featured comment, the food place, images, people
 * limits, price, dates, notices and status. ComboBean is the only nested type that implements
 * Parcelable and Serializable; the outer class and the other nested beans implement neither. Every
 * value is read through getters only, with no setters.
 */
package com.melnorio.travel.http.vo;

import android.os.Parcel;
import android.os.Parcelable;
import com.melnorio.travel.bean.ImagesBean;
import java.io.Serializable;
import java.util.List;

public class RestaurantFoodDetailVO {
    private List<RestaurantFoodDetailVO.ComboBean> combo;
    private RestaurantFoodDetailVO.CommentBean comment;
    private String endDate;
    private RestaurantFoodDetailVO.FoodBean food;
    private String id;
    private List<ImagesBean> images;
    private String intro;
    /**
     * maxPeople and minPeople are kept as text, so comparing a party size against them needs a
     * parse first.
     */
    private String maxPeople;
    /**
     * A long, unlike the String ids used for id and FoodBean.id.
     */
    private long merchantId;
    private String minPeople;
    private String name;
    private String offerService;
    /**
     * A float, while each ComboBean has its own float price; nothing here totals them.
     */
    private float price;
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

    public String getId() {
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

    public long getMerchantId() {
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

    public float getPrice() {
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

    /**
     * 套餐：经 Intent 从详情页带到下单页
     */
    public static class ComboBean implements Serializable, Parcelable {
        private int amount;
        private String name;
        private float price;

        /**
         * Reads fields in the exact order writeToParcel writes them: int amount, String name,
         * float price. Reordering either side shifts every value read, so a change to one must be
         * mirrored in the other. This is the class's only constructor.
         */
        protected ComboBean(Parcel in) {
            amount = in.readInt();
            name = in.readString();
            price = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor; flags is not
            // consulted.
            dest.writeInt(amount);
            dest.writeString(name);
            dest.writeFloat(price);
        }

        /**
         * Returns 0 because the parcel holds no file descriptors, only an int, a String and a
         * float.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcelable contract requires this public static CREATOR. createFromParcel
         * rebuilds one combo through the Parcel constructor, and newArray makes an array of the
         * asked size, so a size of 3 gives three null slots.
         */
        public static final Creator<ComboBean> CREATOR = new Creator<ComboBean>() {
            @Override
            public ComboBean createFromParcel(Parcel in) {
                return new ComboBean(in);
            }

            @Override
            public ComboBean[] newArray(int size) {
                return new ComboBean[size];
            }
        };

        public int getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }
    }

    /**
     * Same shape as ProductDetailVO.CommentBean, but imgurl holds the ImagesBean type imported
     * from the bean package rather than a nested one.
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

    /**
     * Identifies the food place with a String id, name, address and telephone, separate from the
     * outer offer's own id.
     */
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
