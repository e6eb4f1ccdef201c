/*
 * Holds the result of a distribution eligibility check: a pass flag, a reject reason and type, and
 * the lowest allowed amount. Fields are only stored and returned, with no logic tying them
 * together.
 */
package com.melnorio.travel.http.vo;

public class DistributionValidateVO {

    //是否符合分销条件：true 为可售卖 ，false不可售卖
    private boolean success;

    /**
     * Left null unless set; nothing here requires a reason when success is false.
     */
    private String rejectReason;

    //本商品可分销的最低金额
    private float lowestMoney;

    //限制原因对应的页面逻辑：1：发公告，2：不可售卖提示 ,7：不可售卖去开通店铺，9：不可售卖去申请资质
    //请用这个值来控制分销对话框页面里面的逻辑
    private String rejectType;

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRejectType() {
        return rejectType;
    }

    public void setRejectType(String rejectType) {
        this.rejectType = rejectType;
    }

    public float getLowestMoney() {
        return lowestMoney;
    }

    public void setLowestMoney(float lowestMoney) {
        this.lowestMoney = lowestMoney;
    }
}
