/*
 * Creates an order on the server from the view's CreateOrder and passes the response back to the
 * view. preExecute shows the loading indicator and postExecute hides it. A successful result goes
 * to setData, and any other result is shown through showErrorMassage.
 */
package com.mobile.melkplus.BuyPackage.ShowFactor;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.CreateOrderResponse;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class ChoicePackagePresenter extends TBasePresenter<ServiceResult<CreateOrderResponse>> {
    private IShowFactorView view;

    public ChoicePackagePresenter(IShowFactorView view){
        this.view=view;
    }

    @Override
    protected ServiceResult<CreateOrderResponse> getData() {
        // The order is read at request time, so it carries the payment type selected when pay was
        // pressed.
        return Repository.getInstance().createOrder(view.getCreateOrder());
    }

    @Override
    protected void preExecute() {
        if (view != null) {
            view.showLoading(true);
        }
    }

    @Override
    protected void postExecute(ServiceResult<CreateOrderResponse> result) {
        if (view != null) {
            view.showLoading(false);
            // Success needs both a non-null result and the Successful state.
            if (result != null && result.getState() == StateEnum.Successful) {
                view.setData(result.getData());
            } else {
                view.showErrorMassage(result.getMessage());
            }
        }
    }
}
