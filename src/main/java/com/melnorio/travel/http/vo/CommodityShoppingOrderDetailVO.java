/*
 * Describes one goods order: buyer name, phone and address, quantity, specification, freight,
 * total, status, logistics fields, a nested seller record, a list of image entries and a list of
 * check records. The class and all three nested types implement Serializable, so it can be
 * serialized whole if the list implementations allow it. Every field is read-only through getters.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取购物订单详情；购物新增退款等接口的返回数据
 */
public class CommodityShoppingOrderDetailVO implements Serializable {
    private String address;
    /**
     * amount is a String while freight is an int and total is a float, so combining them, for
     * example summing goods and freight, needs parsing and mixed-type arithmetic by the caller.
     */
    private String amount;
    private boolean arbitration;
    private boolean comment;
    private int freight;
    private int id;
    private List<CommodityShoppingOrderDetailVO.ImgUrlBean> imgUrl;
    private String logisticsId;
    private String logisticsInfo;
    private String name;
    /**
     * This list is named orderCheck here but orderChecks in the other detail records, so code that
     * reads either by name must use the matching spelling.
     */
    private List<CommodityShoppingOrderDetailVO.OrderCheckBean> orderCheck;
    private String phone;
    private int poiId;
    private boolean refund;
    /**
     * salesReturn is a flag distinct from refund; nothing in this class relates the two to each
     * other or to the status strings.
     */
    private boolean salesReturn;
    private CommodityShoppingOrderDetailVO.ShoppingBean shopping;
    private int shoppingId;
    private String sn;
    private String specification;
    private String status;
    private String statusText;
    private float total;
    private String userName;

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isArbitration() {
        return arbitration;
    }

    public boolean isComment() {
        return comment;
    }

    public int getFreight() {
        return freight;
    }

    public int getId() {
        return id;
    }

    public List<CommodityShoppingOrderDetailVO.ImgUrlBean> getImgUrl() {
        return imgUrl;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public String getName() {
        return name;
    }

    public List<CommodityShoppingOrderDetailVO.OrderCheckBean> getOrderCheck() {
        return orderCheck;
    }

    public String getPhone() {
        return phone;
    }

    public int getPoiId() {
        return poiId;
    }

    public boolean isRefund() {
        return refund;
    }

    public boolean isSalesReturn() {
        return salesReturn;
    }

    public CommodityShoppingOrderDetailVO.ShoppingBean getShopping() {
        return shopping;
    }

    public int getShoppingId() {
        return shoppingId;
    }

    public String getSn() {
        return sn;
    }

    public String getSpecification() {
        return specification;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public float getTotal() {
        return total;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each image entry pairs a thumb string with a url string; either may be null if unassigned.
     */
    public static class ImgUrlBean implements Serializable {
        private String thumb;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class OrderCheckBean implements Serializable {
        private String checkDate;
        private String checkResult;
        private String checkType;

        public String getCheckDate() {
            return checkDate;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getCheckType() {
            return checkType;
        }
    }

    /**
     * A seller record with address, name and telephone, read-only like the outer class.
     */
    public static class ShoppingBean implements Serializable {
        private String address;
        private String name;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
