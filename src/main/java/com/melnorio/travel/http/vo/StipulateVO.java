package com.melnorio.travel.http.vo;

import java.io.Serializable;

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
