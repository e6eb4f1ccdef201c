package com.melnorio.travel.http.vo;

public class FingerprintVerifyVO {
    private String meiid;
    private String source;
    private String userId;

    public void setMeiid(String meiid) {
        this.meiid = meiid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The JSON form that is encrypted and sent (userId, meiid, source). */
    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
