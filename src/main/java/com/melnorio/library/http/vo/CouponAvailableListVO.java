/*
 * Parcelable data holder for a merchant id and its list of coupon detail entries, with a nested
 * Parcelable class for each entry. In both classes writeToParcel writes fields in the same order
 * that the Parcel constructor reads them back, and that shared order is what keeps the Parcel
 * aligned. The outer class writes the entry list as a typed list and rebuilds it through the
 * nested CREATOR. Android uses each CREATOR to recreate instances from a Parcel and to allocate
 * arrays of them.
 */
package com.melnorio.library.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// 领取优惠券列表VO
public class CouponAvailableListVO implements Parcelable {

	private long merchantId;
	/**
	 * May be null; writeTypedList writes a null list as a -1 length, and createTypedArrayList
	 * turns that back into null.
	 */
	private List<CouponDetailListsBean> couponDetailLists;

	public long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public List<CouponDetailListsBean> getCouponDetailLists() {
		return couponDetailLists;
	}

	public void setCouponDetailLists(List<CouponDetailListsBean> couponDetailLists) {
		this.couponDetailLists = couponDetailLists;
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor: merchantId first, then the list.
		dest.writeLong(this.merchantId);
		dest.writeTypedList(this.couponDetailLists);
	}

	public CouponAvailableListVO() {
	}

	protected CouponAvailableListVO(Parcel in) {
		this.merchantId = in.readLong();
		// Rebuilds each entry with CouponDetailListsBean.CREATOR, which pairs with the
		// writeTypedList call in writeToParcel.
		this.couponDetailLists = in.createTypedArrayList(CouponDetailListsBean.CREATOR);
	}

	public static final Creator<CouponAvailableListVO> CREATOR = new Creator<CouponAvailableListVO>() {
		@Override
		public CouponAvailableListVO createFromParcel(Parcel source) {
			return new CouponAvailableListVO(source);
		}

		@Override
		public CouponAvailableListVO[] newArray(int size) {
			return new CouponAvailableListVO[size];
		}
	};

	// 优惠券明细VO
	public static class CouponDetailListsBean implements Parcelable {

		private long couponId;
		private String couponName;
		private float amount;
		private String couponType;
		private String consumeRule;
		private int lowConsumeAmount;
		private long expireBegin;
		private long expireEnd;
		private String scopeType;
		/**
		 * Written with writeList, so each Integer is stored with a value-type tag rather than as a
		 * bare int.
		 */
		private List<Integer> productIds;

		public long getCouponId() {
			return couponId;
		}

		public void setCouponId(long couponId) {
			this.couponId = couponId;
		}

		public String getCouponName() {
			return couponName;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public float getAmount() {
			return amount;
		}

		public void setAmount(float amount) {
			this.amount = amount;
		}

		public String getCouponType() {
			return couponType;
		}

		public void setCouponType(String couponType) {
			this.couponType = couponType;
		}

		public String getConsumeRule() {
			return consumeRule;
		}

		public void setConsumeRule(String consumeRule) {
			this.consumeRule = consumeRule;
		}

		public int getLowConsumeAmount() {
			return lowConsumeAmount;
		}

		public void setLowConsumeAmount(int lowConsumeAmount) {
			this.lowConsumeAmount = lowConsumeAmount;
		}

		public long getExpireBegin() {
			return expireBegin;
		}

		public void setExpireBegin(long expireBegin) {
			this.expireBegin = expireBegin;
		}

		public long getExpireEnd() {
			return expireEnd;
		}

		public void setExpireEnd(long expireEnd) {
			this.expireEnd = expireEnd;
		}

		public String getScopeType() {
			return scopeType;
		}

		public void setScopeType(String scopeType) {
			this.scopeType = scopeType;
		}

		public List<Integer> getProductIds() {
			return productIds;
		}

		public void setProductIds(List<Integer> productIds) {
			this.productIds = productIds;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// This field order is the parcel layout; a new field must go in at the same position
			// in the Parcel constructor, or every later read is shifted.
			dest.writeLong(this.couponId);
			dest.writeString(this.couponName);
			dest.writeFloat(this.amount);
			dest.writeString(this.couponType);
			dest.writeString(this.consumeRule);
			dest.writeInt(this.lowConsumeAmount);
			dest.writeLong(this.expireBegin);
			dest.writeLong(this.expireEnd);
			dest.writeString(this.scopeType);
			dest.writeList(this.productIds);
		}

		public CouponDetailListsBean() {
		}

		protected CouponDetailListsBean(Parcel in) {
			this.couponId = in.readLong();
			this.couponName = in.readString();
			this.amount = in.readFloat();
			this.couponType = in.readString();
			this.consumeRule = in.readString();
			this.lowConsumeAmount = in.readInt();
			this.expireBegin = in.readLong();
			this.expireEnd = in.readLong();
			this.scopeType = in.readString();
			// readList fills an existing list, so one is created first; a null list written by
			// writeList therefore comes back as this empty list, not null.
			this.productIds = new ArrayList<Integer>();
			in.readList(this.productIds, Integer.class.getClassLoader());
		}

		/**
		 * Used by createTypedArrayList in the outer class to rebuild each entry of the list.
		 */
		public static final Creator<CouponDetailListsBean> CREATOR = new Creator<CouponDetailListsBean>() {
			@Override
			public CouponDetailListsBean createFromParcel(Parcel source) {
				return new CouponDetailListsBean(source);
			}

			@Override
			public CouponDetailListsBean[] newArray(int size) {
				return new CouponDetailListsBean[size];
			}
		};
	}
}
