/*
 * Holds the details of one hotel as a tree of plain mutable objects. The root keeps the hotel's
 * own values, a picture group, lists of nearby places, policies and rooms, and one comment; each
 * room in turn holds its own picture group, rate plans and facilities. Every class in the tree
 * except CommentBean and ImagesBean implements Android's Parcelable. Each such class is flattened
 * by writeToParcel and rebuilt by its CREATOR, which calls the protected Parcel constructor.
 * Nested objects and lists are written through the children's writeToParcel and read back through
 * the children's CREATORs, so one call on the root covers the whole parcelable tree.
 */
package com.melnorio.travel.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree. Setters store the reference they are given, so a list passed to a setter is
 * the same list later returned by its getter, and changes the caller makes to it afterwards show
 * through this object.
 */
public class HotelDetailVO implements Parcelable {

    /**
     * hotelId and roomNum are the only int fields at this level. Until a setter or the Parcel
     * constructor assigns them they hold 0, and that 0 is what gets parceled.
     */
    private int hotelId;
    /**
     * The String fields may be null; writeString and readString carry null across a parcel as
     * null, so no field needs a default before parceling.
     */
    private String address;
    private String cityName;
    private String hotelName;
    private String decorateDate;
    private String hotelStarName;
    private int roomNum;
    private String debutYear;
    private String location;
    private String introduction;
    /**
     * pictures is written with writeParcelable, which stores the class name ahead of the data. A
     * null pictures is written as a null name and read back as null.
     */
    private PicturesBean pictures;
    private String checkInDate;
    private String checkOutDate;
    /**
     * facilities here is a plain list of strings, unlike a room's list of FacilitiesBean, so it
     * travels as a string list rather than a typed list.
     */
    private List<String> facilities;
    /**
     * Each of these three lists is written with writeTypedList and read back with the element
     * class's CREATOR. A null list comes back as null and an empty list comes back as an empty
     * ArrayList.
     */
    private List<PoisBean> pois;
    private List<PolicyBean> policy;
    private List<RoomInfoListBean> roomInfoList;
    /**
     * comment is the only field of this class that neither writeToParcel nor the Parcel
     * constructor touches, since CommentBean is not Parcelable. An object rebuilt from a parcel
     * therefore has comment null until setComment is called.
     */
    private CommentBean comment;

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getDecorateDate() {
        return decorateDate;
    }

    public void setDecorateDate(String decorateDate) {
        this.decorateDate = decorateDate;
    }

    public String getHotelStarName() {
        return hotelStarName;
    }

    public void setHotelStarName(String hotelStarName) {
        this.hotelStarName = hotelStarName;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public String getDebutYear() {
        return debutYear;
    }

    public void setDebutYear(String debutYear) {
        this.debutYear = debutYear;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public PicturesBean getPictures() {
        return pictures;
    }

    public void setPictures(PicturesBean pictures) {
        this.pictures = pictures;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public List<PoisBean> getPois() {
        return pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public List<PolicyBean> getPolicy() {
        return policy;
    }

    public void setPolicy(List<PolicyBean> policy) {
        this.policy = policy;
    }

    public List<RoomInfoListBean> getRoomInfoList() {
        return roomInfoList;
    }

    public void setRoomInfoList(List<RoomInfoListBean> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every describeContents in this tree
     * returns 0 for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in one fixed sequence: two ints and eight strings in between them, then
     * pictures, the two date strings, the string list and the three typed lists. A Parcel stores
     * values without names, so the constructor must read exactly this sequence. Swapping two
     * writeString calls here without swapping the matching reads would, for example, put the city
     * name into hotelName on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hotelId);
        dest.writeString(this.address);
        dest.writeString(this.cityName);
        dest.writeString(this.hotelName);
        dest.writeString(this.decorateDate);
        dest.writeString(this.hotelStarName);
        dest.writeInt(this.roomNum);
        dest.writeString(this.debutYear);
        dest.writeString(this.location);
        dest.writeString(this.introduction);
        // flags is passed on so that the nested PicturesBean, and through it every PicInfosBean,
        // is written with the same flags as this object.
        dest.writeParcelable(this.pictures, flags);
        dest.writeString(this.checkInDate);
        dest.writeString(this.checkOutDate);
        // writeStringList records the element count and then each string. A null list is written
        // as count -1, which the reading side turns back into null.
        dest.writeStringList(this.facilities);
        // writeTypedList writes the count and then, for each element, a presence marker followed
        // by that element's own writeToParcel output. For a list of 2 pois that is 2, then the
        // first name and its subPois, then the second name and its subPois.
        dest.writeTypedList(this.pois);
        dest.writeTypedList(this.policy);
        dest.writeTypedList(this.roomInfoList);
    }

    /**
     * No-argument constructor for building the object through the setters; every int starts at 0
     * and every reference at null.
     */
    public HotelDetailVO() {
    }

    /**
     * Rebuilds an object from a parcel made by writeToParcel by reading the values back in the
     * same order. It is protected, so code outside the package and its subclasses goes through
     * CREATOR.
     */
    protected HotelDetailVO(Parcel in) {
        this.hotelId = in.readInt();
        this.address = in.readString();
        this.cityName = in.readString();
        this.hotelName = in.readString();
        this.decorateDate = in.readString();
        this.hotelStarName = in.readString();
        this.roomNum = in.readInt();
        this.debutYear = in.readString();
        this.location = in.readString();
        this.introduction = in.readString();
        // PicturesBean's class loader is passed so that readParcelable can resolve the class name
        // stored in the parcel to this nested class.
        this.pictures = in.readParcelable(PicturesBean.class.getClassLoader());
        this.checkInDate = in.readString();
        this.checkOutDate = in.readString();
        // createStringArrayList returns null when the stored count is -1, so a null facilities
        // list stays null and does not become an empty list.
        this.facilities = in.createStringArrayList();
        // Each element is rebuilt through PoisBean.CREATOR, which reads its own subPois in turn,
        // so the whole branch under pois is restored in this one call.
        this.pois = in.createTypedArrayList(PoisBean.CREATOR);
        this.policy = in.createTypedArrayList(PolicyBean.CREATOR);
        // The last read matches the last write. comment has no read, which is why it is null after
        // unparceling.
        this.roomInfoList = in.createTypedArrayList(RoomInfoListBean.CREATOR);
    }

    /**
     * Android looks up this field by the exact name CREATOR, so it must stay public, static and
     * final under that name for Intents and Bundles to rebuild the object.
     */
    public static final Creator<HotelDetailVO> CREATOR = new Creator<HotelDetailVO>() {
        @Override
        public HotelDetailVO createFromParcel(Parcel source) {
            return new HotelDetailVO(source);
        }

        // Returns an array of the requested size with every entry null; the framework fills the
        // entries when it unparcels an array of this type.
        @Override
        public HotelDetailVO[] newArray(int size) {
            return new HotelDetailVO[size];
        }
    };

    /**
     * Picture group of the hotel. picCount is a separate int and is never derived from picInfos,
     * so the code does not keep the two in step: a bean with picCount 5 and three picInfos parcels
     * and restores exactly 5 and three.
     */
    public static class PicturesBean implements Parcelable {

        private int picCount;
        private List<PicInfosBean> picInfos;

        public int getPicCount() {
            return picCount;
        }

        public void setPicCount(int picCount) {
            this.picCount = picCount;
        }

        public List<PicInfosBean> getPicInfos() {
            return picInfos;
        }

        public void setPicInfos(List<PicInfosBean> picInfos) {
            this.picInfos = picInfos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the count first and then the typed list; the constructor reads them in the same
         * two steps.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.picCount);
            dest.writeTypedList(this.picInfos);
        }

        public PicturesBean() {
        }

        /**
         * Reads picCount and then picInfos. Each element is built by PicInfosBean.CREATOR, and a
         * null list stored as -1 comes back as null.
         */
        protected PicturesBean(Parcel in) {
            this.picCount = in.readInt();
            this.picInfos = in.createTypedArrayList(PicInfosBean.CREATOR);
        }

        /**
         * Used by the outer readParcelable and by any parcel holding a PicturesBean, so it must
         * keep this name and stay public and static.
         */
        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel source) {
                return new PicturesBean(source);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };

        /**
         * One entry of the hotel's picture list: a name, a path and a firstPic flag. The code does
         * not check that only one entry in a list has firstPic set.
         */
        public static class PicInfosBean implements Parcelable {

            private String picName;
            private boolean firstPic;
            private String path;

            public String getPicName() {
                return picName;
            }

            public void setPicName(String picName) {
                this.picName = picName;
            }

            public boolean isFirstPic() {
                return firstPic;
            }

            public void setFirstPic(boolean firstPic) {
                this.firstPic = firstPic;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes picName, the firstPic flag as a byte, then path; the constructor below reads
             * the same three values in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.picName);
                // The flag is stored as one byte: true becomes 1 and false becomes 0.
                dest.writeByte(this.firstPic ? (byte) 1 : (byte) 0);
                dest.writeString(this.path);
            }

            public PicInfosBean() {
            }

            protected PicInfosBean(Parcel in) {
                this.picName = in.readString();
                // Any non-zero byte reads as true, so a stored 1 gives true and a stored 0 gives
                // false.
                this.firstPic = in.readByte() != 0;
                this.path = in.readString();
            }

            /**
             * Used by PicturesBean's constructor to build each element of picInfos.
             */
            public static final Creator<PicInfosBean> CREATOR = new Creator<PicInfosBean>() {
                @Override
                public PicInfosBean createFromParcel(Parcel source) {
                    return new PicInfosBean(source);
                }

                @Override
                public PicInfosBean[] newArray(int size) {
                    return new PicInfosBean[size];
                }
            };
        }
    }

    /**
     * A named group of nearby places. Each SubPoisBean in subPois is one place with a distance, a
     * name and a traffic description.
     */
    public static class PoisBean implements Parcelable {

        private String name;
        private List<SubPoisBean> subPois;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubPoisBean> getSubPois() {
            return subPois;
        }

        public void setSubPois(List<SubPoisBean> subPois) {
            this.subPois = subPois;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name and then the typed subPois list. The constructor reads them in that order
         * through SubPoisBean.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeTypedList(this.subPois);
        }

        public PoisBean() {
        }

        /**
         * Reads name first and subPois second, matching writeToParcel. An empty stored list gives
         * an empty ArrayList, and a null one gives null.
         */
        protected PoisBean(Parcel in) {
            this.name = in.readString();
            this.subPois = in.createTypedArrayList(SubPoisBean.CREATOR);
        }

        /**
         * Used by the root's Parcel constructor to build each element of pois.
         */
        public static final Creator<PoisBean> CREATOR = new Creator<PoisBean>() {
            @Override
            public PoisBean createFromParcel(Parcel source) {
                return new PoisBean(source);
            }

            @Override
            public PoisBean[] newArray(int size) {
                return new PoisBean[size];
            }
        };

        /**
         * One nearby place. distance is the only float field in the tree.
         */
        public static class SubPoisBean implements Parcelable {

            /**
             * distance is a float, so it is written and read as 4 bytes. A value such as 1.25
             * survives exactly, while values with more digits than a float holds are rounded
             * before they are ever parceled.
             */
            private float distance;
            private String subName;
            private String trafficDesc;

            public float getDistance() {
                return distance;
            }

            public void setDistance(float distance) {
                this.distance = distance;
            }

            public String getSubName() {
                return subName;
            }

            public void setSubName(String subName) {
                this.subName = subName;
            }

            public String getTrafficDesc() {
                return trafficDesc;
            }

            public void setTrafficDesc(String trafficDesc) {
                this.trafficDesc = trafficDesc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes distance, subName and trafficDesc in that order. Reading distance with
             * anything but readFloat would shift every later value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(this.distance);
                dest.writeString(this.subName);
                dest.writeString(this.trafficDesc);
            }

            public SubPoisBean() {
            }

            /**
             * Reads the float first and then the two strings, matching the write order.
             */
            protected SubPoisBean(Parcel in) {
                this.distance = in.readFloat();
                this.subName = in.readString();
                this.trafficDesc = in.readString();
            }

            public static final Creator<SubPoisBean> CREATOR = new Creator<SubPoisBean>() {
                @Override
                public SubPoisBean createFromParcel(Parcel source) {
                    return new SubPoisBean(source);
                }

                @Override
                public SubPoisBean[] newArray(int size) {
                    return new SubPoisBean[size];
                }
            };
        }
    }

    /**
     * One hotel policy: a name, a description under the field name policyDesription, and an int
     * policyType that is stored and parceled without any check on its value.
     */
    public static class PolicyBean implements Parcelable {

        private String policyName;
        private String policyDesription;
        private int policyType;

        public String getPolicyName() {
            return policyName;
        }

        public void setPolicyName(String policyName) {
            this.policyName = policyName;
        }

        public String getPolicyDesription() {
            return policyDesription;
        }

        public void setPolicyDesription(String policyDesription) {
            this.policyDesription = policyDesription;
        }

        public int getPolicyType() {
            return policyType;
        }

        public void setPolicyType(int policyType) {
            this.policyType = policyType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two strings and then policyType; the constructor reads them in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.policyName);
            dest.writeString(this.policyDesription);
            dest.writeInt(this.policyType);
        }

        public PolicyBean() {
        }

        /**
         * Reads policyName, policyDesription and policyType in write order.
         */
        protected PolicyBean(Parcel in) {
            this.policyName = in.readString();
            this.policyDesription = in.readString();
            this.policyType = in.readInt();
        }

        /**
         * Used by the root's Parcel constructor to build each element of policy.
         */
        public static final Creator<PolicyBean> CREATOR = new Creator<PolicyBean>() {
            @Override
            public PolicyBean createFromParcel(Parcel source) {
                return new PolicyBean(source);
            }

            @Override
            public PolicyBean[] newArray(int size) {
                return new PolicyBean[size];
            }
        };
    }

    /**
     * One room type of the hotel, with its own picture group, rate plans and facilities. Several
     * values that read like yes or no answers, such as isExtraBed and noSmoking, are kept as
     * strings and copied through unchanged.
     */
    public static class RoomInfoListBean implements Parcelable {

        private int roomId;
        private String roomNameCn;
        private String roomNameEn;
        private String area;
        private String isExtraBed;
        private String bedDescription;
        private String isExtraBedNum;
        private String noSmoking;
        private String floor;
        /**
         * roomLowestPrice is a double that is stored as set; nothing in this class computes it
         * from the rate plans.
         */
        private double roomLowestPrice;
        /**
         * pictures has type PicturesBeanX, not the hotel-level PicturesBean, so the two groups
         * have different list element types.
         */
        private PicturesBeanX pictures;
        /**
         * expandFlag is kept with the data fields and parceled like them. Its value after
         * unparceling is whatever the sender had set.
         */
        private boolean expandFlag;
        private List<RatePlanInfoBean> ratePlanInfo;
        /**
         * This facilities list holds FacilitiesBean objects, each with a code, a name and
         * sub-facilities, unlike the root's plain string list.
         */
        private List<FacilitiesBean> facilities;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomNameCn() {
            return roomNameCn;
        }

        public void setRoomNameCn(String roomNameCn) {
            this.roomNameCn = roomNameCn;
        }

        public String getRoomNameEn() {
            return roomNameEn;
        }

        public void setRoomNameEn(String roomNameEn) {
            this.roomNameEn = roomNameEn;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getIsExtraBed() {
            return isExtraBed;
        }

        public void setIsExtraBed(String isExtraBed) {
            this.isExtraBed = isExtraBed;
        }

        public String getBedDescription() {
            return bedDescription;
        }

        public void setBedDescription(String bedDescription) {
            this.bedDescription = bedDescription;
        }

        public String getIsExtraBedNum() {
            return isExtraBedNum;
        }

        public void setIsExtraBedNum(String isExtraBedNum) {
            this.isExtraBedNum = isExtraBedNum;
        }

        public String getNoSmoking() {
            return noSmoking;
        }

        public void setNoSmoking(String noSmoking) {
            this.noSmoking = noSmoking;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public double getRoomLowestPrice() {
            return roomLowestPrice;
        }

        public void setRoomLowestPrice(double roomLowestPrice) {
            this.roomLowestPrice = roomLowestPrice;
        }

        public PicturesBeanX getPictures() {
            return pictures;
        }

        public void setPictures(PicturesBeanX pictures) {
            this.pictures = pictures;
        }

        public boolean isExpandFlag() {
            return expandFlag;
        }

        public void setExpandFlag(boolean expandFlag) {
            this.expandFlag = expandFlag;
        }

        public List<RatePlanInfoBean> getRatePlanInfo() {
            return ratePlanInfo;
        }

        public void setRatePlanInfo(List<RatePlanInfoBean> ratePlanInfo) {
            this.ratePlanInfo = ratePlanInfo;
        }

        public List<FacilitiesBean> getFacilities() {
            return facilities;
        }

        public void setFacilities(List<FacilitiesBean> facilities) {
            this.facilities = facilities;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order differs from the field declaration order: roomLowestPrice and pictures
         * come right after bedDescription, and expandFlag comes last. Only the match with the
         * Parcel constructor matters, so a new field has to be added at the same point in both
         * methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.roomId);
            dest.writeString(this.roomNameCn);
            dest.writeString(this.roomNameEn);
            dest.writeString(this.area);
            dest.writeString(this.isExtraBed);
            dest.writeString(this.bedDescription);
            // Written as 8 bytes, so a price such as 199.5 is read back as the same double.
            dest.writeDouble(this.roomLowestPrice);
            // flags is passed on to PicturesBeanX and from there to each PicsBean.
            dest.writeParcelable(this.pictures, flags);
            dest.writeString(this.isExtraBedNum);
            dest.writeString(this.noSmoking);
            dest.writeString(this.floor);
            dest.writeTypedList(this.ratePlanInfo);
            dest.writeTypedList(this.facilities);
            // The boolean goes in as byte 1 or 0 at the very end, after both typed lists.
            dest.writeByte(this.expandFlag ? (byte) 1 : (byte) 0);
        }

        public RoomInfoListBean() {
        }

        /**
         * Reads the fields in writeToParcel's order. For example, the double is read right after
         * bedDescription, before isExtraBedNum, even though isExtraBedNum is declared earlier.
         */
        protected RoomInfoListBean(Parcel in) {
            this.roomId = in.readInt();
            this.roomNameCn = in.readString();
            this.roomNameEn = in.readString();
            this.area = in.readString();
            this.isExtraBed = in.readString();
            this.bedDescription = in.readString();
            this.roomLowestPrice = in.readDouble();
            // PicturesBeanX's class loader lets readParcelable find the nested class named in the
            // parcel. A null pictures comes back as null.
            this.pictures = in.readParcelable(PicturesBeanX.class.getClassLoader());
            this.isExtraBedNum = in.readString();
            this.noSmoking = in.readString();
            this.floor = in.readString();
            this.ratePlanInfo = in.createTypedArrayList(RatePlanInfoBean.CREATOR);
            this.facilities = in.createTypedArrayList(FacilitiesBean.CREATOR);
            // Any non-zero byte gives true, matching the 1 written for true.
            this.expandFlag = in.readByte() != 0;
        }

        /**
         * Used by the root's Parcel constructor to build each element of roomInfoList.
         */
        public static final Creator<RoomInfoListBean> CREATOR = new Creator<RoomInfoListBean>() {
            @Override
            public RoomInfoListBean createFromParcel(Parcel source) {
                return new RoomInfoListBean(source);
            }

            @Override
            public RoomInfoListBean[] newArray(int size) {
                return new RoomInfoListBean[size];
            }
        };

        /**
         * One rate plan of a room. It holds descriptive strings, several ints, a cancel rule,
         * three prices, promotion rules and a per-date price list.
         */
        public static class RatePlanInfoBean implements Parcelable {

            private String id;
            private String name;
            private String bedType;
            private String bedInfo;
            private String breakfast;
            private String mealInfo;
            private String broadband;
            private String networkInfo;
            private boolean instantConfirm;
            private String confirmName;
            private String confirmDesc;
            /**
             * guestType, invoiceType and maxOccupancy are plain ints; this class neither checks
             * their range nor gives them meaning.
             */
            private int guestType;
            private int invoiceType;
            private int maxOccupancy;
            private CancelBean cancel;
            /**
             * restNum is an int copied as set. Nothing here lowers it or compares it with
             * maxOccupancy.
             */
            private int restNum;
            /**
             * The three doubles are independent values: the code never adds taxAndFeePrice to
             * ratePrice or averages the priceCalendar entries into averagePrice.
             */
            private double averagePrice;
            private double ratePrice;
            private double taxAndFeePrice;
            private List<PromotionRulesBean> promotionRules;
            private List<PriceCalendarBean> priceCalendar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBedType() {
                return bedType;
            }

            public void setBedType(String bedType) {
                this.bedType = bedType;
            }

            public String getBedInfo() {
                return bedInfo;
            }

            public void setBedInfo(String bedInfo) {
                this.bedInfo = bedInfo;
            }

            public String getBreakfast() {
                return breakfast;
            }

            public void setBreakfast(String breakfast) {
                this.breakfast = breakfast;
            }

            public String getMealInfo() {
                return mealInfo;
            }

            public void setMealInfo(String mealInfo) {
                this.mealInfo = mealInfo;
            }

            public String getBroadband() {
                return broadband;
            }

            public void setBroadband(String broadband) {
                this.broadband = broadband;
            }

            public String getNetworkInfo() {
                return networkInfo;
            }

            public void setNetworkInfo(String networkInfo) {
                this.networkInfo = networkInfo;
            }

            public int getGuestType() {
                return guestType;
            }

            public void setGuestType(int guestType) {
                this.guestType = guestType;
            }

            public boolean isInstantConfirm() {
                return instantConfirm;
            }

            public void setInstantConfirm(boolean instantConfirm) {
                this.instantConfirm = instantConfirm;
            }

            public String getConfirmName() {
                return confirmName;
            }

            public void setConfirmName(String confirmName) {
                this.confirmName = confirmName;
            }

            public String getConfirmDesc() {
                return confirmDesc;
            }

            public void setConfirmDesc(String confirmDesc) {
                this.confirmDesc = confirmDesc;
            }

            public int getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(int invoiceType) {
                this.invoiceType = invoiceType;
            }

            public int getMaxOccupancy() {
                return maxOccupancy;
            }

            public void setMaxOccupancy(int maxOccupancy) {
                this.maxOccupancy = maxOccupancy;
            }

            public CancelBean getCancel() {
                return cancel;
            }

            public void setCancel(CancelBean cancel) {
                this.cancel = cancel;
            }

            public int getRestNum() {
                return restNum;
            }

            public void setRestNum(int restNum) {
                this.restNum = restNum;
            }

            public double getAveragePrice() {
                return averagePrice;
            }

            public void setAveragePrice(double averagePrice) {
                this.averagePrice = averagePrice;
            }

            public double getRatePrice() {
                return ratePrice;
            }

            public void setRatePrice(double ratePrice) {
                this.ratePrice = ratePrice;
            }

            public double getTaxAndFeePrice() {
                return taxAndFeePrice;
            }

            public void setTaxAndFeePrice(double taxAndFeePrice) {
                this.taxAndFeePrice = taxAndFeePrice;
            }

            public List<PromotionRulesBean> getPromotionRules() {
                return promotionRules;
            }

            public void setPromotionRules(List<PromotionRulesBean> promotionRules) {
                this.promotionRules = promotionRules;
            }

            public List<PriceCalendarBean> getPriceCalendar() {
                return priceCalendar;
            }

            public void setPriceCalendar(List<PriceCalendarBean> priceCalendar) {
                this.priceCalendar = priceCalendar;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 21 values: eight strings, guestType, the instantConfirm byte, two strings,
             * invoiceType, maxOccupancy, cancel, restNum, three doubles and two typed lists. The
             * constructor reads the same 21 values in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.bedType);
                dest.writeString(this.bedInfo);
                dest.writeString(this.breakfast);
                dest.writeString(this.mealInfo);
                dest.writeString(this.broadband);
                dest.writeString(this.networkInfo);
                // guestType is written before instantConfirm, the reverse of their declaration
                // order; the constructor keeps this order.
                dest.writeInt(this.guestType);
                // true is stored as byte 1 and false as byte 0.
                dest.writeByte(this.instantConfirm ? (byte) 1 : (byte) 0);
                dest.writeString(this.confirmName);
                dest.writeString(this.confirmDesc);
                dest.writeInt(this.invoiceType);
                dest.writeInt(this.maxOccupancy);
                // cancel is written with its class name in front, so a null cancel is carried as
                // null.
                dest.writeParcelable(this.cancel, flags);
                dest.writeInt(this.restNum);
                // The three price doubles go in the order average, rate, tax and fee, which the
                // constructor repeats.
                dest.writeDouble(this.averagePrice);
                dest.writeDouble(this.ratePrice);
                dest.writeDouble(this.taxAndFeePrice);
                dest.writeTypedList(this.promotionRules);
                dest.writeTypedList(this.priceCalendar);
            }

            public RatePlanInfoBean() {
            }

            /**
             * Rebuilds a rate plan by reading the 21 values in writeToParcel's order.
             */
            protected RatePlanInfoBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.bedType = in.readString();
                this.bedInfo = in.readString();
                this.breakfast = in.readString();
                this.mealInfo = in.readString();
                this.broadband = in.readString();
                this.networkInfo = in.readString();
                this.guestType = in.readInt();
                this.instantConfirm = in.readByte() != 0;
                this.confirmName = in.readString();
                this.confirmDesc = in.readString();
                this.invoiceType = in.readInt();
                this.maxOccupancy = in.readInt();
                // CancelBean's class loader lets readParcelable resolve the nested class named in
                // the parcel.
                this.cancel = in.readParcelable(CancelBean.class.getClassLoader());
                this.restNum = in.readInt();
                this.averagePrice = in.readDouble();
                this.ratePrice = in.readDouble();
                this.taxAndFeePrice = in.readDouble();
                this.promotionRules = in.createTypedArrayList(PromotionRulesBean.CREATOR);
                // Each calendar entry is rebuilt by PriceCalendarBean.CREATOR. A stored count of 3
                // gives three entries in their original order.
                this.priceCalendar = in.createTypedArrayList(PriceCalendarBean.CREATOR);
            }

            /**
             * Used by RoomInfoListBean's constructor to build each element of ratePlanInfo.
             */
            public static final Creator<RatePlanInfoBean> CREATOR = new Creator<RatePlanInfoBean>() {
                @Override
                public RatePlanInfoBean createFromParcel(Parcel source) {
                    return new RatePlanInfoBean(source);
                }

                @Override
                public RatePlanInfoBean[] newArray(int size) {
                    return new RatePlanInfoBean[size];
                }
            };

            /**
             * Cancel rule of a rate plan: an int type plus a name and a description, copied as
             * given.
             */
            public static class CancelBean implements Parcelable {

                private int type;
                private String name;
                private String desc;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes type, name and desc; the constructor reads the int first and then the two
                 * strings.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.type);
                    dest.writeString(this.name);
                    dest.writeString(this.desc);
                }

                public CancelBean() {
                }

                /**
                 * Reads the three values in write order.
                 */
                protected CancelBean(Parcel in) {
                    this.type = in.readInt();
                    this.name = in.readString();
                    this.desc = in.readString();
                }

                public static final Creator<CancelBean> CREATOR = new Creator<CancelBean>() {
                    @Override
                    public CancelBean createFromParcel(Parcel source) {
                        return new CancelBean(source);
                    }

                    @Override
                    public CancelBean[] newArray(int size) {
                        return new CancelBean[size];
                    }
                };
            }

            /**
             * One promotion attached to a rate plan, held as a code string and a description
             * string.
             */
            public static class PromotionRulesBean implements Parcelable {

                private String code;
                private String desc;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes code and then desc; the constructor reads them in the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.code);
                    dest.writeString(this.desc);
                }

                public PromotionRulesBean() {
                }

                protected PromotionRulesBean(Parcel in) {
                    this.code = in.readString();
                    this.desc = in.readString();
                }

                public static final Creator<PromotionRulesBean> CREATOR = new Creator<PromotionRulesBean>() {
                    @Override
                    public PromotionRulesBean createFromParcel(Parcel source) {
                        return new PromotionRulesBean(source);
                    }

                    @Override
                    public PromotionRulesBean[] newArray(int size) {
                        return new PromotionRulesBean[size];
                    }
                };
            }

            /**
             * One dated price entry of a rate plan. date is a string, and the three doubles are
             * stored and parceled exactly as set, with no sum or check between them.
             */
            public static class PriceCalendarBean implements Parcelable {

                private String date;
                private double prices;
                private double roomRate;
                private double taxAndFee;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public double getPrices() {
                    return prices;
                }

                public void setPrices(double prices) {
                    this.prices = prices;
                }

                public double getRoomRate() {
                    return roomRate;
                }

                public void setRoomRate(double roomRate) {
                    this.roomRate = roomRate;
                }

                public double getTaxAndFee() {
                    return taxAndFee;
                }

                public void setTaxAndFee(double taxAndFee) {
                    this.taxAndFee = taxAndFee;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the date and then the three doubles in declaration order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.date);
                    dest.writeDouble(this.prices);
                    dest.writeDouble(this.roomRate);
                    dest.writeDouble(this.taxAndFee);
                }

                public PriceCalendarBean() {
                }

                /**
                 * Reads the string first and then the doubles in the order prices, roomRate,
                 * taxAndFee. Reordering the reads would swap the values without any error.
                 */
                protected PriceCalendarBean(Parcel in) {
                    this.date = in.readString();
                    this.prices = in.readDouble();
                    this.roomRate = in.readDouble();
                    this.taxAndFee = in.readDouble();
                }

                public static final Creator<PriceCalendarBean> CREATOR = new Creator<PriceCalendarBean>() {
                    @Override
                    public PriceCalendarBean createFromParcel(Parcel source) {
                        return new PriceCalendarBean(source);
                    }

                    @Override
                    public PriceCalendarBean[] newArray(int size) {
                        return new PriceCalendarBean[size];
                    }
                };
            }
        }

        /**
         * Picture group of a room. It has the same shape as PicturesBean but a list of PicsBean,
         * and it is a separate class, so a change to one does not reach the other.
         */
        public static class PicturesBeanX implements Parcelable {

            private int picCount;
            private List<PicsBean> pics;

            public int getPicCount() {
                return picCount;
            }

            public void setPicCount(int picCount) {
                this.picCount = picCount;
            }

            public List<PicsBean> getPics() {
                return pics;
            }

            public void setPics(List<PicsBean> pics) {
                this.pics = pics;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes picCount and then the typed pics list. As in PicturesBean, the count is not
             * tied to the list size.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.picCount);
                dest.writeTypedList(this.pics);
            }

            public PicturesBeanX() {
            }

            /**
             * Reads the count and then the list, using PicsBean.CREATOR for each element.
             */
            protected PicturesBeanX(Parcel in) {
                this.picCount = in.readInt();
                this.pics = in.createTypedArrayList(PicsBean.CREATOR);
            }

            public static final Creator<PicturesBeanX> CREATOR = new Creator<PicturesBeanX>() {
                @Override
                public PicturesBeanX createFromParcel(Parcel source) {
                    return new PicturesBeanX(source);
                }

                @Override
                public PicturesBeanX[] newArray(int size) {
                    return new PicturesBeanX[size];
                }
            };

            /**
             * One room picture: a name, a path and a firstPic flag, parceled the same way as
             * PicInfosBean.
             */
            public static class PicsBean implements Parcelable {

                private String picName;
                private boolean firstPic;
                private String path;

                public String getPicName() {
                    return picName;
                }

                public void setPicName(String picName) {
                    this.picName = picName;
                }

                public boolean isFirstPic() {
                    return firstPic;
                }

                public void setFirstPic(boolean firstPic) {
                    this.firstPic = firstPic;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes picName, the flag as byte 1 or 0, then path.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.picName);
                    dest.writeByte(this.firstPic ? (byte) 1 : (byte) 0);
                    dest.writeString(this.path);
                }

                public PicsBean() {
                }

                /**
                 * A non-zero byte becomes true; the two strings are read around it in write order.
                 */
                protected PicsBean(Parcel in) {
                    this.picName = in.readString();
                    this.firstPic = in.readByte() != 0;
                    this.path = in.readString();
                }

                public static final Creator<PicsBean> CREATOR = new Creator<PicsBean>() {
                    @Override
                    public PicsBean createFromParcel(Parcel source) {
                        return new PicsBean(source);
                    }

                    @Override
                    public PicsBean[] newArray(int size) {
                        return new PicsBean[size];
                    }
                };
            }
        }

        /**
         * One facility group of a room: an int code, a name and a list of sub-facilities.
         */
        public static class FacilitiesBean implements Parcelable {

            private int code;
            private String name;
            private List<TmpSubFacilitiesBean> tmpSubFacilities;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<TmpSubFacilitiesBean> getTmpSubFacilities() {
                return tmpSubFacilities;
            }

            public void setTmpSubFacilities(List<TmpSubFacilitiesBean> tmpSubFacilities) {
                this.tmpSubFacilities = tmpSubFacilities;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the code, the name and then the typed sub-list; the constructor follows the
             * same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.code);
                dest.writeString(this.name);
                dest.writeTypedList(this.tmpSubFacilities);
            }

            public FacilitiesBean() {
            }

            /**
             * Reads code, name and tmpSubFacilities, with each sub-facility built by
             * TmpSubFacilitiesBean.CREATOR.
             */
            protected FacilitiesBean(Parcel in) {
                this.code = in.readInt();
                this.name = in.readString();
                this.tmpSubFacilities = in.createTypedArrayList(TmpSubFacilitiesBean.CREATOR);
            }

            /**
             * Used by RoomInfoListBean's constructor to build each element of facilities.
             */
            public static final Creator<FacilitiesBean> CREATOR = new Creator<FacilitiesBean>() {
                @Override
                public FacilitiesBean createFromParcel(Parcel source) {
                    return new FacilitiesBean(source);
                }

                @Override
                public FacilitiesBean[] newArray(int size) {
                    return new FacilitiesBean[size];
                }
            };

            /**
             * One sub-facility: two ints and a name, with no check on the int values.
             */
            public static class TmpSubFacilitiesBean implements Parcelable {

                private int subCode;
                private int subType;
                private String subName;

                public int getSubCode() {
                    return subCode;
                }

                public void setSubCode(int subCode) {
                    this.subCode = subCode;
                }

                public int getSubType() {
                    return subType;
                }

                public void setSubType(int subType) {
                    this.subType = subType;
                }

                public String getSubName() {
                    return subName;
                }

                public void setSubName(String subName) {
                    this.subName = subName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes subCode, subType and subName in that order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.subCode);
                    dest.writeInt(this.subType);
                    dest.writeString(this.subName);
                }

                public TmpSubFacilitiesBean() {
                }

                /**
                 * Reads the two ints in write order, then the name. Swapping the two readInt calls
                 * would exchange subCode and subType without any error.
                 */
                protected TmpSubFacilitiesBean(Parcel in) {
                    this.subCode = in.readInt();
                    this.subType = in.readInt();
                    this.subName = in.readString();
                }

                public static final Creator<TmpSubFacilitiesBean> CREATOR = new Creator<TmpSubFacilitiesBean>() {
                    @Override
                    public TmpSubFacilitiesBean createFromParcel(Parcel source) {
                        return new TmpSubFacilitiesBean(source);
                    }

                    @Override
                    public TmpSubFacilitiesBean[] newArray(int size) {
                        return new TmpSubFacilitiesBean[size];
                    }
                };
            }
        }
    }

    /**
     * Plain holder for one comment. It has no Parcelable support, so it exists only in memory
     * inside HotelDetailVO and is absent from the parcel form.
     */
    public static class  CommentBean{

        /**
         * amount is an int and level a float. Both are copied as set, with no range check.
         */
        private int    amount;
        private String content;
        /**
         * imgurl holds ImagesBean entries, which are also plain objects and not parcelable.
         */
        private List<ImagesBean> imgurl;
        private String nickName;
        private float  level;

        public float getLevel() {
            return level;
        }

        public void setLevel(float level) {
            this.level = level;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        /**
         * mobile, userAvatar and createDate are declared between the accessors. Java lets those
         * accessors use the fields no matter where they are declared.
         */
        private String mobile;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        private String userAvatar;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        private String createDate;

        public List<ImagesBean> getImgurl() {
            return imgurl;
        }

        public void setImgurl(List<ImagesBean> imgurl) {
            this.imgurl = imgurl;
        }
    }

    /**
     * Four strings for one entry of a comment's imgurl list. Like CommentBean it is not
     * Parcelable, so it never crosses a parcel.
     */
    public static class ImagesBean
    {
        private String url;
        private String thumb;
        private String basic;
        private String pcMedium;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBasic() {
            return basic;
        }

        public void setBasic(String basic) {
            this.basic = basic;
        }

        public String getPcMedium() {
            return pcMedium;
        }

        public void setPcMedium(String pcMedium) {
            this.pcMedium = pcMedium;
        }
    }


    /**
     * Accessors for comment sit after the nested classes. A value set here lives only in this
     * object and is not written by writeToParcel.
     */
    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }
}
