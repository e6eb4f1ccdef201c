/*
 * Holds the data shown before a hotel order is confirmed: dates, contact, bed and breakfast text,
 * cancel rules, facilities, a per-date price calendar, room detail, and the room and rate plan
 * ids. The class and all four nested beans implement Serializable. The whole graph can therefore
 * pass through Java serialization, provided each list instance is serializable too. Getters only;
 * nothing is assigned here.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 房型列表信息的返回数据
 */
public class HotelOrderBeforeConfirmVO implements Serializable {
    /**
     * bedType and breakfast appear both here and in roomDetail; the two copies are separate
     * fields, and this class does not keep them in step.
     */
    private String bedType;
    private String breakfast;
    private HotelOrderBeforeConfirmVO.CancelBean cancel;
    /**
     * Dates are Strings, so any night count must come from parsing them; the price calendar pairs
     * each date string with a float price.
     */
    private String checkInDate;
    private String checkOutDate;
    private String confirmDesc;
    private String confirmName;
    private String contactName;
    private String contactPhone;
    private List<HotelOrderBeforeConfirmVO.FacilitiesBean> facilities;
    private String hotelId;
    /**
     * invoiceType and restNum are ints that read 0 when unset, so 0 cannot be told apart from a
     * missing value.
     */
    private int invoiceType;
    private List<HotelOrderBeforeConfirmVO.PriceCalendarBean> priceCalendar;
    private String ratePlanId;
    private String ratePlanName;
    private int restNum;
    private HotelOrderBeforeConfirmVO.RoomDetailBean roomDetail;
    private String roomId;

    public String getBedType() {
        return bedType;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public HotelOrderBeforeConfirmVO.CancelBean getCancel() {
        return cancel;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getConfirmDesc() {
        return confirmDesc;
    }

    public String getConfirmName() {
        return confirmName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public List<HotelOrderBeforeConfirmVO.FacilitiesBean> getFacilities() {
        return facilities;
    }

    public String getHotelId() {
        return hotelId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public List<HotelOrderBeforeConfirmVO.PriceCalendarBean> getPriceCalendar() {
        return priceCalendar;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    public String getRatePlanName() {
        return ratePlanName;
    }

    public int getRestNum() {
        return restNum;
    }

    public HotelOrderBeforeConfirmVO.RoomDetailBean getRoomDetail() {
        return roomDetail;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Cancel rule held as a name and description string pair.
     */
    public static class CancelBean implements Serializable {
        private String desc;
        private String name;

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }
    }

    public static class FacilitiesBean implements Serializable {
        private String name;
        private List<HotelOrderBeforeConfirmVO.FacilitiesBean.TmpSubFacilitiesBean> tmpSubFacilities;

        public String getName() {
            return name;
        }

        public List<HotelOrderBeforeConfirmVO.FacilitiesBean.TmpSubFacilitiesBean> getTmpSubFacilities() {
            return tmpSubFacilities;
        }

        /**
         * Sub-facility nested inside a facility group, holding only subName; reading all names
         * takes a loop over facilities and then over each tmpSubFacilities list.
         */
        public static class TmpSubFacilitiesBean implements Serializable {
            private String subName;

            public String getSubName() {
                return subName;
            }
        }
    }

    /**
     * One calendar entry; prices holds a single float for its date, and summing entries such as
     * 300.0 and 320.0 gives 620.0.
     */
    public static class PriceCalendarBean implements Serializable {
        private String date;
        private float prices;

        public String getDate() {
            return date;
        }

        public float getPrices() {
            return prices;
        }
    }

    /**
     * Room detail where area, floor, networkInfo and noSmoking are all Strings, returned as
     * stored.
     */
    public static class RoomDetailBean implements Serializable {
        private String area;
        private String bedType;
        private String breakfast;
        private String floor;
        private String networkInfo;
        private String noSmoking;

        public String getArea() {
            return area;
        }

        public String getBedType() {
            return bedType;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public String getFloor() {
            return floor;
        }

        public String getNetworkInfo() {
            return networkInfo;
        }

        public String getNoSmoking() {
            return noSmoking;
        }
    }
}
