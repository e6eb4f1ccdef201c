/*
 * Carries one product's review as a Parcelable, so a list of reviews can pass between screens. It
 * also holds what gets submitted: the text, the named grades and the images. The images list
 * starts as local paths and is replaced by uploaded addresses, and hasUpdateImage tells which of
 * the two it holds. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order and types. The nested LevelBean is written and rebuilt inside that same stream
 * through its own CREATOR.
 */
package com.melnorio.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一个商品的评价：提交评价时的内容，也作为评价页的商品列表在页面间传递
 */
public class SendCommentBean implements Parcelable {
    /**
     * 商品id*/
    private long id;
    /**
     * 订单项id*/
    private String orderId;
    /**
     * 父级id（店铺id）*/
    private String parentId;
    /**
     * 商品图片*/
    private String productImg;
    /**
     * 商品名称*/
    private String productName;
    /**
     * 评价内容*/
    private String content;
    /**
     * 各项评分*/
    private List<LevelBean> level;
    /**
     * 评价图片：选取时为本地路径，上传后为图片地址*/
    private List<String> images;
    /**
     * 图片是否已上传*/
    private boolean hasUpdateImage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LevelBean> getLevel() {
        return level;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean isHasUpdateImage() {
        return hasUpdateImage;
    }

    public void setHasUpdateImage(boolean hasUpdateImage) {
        this.hasUpdateImage = hasUpdateImage;
    }

    /**
     * Returns 0 because no field parcelled here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: id, the five strings, the grades, the images and
        // then the flag. The Parcel constructor reads them back in this same sequence, so adding
        // or moving a field means changing both places together.
        dest.writeLong(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.parentId);
        dest.writeString(this.productImg);
        dest.writeString(this.productName);
        dest.writeString(this.content);
        // writeTypedList stores a count and then each LevelBean through its own writeToParcel. A
        // null list is written as a negative count and comes back as null, not as an empty list.
        dest.writeTypedList(this.level);
        dest.writeStringList(this.images);
        // The flag goes as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasUpdateImage ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default (id 0, null strings and lists, flag false) for callers to
     * fill with the setters.
     */
    public SendCommentBean() {
    }

    /**
     * Any read out of step with writeToParcel shifts every later read, so a string could be taken
     * where a list count is expected.
     */
    protected SendCommentBean(Parcel in) {
        this.id = in.readLong();
        this.orderId = in.readString();
        this.parentId = in.readString();
        this.productImg = in.readString();
        this.productName = in.readString();
        this.content = in.readString();
        // LevelBean.CREATOR rebuilds each grade entry, matching the type that writeTypedList
        // wrote.
        this.level = in.createTypedArrayList(LevelBean.CREATOR);
        this.images = in.createStringArrayList();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.hasUpdateImage = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the bean from a Parcel,
     * including inside lists and Intent extras.
     */
    public static final Creator<SendCommentBean> CREATOR = new Creator<SendCommentBean>() {
        @Override
        public SendCommentBean createFromParcel(Parcel source) {
            return new SendCommentBean(source);
        }

        @Override
        public SendCommentBean[] newArray(int size) {
            return new SendCommentBean[size];
        }
    };

    /**
     * Holds one graded aspect of a review. Both name and grade are Strings, so a grade such as "5"
     * travels as text and no range is checked here.
     */
    public static class LevelBean implements Parcelable {
        /**
         * 评分项，如 product_des，logistics_service，service_attitude*/
        private String name;
        /**
         * 评分，1 到 5*/
        private String grade;

        /**
         * Builds a grade entry in one step, e.g. new LevelBean("service_attitude", "4").
         */
        public LevelBean(String name, String grade) {
            this.name = name;
            this.grade = grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the name first and then the grade; the Parcel constructor below reads them in
            // that order.
            dest.writeString(this.name);
            dest.writeString(this.grade);
        }

        public LevelBean() {
        }

        protected LevelBean(Parcel in) {
            this.name = in.readString();
            this.grade = in.readString();
        }

        public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
            @Override
            public LevelBean createFromParcel(Parcel source) {
                return new LevelBean(source);
            }

            @Override
            public LevelBean[] newArray(int size) {
                return new LevelBean[size];
            }
        };
    }
}
