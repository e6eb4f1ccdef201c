/*
 * Write-only specialty purchase request holding buyer contact, delivery address, product and
 * specification ids and the amount, all as strings with no getters.
 */
package com.melnorio.travel.bean;

public class ShoppingSpecialtyOrderBean {
    private String address;
    private String amount;
    private String name;
    private String phone;
    private String poiId;
    private String shoppingId;
    /**
     * specification and specificationId are set separately, so nothing here keeps the label
     * matching the id.
     */
    private String specification;
    private String specificationId;
    private String userName;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
