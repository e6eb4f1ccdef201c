/*
 * Lists the points of interest on one route in the order the list holds them. Each RoutePOIsBean
 * has an image, intro, string coordinates, name, spot id and a float inScope value.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class SightLinesDetailVO {
    private List<SightLinesDetailVO.RoutePOIsBean> routePOIs;

    public List<SightLinesDetailVO.RoutePOIsBean> getRoutePOIs() {
        return routePOIs;
    }

    public static class RoutePOIsBean {
        private String image;
        /**
         * A float rather than a boolean, so it can carry more than two values; it reads 0.0 when
         * never filled.
         */
        private float inScope;
        private String intro;
        private String mapLat;
        private String mapLng;
        private String name;
        private int poiSpotId;

        public String getImage() {
            return image;
        }

        public float getInScope() {
            return inScope;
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

        public int getPoiSpotId() {
            return poiSpotId;
        }
    }
}
