/*
 * Describes one day of an itinerary: its cities, intro, map points, an overview and a list of tour
 * POIs, each POI with optional background audio and a preview of the next stop. Every class here
 * implements Serializable, so the day and its nested POI, audio and next-stop objects can be
 * serialized together. Fields are plain holders; the only per-POI state that flips while touring
 * is the entered and left flags.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;
import java.util.List;

public class DaysBean implements Serializable {
    /**
     * cityIds and cityNames are single strings, not lists, while the overview keeps its city names
     * as a list.
     */
    private String cityIds;
    private String cityNames;
    /**
     * dayDate and intro have getters only; nothing in this class assigns them, so a fresh instance
     * returns null.
     */
    private String dayDate;
    private int dayNum;
    private String intro;
    private List<MapPointsBean> mapPoints;
    private OverviewBean overviewBean;
    private List<DaysBean.TourPOIsBean> tourPOIs;

    public String getCityIds() {
        return cityIds;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public String getCityNames() {
        return cityNames;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public String getDayDate() {
        return dayDate;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public String getIntro() {
        return intro;
    }

    public List<MapPointsBean> getMapPoints() {
        return mapPoints;
    }

    public void setMapPoints(List<MapPointsBean> mapPoints) {
        this.mapPoints = mapPoints;
    }

    public OverviewBean getOverviewBean() {
        return overviewBean;
    }

    public void setOverviewBean(OverviewBean overviewBean) {
        this.overviewBean = overviewBean;
    }

    public List<DaysBean.TourPOIsBean> getTourPOIs() {
        return tourPOIs;
    }

    public void setTourPOIs(List<DaysBean.TourPOIsBean> tourPOIs) {
        this.tourPOIs = tourPOIs;
    }

    /**
     * One stop of the day. inScope and outScope are int radii, while entered and left are boolean
     * flags read and written by the boolean accessors that share those names.
     */
    public static class TourPOIsBean implements Serializable {
        private String address;
        private boolean backup;
        private DaysBean.TourPOIsBean.BgmBean bgm;
        private int cityId;
        private String cityName;
        private String consumeHours;
        /**
         * Coordinate as one string; its format and axis order are not parsed here.
         */
        private String coordinate;
        private String feature;
        private int id;
        private String image;
        private int inScope; //进入讲解的半径（米）
        private boolean entered; //已进入该点
        private String name;
        private DaysBean.TourPOIsBean.NextBean next;
        private String nextDistance;
        /**
         * Distance to the next stop as an int, beside nextDistance as a string; nothing here
         * derives one from the other.
         */
        private int nextDistanceKiloMeter;
        private int nodeOrder;
        private int outScope; //离开讲解的半径（米）
        private boolean left; //已离开该点
        private String poiCategoryCode;
        private int poiId;
        private int tourPoiStatus;
        private String voiceDesc;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isBackup() {
            return backup;
        }

        public void setBackup(boolean backup) {
            this.backup = backup;
        }

        public DaysBean.TourPOIsBean.BgmBean getBgm() {
            return bgm;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getConsumeHours() {
            return consumeHours;
        }

        public void setConsumeHours(String consumeHours) {
            this.consumeHours = consumeHours;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getFeature() {
            return feature;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns the entry radius, not whether the point has been entered; isInScope answers
         * that.
         */
        public int getInScope() {
            return inScope;
        }

        /**
         * Reads the entered flag, which starts false and changes only through setInScope.
         */
        public boolean isInScope() {
            return entered;
        }

        public void setInScope(boolean entered) {
            this.entered = entered;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public DaysBean.TourPOIsBean.NextBean getNext() {
            return next;
        }

        public String getNextDistance() {
            return nextDistance;
        }

        public void setNextDistance(String nextDistance) {
            this.nextDistance = nextDistance;
        }

        public int getNextDistanceKiloMeter() {
            return nextDistanceKiloMeter;
        }

        public void setNodeOrder(int nodeOrder) {
            this.nodeOrder = nodeOrder;
        }

        /**
         * Returns the leave radius; isOutScope and setOutScope handle the left flag, which starts
         * false.
         */
        public int getOutScope() {
            return outScope;
        }

        public boolean isOutScope() {
            return left;
        }

        public void setOutScope(boolean left) {
            this.left = left;
        }

        public String getPoiCategoryCode() {
            return poiCategoryCode;
        }

        public void setPoiCategoryCode(String poiCategoryCode) {
            this.poiCategoryCode = poiCategoryCode;
        }

        public int getPoiId() {
            return poiId;
        }

        public void setPoiId(int poiId) {
            this.poiId = poiId;
        }

        public int getTourPoiStatus() {
            return tourPoiStatus;
        }

        public void setTourPoiStatus(int tourPoiStatus) {
            this.tourPoiStatus = tourPoiStatus;
        }

        public String getVoiceDesc() {
            return voiceDesc;
        }

        /**
         * Wraps a single url string; TourPOIsBean has no setter for bgm, so callers of getBgm have
         * to handle null.
         */
        public static class BgmBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Preview of the following stop as a coordinate, a name and narration text, held as plain
         * strings rather than a reference to a TourPOIsBean, with no setters.
         */
        public static class NextBean implements Serializable {
            private String coordinate;
            private String poiName;
            private String voiceDesc;

            public String getCoordinate() {
                return coordinate;
            }

            public String getPoiName() {
                return poiName;
            }

            public String getVoiceDesc() {
                return voiceDesc;
            }
        }
    }
}
