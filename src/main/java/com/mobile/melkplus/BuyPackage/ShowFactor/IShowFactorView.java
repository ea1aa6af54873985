/*
 * Defines the calls the three invoice presenters make on the screen. They read the order data to
 * send and hand back the order, charge and credit-payment results.
 */
package com.mobile.melkplus.BuyPackage.ShowFactor;

import com.mobile.melkplus.Base.models.ChargeResponse;
import com.mobile.melkplus.Base.models.CreateOrder;
import com.mobile.melkplus.Base.models.CreateOrderResponse;
import com.mobile.melkplus.Base.views.BaseView;

public interface IShowFactorView extends BaseView<CreateOrderResponse> {
    void setChargeResponse(ChargeResponse chargeResponse);

    int getOrderId();

    CreateOrder getCreateOrder();

    void setPayByCreditResult(Boolean success);
}
