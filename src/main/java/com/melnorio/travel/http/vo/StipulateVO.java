/*
 * Holds the change, modify and refund rule texts as three plain strings. It implements
 * Serializable, so it can be passed wherever a serializable object is required.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;

/**
 * 退改签规定的返回数据
 */
public class StipulateVO implements Serializable {
    private String changeStipulate;
    private String modifyStipulate;
    private String refundStipulate;

    public String getChangeStipulate() {
        return changeStipulate;
    }

    public String getModifyStipulate() {
        return modifyStipulate;
    }

    public String getRefundStipulate() {
        return refundStipulate;
    }
}
