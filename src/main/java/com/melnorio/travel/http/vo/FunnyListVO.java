/*
 * Holds one page of listing entries plus a last flag for the final page. Each entry carries
 * address, feature and mapPoint text, an int id and two flags, guideOpened and hasCommodity. Both
 * flags read false when unset.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class FunnyListVO {
    private List<FunnyListVO.ContentBean> content;
    private boolean last;

    public List<FunnyListVO.ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class ContentBean {
        private String address;
        private String feature;
        private boolean guideOpened;
        private boolean hasCommodity;
        private int id;
        private String image;
        private String mapPoint;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getFeature() {
            return feature;
        }

        public boolean isGuideOpened() {
            return guideOpened;
        }

        public boolean isHasCommodity() {
            return hasCommodity;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getMapPoint() {
            return mapPoint;
        }

        public String getName() {
            return name;
        }

        /**
         * name is the only field with a setter, so it is the one value callers can replace after
         * an entry is loaded.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
