/*
 * Holds one page of the user's coupons, with last marking whether this page is the final one. Each
 * ContentBean is Parcelable, so a single coupon can go to another screen through an Intent; the
 * page wrapper itself is not Parcelable. couponType uses the constant names of CouponTypeEnum.
 * amount means money for cash coupons and a discount for discount coupons. writeToParcel and the
 * Parcel constructor follow one fixed field order that must be kept in step.
 */
package com.melnorio.library.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户优惠券列表（分页）
 */
public class CouponListVO {
    /**
     * 是否最后一页*/
    private boolean last;
    /**
     * content is null when the JSON carries no content key.
     */
    private List<ContentBean> content;

    /**
     * true marks the final page of the coupon list.
     */
    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Only this item type is Parcelable, so it can be put into an Intent or a Bundle on its own.
     */
    public static class ContentBean implements Parcelable {
        /**
         * 优惠券名称*/
        private String couponName;
        /**
         * 优惠券类型：cash 现金券，discount 折扣券*/
        private String couponType;
        /**
         * 面值（折扣券为折扣）*/
        private float amount;
        /**
         * 消费规则：limited 满额可用*/
        private String consumeRule;
        /**
         * 最低消费金额*/
        private float lowConsumeAmount;
        /**
         * 有效期起始*/
        private long expireBegin;
        /**
         * 有效期截止*/
        private long expireEnd;
        /**
         * 剩余有效天数*/
        private int expireDay;
        /**
         * 来源（商户名称）*/
        private String source;
        /**
         * 使用范围*/
        private String useScope;
        /**
         * 使用说明*/
        private String useExplain;
        /**
         * 状态：unused，used，expired*/
        private String statusCode;
        /**
         * 商户类型：shopping，hotel，food*/
        private String merchantType;
        /**
         * 商户id*/
        private long poiId;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        /**
         * To turn this into the enum, CouponTypeEnum.valueOf throws IllegalArgumentException for
         * any other string and NullPointerException for null, so check the value first.
         */
        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        /**
         * Stored as a float, so a value such as 9.9 is held approximately and is best rounded when
         * shown.
         */
        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getConsumeRule() {
            return consumeRule;
        }

        public void setConsumeRule(String consumeRule) {
            this.consumeRule = consumeRule;
        }

        /**
         * The minimum spend that goes with consumeRule limited. It reads 0 when the JSON omits it.
         */
        public float getLowConsumeAmount() {
            return lowConsumeAmount;
        }

        public void setLowConsumeAmount(float lowConsumeAmount) {
            this.lowConsumeAmount = lowConsumeAmount;
        }

        /**
         * expireBegin and expireEnd are longs taken straight from the JSON; their unit is whatever
         * the server sends, and nothing here converts them.
         */
        public long getExpireBegin() {
            return expireBegin;
        }

        public void setExpireBegin(long expireBegin) {
            this.expireBegin = expireBegin;
        }

        public long getExpireEnd() {
            return expireEnd;
        }

        public void setExpireEnd(long expireEnd) {
            this.expireEnd = expireEnd;
        }

        /**
         * The remaining days arrive as their own int, so nothing here derives them from the two
         * timestamps.
         */
        public int getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(int expireDay) {
            this.expireDay = expireDay;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getUseScope() {
            return useScope;
        }

        public void setUseScope(String useScope) {
            this.useScope = useScope;
        }

        public String getUseExplain() {
            return useExplain;
        }

        public void setUseExplain(String useExplain) {
            this.useExplain = useExplain;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(String merchantType) {
            this.merchantType = merchantType;
        }

        public long getPoiId() {
            return poiId;
        }

        public void setPoiId(long poiId) {
            this.poiId = poiId;
        }

        @Override
        public int describeContents() {
            // Returns 0 since no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of writes is the Parcel format: strings, floats, longs and the int must be
            // read back in exactly this sequence by the constructor below, so changing a field
            // means editing both places.
            dest.writeString(this.couponName);
            dest.writeString(this.couponType);
            dest.writeFloat(this.amount);
            dest.writeString(this.consumeRule);
            dest.writeFloat(this.lowConsumeAmount);
            dest.writeLong(this.expireBegin);
            dest.writeLong(this.expireEnd);
            dest.writeInt(this.expireDay);
            dest.writeString(this.source);
            dest.writeString(this.useScope);
            dest.writeString(this.useExplain);
            dest.writeString(this.statusCode);
            dest.writeString(this.merchantType);
            dest.writeLong(this.poiId);
        }

        /**
         * Leaves numbers at 0 and strings null for Gson or the setters to fill.
         */
        public ContentBean() {
        }

        /**
         * A read out of step with writeToParcel shifts all later values; for example, reading
         * amount as a string would misread every field after it.
         */
        protected ContentBean(Parcel in) {
            this.couponName = in.readString();
            this.couponType = in.readString();
            this.amount = in.readFloat();
            this.consumeRule = in.readString();
            this.lowConsumeAmount = in.readFloat();
            this.expireBegin = in.readLong();
            this.expireEnd = in.readLong();
            this.expireDay = in.readInt();
            this.source = in.readString();
            this.useScope = in.readString();
            this.useExplain = in.readString();
            this.statusCode = in.readString();
            this.merchantType = in.readString();
            this.poiId = in.readLong();
        }

        /**
         * Android finds this public static field by name when rebuilding a coupon from an Intent
         * extra or a Bundle.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
