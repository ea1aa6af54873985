/*
 * Read-only Gson result of placing an order: the order id, the total payment and the user's
 * remaining credit. The last two are Long values that stay null if their keys are absent.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {

    @SerializedName("OrderId")
    private Integer orderId;

    @SerializedName("SumPayment")
    private Long sumPayment;

    @SerializedName("UserRemainCredit")
    private Long userRemainCredit;

    public Integer getOrderId() {
        return orderId;
    }

    public Long getSumPayment() {
        return sumPayment;
    }

    public Long getUserRemainCredit() {
        return userRemainCredit;
    }
}
