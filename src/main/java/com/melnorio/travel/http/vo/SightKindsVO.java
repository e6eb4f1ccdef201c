/*
 * Groups the spots of one sight: a background-music URL string, the sight's merchant id and a list
 * of SpotsBean entries. Each entry has an id, image, intro, string coordinates, name and a type
 * code, all read through getters.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class SightKindsVO {
    private String bgmUrl;
    private int sightMerchantId;
    private List<SightKindsVO.SpotsBean> spots;

    public String getBgmUrl() {
        return bgmUrl;
    }

    public int getSightMerchantId() {
        return sightMerchantId;
    }

    public List<SightKindsVO.SpotsBean> getSpots() {
        return spots;
    }

    public static class SpotsBean {
        private int id;
        private String image;
        private String intro;
        private String mapLat;
        private String mapLng;
        private String name;
        /**
         * A free string; no set of allowed values is enforced here.
         */
        private String typeCode;

        public int getId() {
            return id;
        }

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

        public String getName() {
            return name;
        }

        public String getTypeCode() {
            return typeCode;
        }
    }
}
