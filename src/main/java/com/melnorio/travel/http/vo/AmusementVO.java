/*
 * Read-only view of an amusement venue: text details, a main image plus an image list, and nearby
 * points. With no setters and no constructor, it gets its values only reflectively, as by Gson,
 * and absent keys leave fields null.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.NearbyBean;
import java.util.List;

public class AmusementVO {
    private String address;
    private String aroundTraffic;
    /**
     * Hours and capacity are kept as strings, so callers must parse them and handle non-numeric
     * text.
     */
    private String consumeHours;
    /**
     * One string holds the coordinate; it is not split into latitude and longitude here.
     */
    private String coordinate;
    private String equipment;
    private String featuredItems;
    private String image;
    /**
     * Lists are returned as held, so callers may get null, and any change they make reaches this
     * object.
     */
    private List<ImagesBean> images;
    private String intro;
    private String maxCapacity;
    private String name;
    private List<NearbyBean> nearbyPOIs;
    private String openTime;
    private String recommendPeople;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getAroundTraffic() {
        return aroundTraffic;
    }

    public String getConsumeHours() {
        return consumeHours;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getFeaturedItems() {
        return featuredItems;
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

    public List<NearbyBean> getNearbyPOIs() {
        return nearbyPOIs;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getRecommendPeople() {
        return recommendPeople;
    }

    public String getTelephone() {
        return telephone;
    }
}
