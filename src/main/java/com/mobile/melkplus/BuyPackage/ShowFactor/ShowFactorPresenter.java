/*
 * Asks for a payment charge for the order created earlier and gives it to the view, which opens a
 * web view for it. The loading indicator is shown before the request and hidden after it. Any
 * unsuccessful result is reported through showErrorMassage.
 */
package com.mobile.melkplus.BuyPackage.ShowFactor;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ChargeResponse;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class ShowFactorPresenter extends TBasePresenter<ServiceResult<ChargeResponse>> {
    private IShowFactorView view;

    public ShowFactorPresenter(IShowFactorView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<ChargeResponse> getData() {
        // The order id comes from the response stored by setData, so this runs only after
        // ChoicePackagePresenter succeeds with terminal payment selected.
        return Repository.getInstance().getPaymentCharge(view.getOrderId());
    }

    @Override
    protected void preExecute() {
        if (view != null) {
            view.showLoading(true);
        }
    }

    @Override
    protected void postExecute(ServiceResult<ChargeResponse> result) {
        if (view != null) {
            view.showLoading(false);
            // Success needs both a non-null result and the Successful state before the charge is
            // passed on.
            if (result != null && result.getState() == StateEnum.Successful) {
                view.setChargeResponse(result.getData());
            } else {
                view.showErrorMassage(result.getMessage());
            }
        }
    }
}
