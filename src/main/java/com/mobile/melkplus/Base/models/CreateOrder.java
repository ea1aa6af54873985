/*
 * Order request made of a payment type and an "Items" list. The constructor always creates exactly
 * one item from the package id, property id, off value and first-page flag. getItems returns that
 * single item, not the list. The payment type can be replaced later through its setter.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrder implements Serializable {

    @SerializedName("PaymentType")
    private Integer paymentType;

    @SerializedName("Items")
    private List<Items> items;

    public CreateOrder(Integer paymentType, Integer packageId, Integer propertyId,
                       Double propertyOffValue, Boolean inFirstPage) {
        this.paymentType = paymentType;
        // Each order gets its own new list, so orders never share items.
        this.items = new ArrayList<>();
        items.add(new Items(packageId, propertyId, propertyOffValue, inFirstPage));
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Items getItems() {
        // Returns the first item, or null if the list is empty; a list built by the constructor
        // here always holds one item.
        return items.size()>0?items.get(0):null;
    }

    /**
     * A non-static inner class, so each item keeps a reference to its CreateOrder. Java
     * serialization of an item therefore also writes the enclosing order, which is Serializable as
     * well.
     */
    public class Items implements Serializable {

        @SerializedName("PackageId")
        private Integer packageId;

        @SerializedName("PropertyId")
        private Integer propertyId;

        @SerializedName("PropertyOffValue")
        private Double propertyOffValue;

        @SerializedName("IsInFirstPage")
        private Boolean inFirstPage;

        public Items(Integer packageId, Integer propertyId, Double propertyOffValue, Boolean inFirstPage) {
            this.packageId = packageId;
            this.propertyId = propertyId;
            this.propertyOffValue = propertyOffValue;
            this.inFirstPage = inFirstPage;
        }
        public Boolean getInFirstPage() {
            return inFirstPage;
        }

    }

}
