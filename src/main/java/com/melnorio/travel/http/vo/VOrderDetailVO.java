/*
 * Full detail of one rental order: car, dates, fees, deposits, peccancy handling, status and
 * store, plus nested lists of costs, handle ways and options. The outer class and each of its four
 * nested classes implement Serializable, so the whole graph can go through Java serialization. Any
 * nested type added later must also be Serializable, and the runtime list implementations must be
 * serializable too, or writing fails with NotSerializableException. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and changing fields changes it.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

public class VOrderDetailVO implements Serializable {
    private String brandModel;
    private String carConfig;
    /**
     * carDeposit, rentFee, peccancyDeposit and thawedAmount are strings, while depositReduct is a
     * float and cost amounts are ints, so arithmetic across them needs parsing first.
     */
    private String carDeposit;
    private String carId;
    private String carModelImage;
    private VOrderDetailVO.CarPeccancyBean carPeccancy;
    private boolean comment;
    private List<VOrderDetailVO.CostsBean> costs;
    /**
     * depositReduct is the only fractional numeric field in this class.
     */
    private float depositReduct;
    private String endDate;
    private List<VOrderDetailVO.HandleWaysBean> handleWays;
    private int id;
    private List<VOrderDetailVO.OptionsBean> options;
    private String peccancyDeposit;
    private String peccancyPayDate;
    /**
     * peccancyRepay is an int while the related peccancyThawed is a String, so the two need
     * different checks.
     */
    private int peccancyRepay;
    private String peccancyThawDate;
    private String peccancyThawed;
    private String prepaidDate;
    /**
     * remainingSecond is an int count of seconds; a countdown built on it must handle zero and
     * negative values itself, since nothing here clamps them.
     */
    private int remainingSecond;
    /**
     * rentDays is an int, and 0 is also its default when no value was filled.
     */
    private int rentDays;
    private String rentFee;
    private String sendCarAddr;
    private String settleNote;
    private String sn;
    private String startDate;
    /**
     * statusCode and statusText are independent strings; nothing here checks that they agree.
     */
    private String statusCode;
    private String statusText;
    /**
     * storeId is a String here but an int in VOrderListVO.ContentBean, so ids from the two classes
     * need conversion before comparing.
     */
    private String storeId;
    private String storeName;
    private String takeCarAddr;
    private String thawDate;
    private String thawedAmount;

    public String getBrandModel() {
        return brandModel;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public String getCarDeposit() {
        return carDeposit;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarModelImage() {
        return carModelImage;
    }

    public VOrderDetailVO.CarPeccancyBean getCarPeccancy() {
        return carPeccancy;
    }

    public boolean isComment() {
        return comment;
    }

    public List<VOrderDetailVO.CostsBean> getCosts() {
        return costs;
    }

    public float getDepositReduct() {
        return depositReduct;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<VOrderDetailVO.HandleWaysBean> getHandleWays() {
        return handleWays;
    }

    public int getId() {
        return id;
    }

    public List<VOrderDetailVO.OptionsBean> getOptions() {
        return options;
    }

    public String getPeccancyDeposit() {
        return peccancyDeposit;
    }

    public String getPeccancyPayDate() {
        return peccancyPayDate;
    }

    public int getPeccancyRepay() {
        return peccancyRepay;
    }

    public String getPeccancyThawDate() {
        return peccancyThawDate;
    }

    public String getPeccancyThawed() {
        return peccancyThawed;
    }

    public String getPrepaidDate() {
        return prepaidDate;
    }

    public int getRemainingSecond() {
        return remainingSecond;
    }

    public int getRentDays() {
        return rentDays;
    }

    public String getRentFee() {
        return rentFee;
    }

    public String getSendCarAddr() {
        return sendCarAddr;
    }

    public String getSettleNote() {
        return settleNote;
    }

    public String getSn() {
        return sn;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTakeCarAddr() {
        return takeCarAddr;
    }

    public String getThawDate() {
        return thawDate;
    }

    public String getThawedAmount() {
        return thawedAmount;
    }

    /**
     * Violation record for the car: the fine and proxy fee as strings, a handle-way code and text
     * pair, and a list of image strings.
     */
    public static class CarPeccancyBean implements Serializable {
        private String description;
        private String fineAmount;
        private String handleWayCode;
        private String handleWayText;
        private List<String> images;
        private String proxyFee;

        public String getDescription() {
            return description;
        }

        public String getFineAmount() {
            return fineAmount;
        }

        public String getHandleWayCode() {
            return handleWayCode;
        }

        public String getHandleWayText() {
            return handleWayText;
        }

        public List<String> getImages() {
            return images;
        }

        public String getProxyFee() {
            return proxyFee;
        }
    }

    /**
     * One cost line; its amount is an int, so values are whole units only.
     */
    public static class CostsBean implements Serializable {
        private int amount;
        private String code;
        private String name;

        public int getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each handling way carries only display text.
     */
    public static class HandleWaysBean implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * Only an amount is kept for each option, with no code or name as in CostsBean.
     */
    public static class OptionsBean implements Serializable {
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
