/*
 * Holds one store's group in a shopping cart as data objects that Android can pass between
 * components by writing them into a Parcel. ShoppingCartVO carries store-level values, coupon
 * lists and a list of ShoppingBean items. Each ShoppingBean carries one CheckedShoppingBean and a
 * list of PricesBean entries. Each class flattens itself in writeToParcel and rebuilds itself in a
 * protected constructor that reads the same values back, and its static CREATOR is how the
 * framework reaches that constructor. A Parcel carries no field names, so in every class the write
 * order and the read order must stay identical, and nested objects are written and read inside
 * their parent's sequence.
 */
package com.melnorio.travel.mall.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.library.http.vo.CouponInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the Parcel path, nothing here computes or checks a value: fields are set and read
 * through plain accessors, so totals and flags hold whatever the caller last stored.
 */
public class ShoppingCartVO implements Parcelable {

    /**
     * 店铺ID
     */
    private long merchantId;

    private long poiId;

    /**
     * 店铺名称
     */
    private String name;
    /**
     * 选中flag
     */
    private boolean selectFlag;
    /**
     * 没有选择商品时无法点击结算
     */
    private boolean unClickFlag;
    /**
     * 是否包含失效商品
     * 注意 这里是已购买的商品是否失效
     */
    private boolean invalidation;

    /**
     * 配送备注
     */
    private String remark;
    /**
     * 未结算订单总的最大快递费
     */
    private float totalFreightFee;

    /**
     * 已结算商品总价
     */
    private float totalMoney;

    /**
     * 本店铺优惠券
     */
    private CouponAvailableListVO.CouponDetailListsBean currentCoupon;

    /**
     * Two accessor pairs share this one field, getCoupons/setCoupons and
     * getCouponInfoVOS/setCouponInfoVOS, so a change made through either pair is seen by the
     * other.
     */
    private List<CouponInfoVO> coupons;

    /**
     * 本店铺可用优惠券
     */
    private ArrayList<CouponAvailableListVO.CouponDetailListsBean> usableCoupons;

    /**
     * 购物车列表
     */
    private List<ShoppingBean> shopping;

    public List<CouponInfoVO> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponInfoVO> coupons) {
        this.coupons = coupons;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public boolean isUnClickFlag() {
        return unClickFlag;
    }

    public void setUnClickFlag(boolean unClickFlag) {
        this.unClickFlag = unClickFlag;
    }

    public boolean isInvalidation() {
        return invalidation;
    }

    public void setInvalidation(boolean invalidation) {
        this.invalidation = invalidation;
    }

    public List<ShoppingBean> getShopping() {
        return shopping;
    }

    public void setShopping(List<ShoppingBean> shopping) {
        this.shopping = shopping;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public float getTotalFreightFee() {
        return totalFreightFee;
    }

    public void setTotalFreightFee(float totalFreightFee) {
        this.totalFreightFee = totalFreightFee;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public CouponAvailableListVO.CouponDetailListsBean getCurrentCoupon() {
        return currentCoupon;
    }

    public void setCurrentCoupon(CouponAvailableListVO.CouponDetailListsBean currentCoupon) {
        this.currentCoupon = currentCoupon;
    }

    /**
     * Returns the same reference as getCoupons, not a copy, so edits to the list show through both
     * getters.
     */
    public List<CouponInfoVO> getCouponInfoVOS() {
        return coupons;
    }

    public void setCouponInfoVOS(List<CouponInfoVO> coupons) {
        this.coupons = coupons;
    }

    /**
     * Typed as ArrayList rather than List, which matches what createTypedArrayList returns in the
     * Parcel constructor.
     */
    public ArrayList<CouponAvailableListVO.CouponDetailListsBean> getUsableCoupons() {
        return usableCoupons;
    }

    public void setUsableCoupons(ArrayList<CouponAvailableListVO.CouponDetailListsBean> usableCoupons) {
        this.usableCoupons = usableCoupons;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors, and none of the values
        // written here are descriptors.
        return 0;
    }

    /**
     * Write order is merchantId, poiId, name, the three flags, remark, the two fees,
     * currentCoupon, then the three lists. The Parcel constructor reads in exactly this order, so
     * any field added, removed or moved here must change there at the same position, or every
     * later value is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.merchantId);
        dest.writeLong(this.poiId);
        dest.writeString(this.name);
        // Booleans are stored as one byte each: true becomes 1 and false becomes 0, so selectFlag
        // true writes 1, which the reader turns back into true with != 0.
        dest.writeByte(this.selectFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.unClickFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.invalidation ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeFloat(this.totalFreightFee);
        dest.writeFloat(this.totalMoney);
        // writeParcelable also records the object's class name so the reader knows which CREATOR
        // to use. A null currentCoupon is written as a null marker and reads back as null.
        dest.writeParcelable(this.currentCoupon, flags);
        // writeTypedList writes a count and then each element without class names, so the reader
        // must name the element CREATOR. A null list is written as count -1 and comes back null,
        // while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.coupons);
        dest.writeTypedList(this.usableCoupons);
        dest.writeTypedList(this.shopping);
    }

    /**
     * Leaves every field at its Java default (0, false or null), so the lists stay null until a
     * setter fills them.
     */
    public ShoppingCartVO() {
    }

    /**
     * Protected, so outside code builds instances from a Parcel through CREATOR rather than
     * calling this directly.
     */
    protected ShoppingCartVO(Parcel in) {
        this.merchantId = in.readLong();
        this.poiId = in.readLong();
        this.name = in.readString();
        // Any non-zero byte counts as true, so only 0 yields false.
        this.selectFlag = in.readByte() != 0;
        this.unClickFlag = in.readByte() != 0;
        this.invalidation = in.readByte() != 0;
        this.remark = in.readString();
        this.totalFreightFee = in.readFloat();
        this.totalMoney = in.readFloat();
        // The coupon bean's class loader lets the Parcel resolve the class name that
        // writeParcelable stored.
        this.currentCoupon = in.readParcelable(CouponAvailableListVO.CouponDetailListsBean.class.getClassLoader());
        // Each list comes back as a new ArrayList even if the original was another List type,
        // because createTypedArrayList builds an ArrayList.
        this.coupons = in.createTypedArrayList(CouponInfoVO.CREATOR);
        this.usableCoupons = in.createTypedArrayList(CouponAvailableListVO.CouponDetailListsBean.CREATOR);
        // ShoppingBean.CREATOR reads each item, and each item in turn reads its own
        // CheckedShoppingBean and PricesBean list from the current Parcel position.
        this.shopping = in.createTypedArrayList(ShoppingCartVO.ShoppingBean.CREATOR);
    }

    /**
     * The Android framework looks up this public static field to recreate ShoppingCartVO from a
     * Parcel. newArray sizes arrays of the type for typed array reads.
     */
    public static final Creator<ShoppingCartVO> CREATOR = new Creator<ShoppingCartVO>() {
        @Override
        public ShoppingCartVO createFromParcel(Parcel source) {
            return new ShoppingCartVO(source);
        }

        @Override
        public ShoppingCartVO[] newArray(int size) {
            return new ShoppingCartVO[size];
        }
    };

    /**
     * One cart item inside a store group, flattened into the same Parcel stream as its parent when
     * the parent's shopping list is written.
     */
    public static class ShoppingBean implements Parcelable,Cloneable{

        /**
         * 商品ID
         */
        private long id;
        /**
         * 购物车添加商品id
         */
        private long shoppingCartId;
        /**
         * 商品名称
         */
        private String name;
        /**
         * 商品规格 斤、箱
         */
        private String measurement;
        /**
         * 商品图片
         */
        private String imgUrl;

        /**
         * 运费
         */
        private boolean freight;
        private float freightLimit;
        private float freightFee;

        /**
         * 商品是否失效 即上架时间未到或已经下架
         * true 已失效
         * false 未失效
         */
        private boolean invalidation;
        /**
         * 库存
         * true 表示有库存
         * false 表示无库存
         */
        private boolean count;
        /**
         * 选中flag
         */
        private boolean selectFlag;

        /**
         * 是否可退货
         */
        private boolean canReturn;
        /**
         * 选中几份 商品总价
         */
        private CheckedShoppingBean checkedShopping;
        /**
         * 商品多个规格
         */
        private List<PricesBean> prices;

        public float getFreightLimit() {
            return freightLimit;
        }

        public void setFreightLimit(float freightLimit) {
            this.freightLimit = freightLimit;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getShoppingCartId() {
            return shoppingCartId;
        }

        public void setShoppingCartId(long shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMeasurement() {
            return measurement;
        }

        public void setMeasurement(String measurement) {
            this.measurement = measurement;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isInvalidation() {
            return invalidation;
        }

        public void setInvalidation(boolean invalidation) {
            this.invalidation = invalidation;
        }

        public boolean isCount() {
            return count;
        }

        public void setCount(boolean count) {
            this.count = count;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }

        public boolean isFreight() {
            return freight;
        }

        public void setFreight(boolean freight) {
            this.freight = freight;
        }

        public float getFreightFee() {
            return freightFee;
        }

        public void setFreightFee(float freightFee) {
            this.freightFee = freightFee;
        }

        public CheckedShoppingBean getCheckedShopping() {
            return checkedShopping;
        }

        public void setCheckedShopping(CheckedShoppingBean checkedShopping) {
            this.checkedShopping = checkedShopping;
        }

        public boolean isCanReturn() {
            return canReturn;
        }

        public void setCanReturn(boolean canReturn) {
            this.canReturn = canReturn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is id, shoppingCartId, name, measurement, imgUrl, the freight flag, freightLimit,
         * freightFee, then invalidation, count, selectFlag and canReturn as bytes, then
         * checkedShopping and prices. The constructor below must read this same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.shoppingCartId);
            dest.writeString(this.name);
            dest.writeString(this.measurement);
            dest.writeString(this.imgUrl);
            dest.writeByte(this.freight ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.freightLimit);
            dest.writeFloat(this.freightFee);
            dest.writeByte(this.invalidation ? (byte) 1 : (byte) 0);
            dest.writeByte(this.count ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selectFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.canReturn ? (byte) 1 : (byte) 0);
            // A null checkedShopping survives the round trip as null. A non-null one is written
            // with its class name followed by its own seven values.
            dest.writeParcelable(this.checkedShopping, flags);
            dest.writeTypedList(this.prices);
        }

        public ShoppingBean() {
        }

        protected ShoppingBean(Parcel in) {
            this.id = in.readLong();
            this.shoppingCartId = in.readLong();
            this.name = in.readString();
            this.measurement = in.readString();
            this.imgUrl = in.readString();
            this.freight = in.readByte() != 0;
            this.freightLimit = in.readFloat();
            this.freightFee = in.readFloat();
            this.invalidation = in.readByte() != 0;
            this.count = in.readByte() != 0;
            this.selectFlag = in.readByte() != 0;
            this.canReturn = in.readByte() != 0;
            // CheckedShoppingBean's class loader is passed so the nested class named in the Parcel
            // can be found.
            this.checkedShopping = in.readParcelable(CheckedShoppingBean.class.getClassLoader());
            // A null prices list reads back as null; otherwise PricesBean.CREATOR rebuilds each
            // entry.
            this.prices = in.createTypedArrayList(PricesBean.CREATOR);
        }

        public static final Creator<ShoppingBean> CREATOR = new Creator<ShoppingBean>() {
            @Override
            public ShoppingBean createFromParcel(Parcel source) {
                return new ShoppingBean(source);
            }

            @Override
            public ShoppingBean[] newArray(int size) {
                return new ShoppingBean[size];
            }
        };

        /**
         * The chosen specification of an item with its price and counts. It is parcelled as a
         * whole object inside ShoppingBean, so it has its own write and read order.
         */
        public static class CheckedShoppingBean implements Parcelable {

            private int specificationId;
            private String name;
            private float price;
            private int total;
            private int checkedTotal;
            private long shoppingId;
            private float couponPrice;

            public int getSpecificationId() {
                return specificationId;
            }

            public void setSpecificationId(int specificationId) {
                this.specificationId = specificationId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getCheckedTotal() {
                return checkedTotal;
            }

            public void setCheckedTotal(int checkedTotal) {
                this.checkedTotal = checkedTotal;
            }

            public long getShoppingId() {
                return shoppingId;
            }

            public void setShoppingId(long shoppingId) {
                this.shoppingId = shoppingId;
            }

            public float getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(float couponPrice) {
                this.couponPrice = couponPrice;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is specificationId, name, price, total, checkedTotal, shoppingId,
                // couponPrice. Ints and longs take different widths, so swapping even two numeric
                // fields of different types corrupts every read after them.
                dest.writeInt(this.specificationId);
                dest.writeString(this.name);
                dest.writeFloat(this.price);
                dest.writeInt(this.total);
                dest.writeInt(this.checkedTotal);
                dest.writeLong(this.shoppingId);
                dest.writeFloat(this.couponPrice);
            }

            public CheckedShoppingBean() {
            }

            /**
             * Reads the seven values in the order writeToParcel wrote them.
             */
            protected CheckedShoppingBean(Parcel in) {
                this.specificationId = in.readInt();
                this.name = in.readString();
                this.price = in.readFloat();
                this.total = in.readInt();
                this.checkedTotal = in.readInt();
                this.shoppingId = in.readLong();
                this.couponPrice = in.readFloat();
            }

            /**
             * readParcelable finds this through the class name that writeParcelable stored in
             * ShoppingBean's parcel.
             */
            public static final Creator<CheckedShoppingBean> CREATOR = new Creator<CheckedShoppingBean>() {
                @Override
                public CheckedShoppingBean createFromParcel(Parcel source) {
                    return new CheckedShoppingBean(source);
                }

                @Override
                public CheckedShoppingBean[] newArray(int size) {
                    return new CheckedShoppingBean[size];
                }
            };
        }

        /**
         * One pricing option of an item. ShoppingBean parcels a list of these with writeTypedList,
         * so no class name is stored for each entry.
         */
        public static class PricesBean implements Parcelable {

            private int id;
            private long shoppingCommodityId;
            private String name;
            private float price;
            private int amount;
            private float discountAmount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getShoppingCommodityId() {
                return shoppingCommodityId;
            }

            public void setShoppingCommodityId(long shoppingCommodityId) {
                this.shoppingCommodityId = shoppingCommodityId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public float getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(float discountAmount) {
                this.discountAmount = discountAmount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is id, shoppingCommodityId, name, price, amount, discountAmount, matched
                // by the constructor below.
                dest.writeInt(this.id);
                dest.writeLong(this.shoppingCommodityId);
                dest.writeString(this.name);
                dest.writeFloat(this.price);
                dest.writeInt(this.amount);
                dest.writeFloat(this.discountAmount);


            }

            public PricesBean() {
            }

            protected PricesBean(Parcel in) {
                this.id = in.readInt();
                this.shoppingCommodityId = in.readLong();
                this.name = in.readString();
                this.price = in.readFloat();
                this.amount = in.readInt();
                this.discountAmount = in.readFloat();
            }

            /**
             * ShoppingBean's Parcel constructor uses this through createTypedArrayList to rebuild
             * each entry of prices.
             */
            public static final Creator<PricesBean> CREATOR = new Creator<PricesBean>() {
                @Override
                public PricesBean createFromParcel(Parcel source) {
                    return new PricesBean(source);
                }

                @Override
                public PricesBean[] newArray(int size) {
                    return new PricesBean[size];
                }
            };
        }
    }
}
