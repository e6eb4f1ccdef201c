/*
 * Read-only detail record for one place: text for address, surrounding traffic, hours, services
 * and tips, plus a cover image and two lists built from ImagesBean and NearbyBean. There are no
 * setters, so fields are filled only reflectively or stay null.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.NearbyBean;
import java.util.List;

public class TrafficVO {
    private String address;
    private String aroundTraffic;
    /**
     * The coordinate is a single string here, unlike the separate mapLat and mapLng fields in
     * TouristMapCardInfoVO, so any splitting is up to the caller.
     */
    private String coordinate;
    private String image;
    private List<ImagesBean> images;
    private String intro;
    private String name;
    private List<NearbyBean> nearbyPOIs;
    private String offerService;
    private String openTime;
    private String telephone;
    private String tips;
    private String typeName;

    public String getAddress() {
        return address;
    }

    public String getAroundTraffic() {
        return aroundTraffic;
    }

    public String getCoordinate() {
        return coordinate;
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

    public String getName() {
        return name;
    }

    public List<NearbyBean> getNearbyPOIs() {
        return nearbyPOIs;
    }

    public String getOfferService() {
        return offerService;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTips() {
        return tips;
    }

    public String getTypeName() {
        return typeName;
    }
}
