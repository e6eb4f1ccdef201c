/*
 * Holds one home-screen location result: a sight name and id plus a flag for whether the position
 * falls within that sight, all read and written through plain accessors.
 */
package com.melnorio.travel.http.vo;

public class HomeLocationVO {

      /*"inSight":true,
      "poiSightId":"YiLaHuLiang",
      "poiSightName":"伊拉呼尔冰川",*/
    private String poiSightName;
    private String poiSightId;
    /**
     * Defaults to false until set.
     */
    private boolean inSight;

    public String getPoiSightName() {
        return poiSightName;
    }

    public void setPoiSightName(String poiSightName) {
        this.poiSightName = poiSightName;
    }

    public String getPoiSightId() {
        return poiSightId;
    }

    public void setPoiSightId(String poiSightId) {
        this.poiSightId = poiSightId;
    }

    public boolean isInSight() {
        return inSight;
    }

    public void setInSight(boolean inSight) {
        this.inSight = inSight;
    }
}
