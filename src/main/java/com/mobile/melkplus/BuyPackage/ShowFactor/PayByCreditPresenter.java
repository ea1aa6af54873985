/*
 * Pays an order that already exists from the user's credit, using the order id it gets from the
 * view, and passes the server's Boolean answer to setPayByCreditResult. Loading is shown while the
 * request runs, and an unsuccessful result goes to showErrorMassage.
 */
package com.mobile.melkplus.BuyPackage.ShowFactor;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class PayByCreditPresenter extends TBasePresenter<ServiceResult<Boolean>> {
    private IShowFactorView view;

    public PayByCreditPresenter(IShowFactorView view) {
        this.view = view;
    }
    @Override
    protected ServiceResult<Boolean> getData() {
        // getOrderId reads the order response that setData stored, so this presenter only works
        // after an order has been created.
        return Repository.getInstance().payByCredit(view.getOrderId());
    }

    @Override
    protected void preExecute() {
        if (view != null) {
            view.showLoading(true);
        }
    }

    @Override
    protected void postExecute(ServiceResult<Boolean> result) {
        if (view != null) {
            view.showLoading(false);
            if (result != null && result.getState() == StateEnum.Successful) {
                view.setPayByCreditResult(result.getData());
            } else {
                view.showErrorMassage(result.getMessage());
            }
        }
    }
}
