/*
 * Holds what a scenic ticket booking form needs: product and sight ids, purchase count limits,
 * booking and refund lead times, ticket pickup rules, notices, prefilled pickup contact data and a
 * per-date price calendar. Two nested beans carry the calendar rows and the admission voucher
 * details. Every value is stored as given and read back unchanged; numbers that act as codes, such
 * as drawType, custInfoLimit and certificateType, are kept raw with no interpretation in this
 * class.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class TicketSightsReserveVO {

    /**
     * productId : 1625
     * resourceId : 879
     * productName : 门票
     * scenicId : 65336
     * limitNumLow : 0
     * limitNumHigh : 4
     * info : 无
     * indate : 至 2018-02-05
     * advanceDay : 0
     * advanceHour : 12
     * returnDay : 0
     * returnHour : 2
     * priceCalendar : [{"departDate":"20180228","salePrice":"255","childPrice":"255"},{"departDate":"20180229","salePrice":"300","childPrice":"3000"},{"departDate":"20180305","salePrice":"200","childPrice":"200"}]
     * drawType : 2
     * drawAddress : 无
     * custInfoLimit : 2
     * certificateType : 3
     * enterCertisficate : 2
     * bookNotice : null
     * enterCertisficateNotes : null
     * admissionVoucher : null
     * drawUserName : null
     * drawIdentityNo : null
     * drawMobile : null
     */

    private int productId;
    private int resourceId;
    private String productName;
    /**
     * A String here although productId and resourceId are ints, so comparisons with it have to be
     * textual.
     */
    private String scenicId;
    /**
     * limitNumLow and limitNumHigh bound the ticket count; nothing here checks that low does not
     * exceed high, and in the sample above low is 0.
     */
    private int limitNumLow;
    private int limitNumHigh;
    private String info;
    /**
     * Free text rather than a parsed date, so this class offers no way to compare it with other
     * dates.
     */
    private String indate;
    /**
     * advanceDay, advanceHour, returnDay and returnHour are separate whole numbers, and no
     * combined lead time is computed here.
     */
    private int advanceDay;
    private int advanceHour;
    private int returnDay;
    private int returnHour;
    private int drawType;
    private String drawAddress;
    private int custInfoLimit;
    /**
     * certificateType is a String while the related enterCertisficate is an int; both stay as raw
     * codes.
     */
    private String certificateType;
    /**
     * The spelling enterCertisficate is shared by this field, its accessors and
     * enterCertisficateNotes, so it has to stay as written to keep the names matched.
     */
    private int enterCertisficate;
    private String bookNotice;
    private String enterCertisficateNotes;

    private String drawUserName;//有的情况下会自动填有的情况下需要自己输入，
    /**
     * drawUserName, drawIdentityNo and drawMobile may arrive null, as in the sample, and each can
     * be overwritten through its setter.
     */
    private String drawIdentityNo;
    private String drawMobile;

    /**
     * The sample shows null; when present it is a nested object with three text fields, not a
     * plain string.
     */
    private AdmissionVoucherBean admissionVoucher;


    /**
     * One entry per date; the getter returns the stored list itself, and nothing here sorts it or
     * removes duplicate dates.
     */
    private List<PriceCalendarBean> priceCalendar;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getBookNotice() {
        return bookNotice;
    }

    public void setBookNotice(String bookNotice) {
        this.bookNotice = bookNotice;
    }

    public String getEnterCertisficateNotes() {
        return enterCertisficateNotes;
    }

    public void setEnterCertisficateNotes(String enterCertisficateNotes) {
        this.enterCertisficateNotes = enterCertisficateNotes;
    }

    public AdmissionVoucherBean getAdmissionVoucher() {
        return admissionVoucher;
    }

    public void setAdmissionVoucher(AdmissionVoucherBean admissionVoucher) {
        this.admissionVoucher = admissionVoucher;
    }

    public int getLimitNumLow() {
        return limitNumLow;
    }

    public void setLimitNumLow(int limitNumLow) {
        this.limitNumLow = limitNumLow;
    }

    public int getLimitNumHigh() {
        return limitNumHigh;
    }

    public void setLimitNumHigh(int limitNumHigh) {
        this.limitNumHigh = limitNumHigh;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public int getAdvanceDay() {
        return advanceDay;
    }

    public void setAdvanceDay(int advanceDay) {
        this.advanceDay = advanceDay;
    }

    public int getAdvanceHour() {
        return advanceHour;
    }

    public void setAdvanceHour(int advanceHour) {
        this.advanceHour = advanceHour;
    }

    public int getReturnDay() {
        return returnDay;
    }

    public void setReturnDay(int returnDay) {
        this.returnDay = returnDay;
    }

    public int getReturnHour() {
        return returnHour;
    }

    public void setReturnHour(int returnHour) {
        this.returnHour = returnHour;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public String getDrawAddress() {
        return drawAddress;
    }

    public void setDrawAddress(String drawAddress) {
        this.drawAddress = drawAddress;
    }

    public int getCustInfoLimit() {
        return custInfoLimit;
    }

    public void setCustInfoLimit(int custInfoLimit) {
        this.custInfoLimit = custInfoLimit;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public int getEnterCertisficate() {
        return enterCertisficate;
    }

    public void setEnterCertisficate(int enterCertisficate) {
        this.enterCertisficate = enterCertisficate;
    }

    public String getDrawUserName() {
        return drawUserName;
    }

    public void setDrawUserName(String drawUserName) {
        this.drawUserName = drawUserName;
    }

    public String getDrawIdentityNo() {
        return drawIdentityNo;
    }

    public void setDrawIdentityNo(String drawIdentityNo) {
        this.drawIdentityNo = drawIdentityNo;
    }

    public String getDrawMobile() {
        return drawMobile;
    }

    public void setDrawMobile(String drawMobile) {
        this.drawMobile = drawMobile;
    }

    public List<PriceCalendarBean> getPriceCalendar() {
        return priceCalendar;
    }

    public void setPriceCalendar(List<PriceCalendarBean> priceCalendar) {
        this.priceCalendar = priceCalendar;
    }

    /**
     * One calendar day: the date text plus adult and child prices, all kept as Strings with no
     * parsing or validation here.
     */
    public static class PriceCalendarBean {
        /**
         * departDate : 20180228
         * salePrice : 255
         * childPrice : 255
         */

        private String departDate;
        /**
         * Prices are text, so the two prices for a day can differ freely and no arithmetic happens
         * in this bean.
         */
        private String salePrice;
        private String childPrice;

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getDepartDate() {
            return departDate;
        }

        public void setDepartDate(String departDate) {
            this.departDate = departDate;
        }

        public String getChildPrice() {
            return childPrice;
        }

        public void setChildPrice(String childPrice) {
            this.childPrice = childPrice;
        }
    }

    /**
     * Describes how the ticket is collected: a voucher code, its description text and a message
     * for pickup by SMS, all plain Strings.
     */
    public static class AdmissionVoucherBean {
        /**
         * admissionVoucherCode : dancho
         * admissionVoucherDesc : 取票凭证是取票码___
         * smsMessage : 短信取票_____
         */

        private String admissionVoucherCode;
        private String admissionVoucherDesc;
        private String smsMessage;

        public String getAdmissionVoucherCode() {
            return admissionVoucherCode;
        }

        public void setAdmissionVoucherCode(String admissionVoucherCode) {
            this.admissionVoucherCode = admissionVoucherCode;
        }

        public String getAdmissionVoucherDesc() {
            return admissionVoucherDesc;
        }

        public void setAdmissionVoucherDesc(String admissionVoucherDesc) {
            this.admissionVoucherDesc = admissionVoucherDesc;
        }

        public String getSmsMessage() {
            return smsMessage;
        }

        public void setSmsMessage(String smsMessage) {
            this.smsMessage = smsMessage;
        }
    }
}
