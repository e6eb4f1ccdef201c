/*
 * Describes one sight in full: address, areas, city, coordinate, descriptive texts, equipment,
 * featured items, opening time, capacity, level and telephone, plus lists of images, nearby places
 * and spots. The lists reuse the shared ImagesBean, NearbyBean and SpotsBean types from the bean
 * package, not the nested bean of SightKindsVO. The class exposes only getters and declares no
 * nested types.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.NearbyBean;
import com.melnorio.travel.bean.SpotsBean;
import java.util.List;

public class SightVO {
    private String address;
    private String areas;
    private String cityName;
    /**
     * Duration, capacity and level are all strings, so they are shown as given and parsed only
     * when a number is needed.
     */
    private String consumeHours;
    private String coordinate;
    private String description;
    private String equipment;
    private String featuredItems;
    /**
     * Reads false when the value was never filled.
     */
    private boolean guideOpened;
    private int id;
    private String image;
    private List<ImagesBean> images;
    private String intro;
    private String maxCapacity;
    private String name;
    private List<NearbyBean> nearby;
    private String openTime;
    private String recommendPeople;
    private String sightLevel;
    /**
     * Same int field name and type as in SightKindsVO and SightsDetailVO.
     */
    private int sightMerchantId;
    private List<SpotsBean> spots;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getAreas() {
        return areas;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConsumeHours() {
        return consumeHours;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDescription() {
        return description;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getFeaturedItems() {
        return featuredItems;
    }

    public boolean isGuideOpened() {
        return guideOpened;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public String getName() {
        return name;
    }

    public List<NearbyBean> getNearby() {
        return nearby;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getRecommendPeople() {
        return recommendPeople;
    }

    public String getSightLevel() {
        return sightLevel;
    }

    public int getSightMerchantId() {
        return sightMerchantId;
    }

    public List<SpotsBean> getSpots() {
        return spots;
    }

    public String getTelephone() {
        return telephone;
    }
}
