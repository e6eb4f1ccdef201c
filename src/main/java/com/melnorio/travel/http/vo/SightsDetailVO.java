/*
 * Holds one spot of a sight (its image, intro, string coordinates and name) together with the
 * sight id, merchant id and sight name, plus a list of MoreBean entries. MoreBean.checked is the
 * only field with a setter, so a caller can toggle entries in place, for instance to mark one as
 * selected.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class SightsDetailVO {
    private String image;
    private String intro;
    private String mapLat;
    private String mapLng;
    private List<SightsDetailVO.MoreBean> more;
    private String name;
    private int sightId;
    private int sightMerchantId;
    private String sightName;

    public String getImage() {
        return image;
    }

    public String getIntro() {
        return intro;
    }

    public String getMapLat() {
        return mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public List<SightsDetailVO.MoreBean> getMore() {
        return more;
    }

    public String getName() {
        return name;
    }

    public int getSightId() {
        return sightId;
    }

    public int getSightMerchantId() {
        return sightMerchantId;
    }

    public String getSightName() {
        return sightName;
    }

    public static class MoreBean {
        /**
         * Starts false for every entry. Setting one entry true does not clear the others, so a
         * caller that wants a single selection must clear the rest itself.
         */
        private boolean checked;
        private int id;
        private String image;
        private String name;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
