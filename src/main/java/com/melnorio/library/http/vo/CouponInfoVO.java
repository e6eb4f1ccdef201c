/*
 * Parcelable holder for one coupon template's details plus a flag for whether it has been drawn.
 * writeToParcel and the Parcel constructor handle the nine fields in the same order, and CREATOR
 * calls that constructor to rebuild instances. A field added to one of the two methods must be
 * added at the same position in the other, or every later value is read from the wrong bytes.
 */
package com.melnorio.library.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 *
 * ===团购券列表VO===
 * 包含字段：
 *     团购铜板id            "couponTemplateId": "",
 *     团购铜板的名字        "couponName": "",
 *     团购铜板的面值        "amount": "",
 *     团购铜板的类型        "couponType":"",
 *     团购铜板的消费规则    "consumeRule": "",
 *     团购铜板消费的最低限额 "lowConsumeAmount":"",
 *     该团购铜板的有效期起始 "expireBegin":"",
 *     该团购铜板的有效期到期 "expireEnd":""
 *   领取状态               "drawStatus"
 */


public class CouponInfoVO implements Parcelable {
    private int couponTemplateId;
    private String couponName;
    private float amount;
    private String couponType;
    private String consumeRule;
    private float lowConsumeAmount;
    private long expireBegin;
    private long expireEnd;
    /**
     * Held as a boolean but parceled as one byte, because this class writes it with writeByte.
     */
    private boolean drawStatus;

    public int getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(int couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getConsumeRule() {
        return consumeRule;
    }

    public void setConsumeRule(String consumeRule) {
        this.consumeRule = consumeRule;
    }

    public float getLowConsumeAmount() {
        return lowConsumeAmount;
    }

    public void setLowConsumeAmount(float lowConsumeAmount) {
        this.lowConsumeAmount = lowConsumeAmount;
    }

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

    public boolean isDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(boolean drawStatus) {
        this.drawStatus = drawStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads the values in this exact sequence: int, string, float, string,
        // string, float, long, long, byte.
        dest.writeInt(this.couponTemplateId);
        dest.writeString(this.couponName);
        dest.writeFloat(this.amount);
        dest.writeString(this.couponType);
        dest.writeString(this.consumeRule);
        dest.writeFloat(this.lowConsumeAmount);
        dest.writeLong(this.expireBegin);
        dest.writeLong(this.expireEnd);
        // Encodes the flag as 1 for true and 0 for false.
        dest.writeByte(this.drawStatus ? (byte) 1 : (byte) 0);
    }

    public CouponInfoVO() {
    }

    protected CouponInfoVO(Parcel in) {
        this.couponTemplateId = in.readInt();
        this.couponName = in.readString();
        this.amount = in.readFloat();
        this.couponType = in.readString();
        this.consumeRule = in.readString();
        this.lowConsumeAmount = in.readFloat();
        this.expireBegin = in.readLong();
        this.expireEnd = in.readLong();
        // Any non-zero byte reads back as true, so the 1 written above becomes true and 0 becomes
        // false.
        this.drawStatus = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * of them.
     */
    public static final Creator<CouponInfoVO> CREATOR = new Creator<CouponInfoVO>() {
        @Override
        public CouponInfoVO createFromParcel(Parcel source) {
            return new CouponInfoVO(source);
        }

        @Override
        public CouponInfoVO[] newArray(int size) {
            return new CouponInfoVO[size];
        }
    };
}
