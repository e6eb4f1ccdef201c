/*
 * Holds one invoice title and moves it across Android component boundaries as a Parcelable. The
 * public no-argument constructor and the setters build or edit an instance. writeToParcel flattens
 * all eight fields, and CREATOR rebuilds an object from the parcel through the protected
 * constructor.
 */
package com.melnorio.travel.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票抬头；在选择页和编辑页之间经 Bundle 传递
 */
public class InvoiceVO implements Parcelable {
    private String creditCode;
    private String email;
    private long id;
    private String invoiceType;
    private String mobile;
    private String name;
    private String titleDesc;
    private String titleType;

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public InvoiceVO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, a long, then five
     * strings. Reordering, adding or removing a field on only one side shifts every later read and
     * corrupts the rebuilt object.
     */
    protected InvoiceVO(Parcel in) {
        creditCode = in.readString();
        email = in.readString();
        id = in.readLong();
        invoiceType = in.readString();
        mobile = in.readString();
        name = in.readString();
        titleDesc = in.readString();
        titleType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because writeString records null and readString
        // returns it.
        dest.writeString(creditCode);
        dest.writeString(email);
        dest.writeLong(id);
        dest.writeString(invoiceType);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(titleDesc);
        dest.writeString(titleType);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<InvoiceVO> CREATOR = new Creator<InvoiceVO>() {
        @Override
        public InvoiceVO createFromParcel(Parcel in) {
            return new InvoiceVO(in);
        }

        @Override
        public InvoiceVO[] newArray(int size) {
            return new InvoiceVO[size];
        }
    };
}
