/*
 * Asks for a fresh code by sending the view's user name to
 * Repository.forgetPasswordSendPhoneNumber, whatever the fragment's mode. Loading is shown before
 * the request and hidden after it. A successful non-null result goes to setResultResend, which
 * restarts the fragment's countdown; anything else shows the result message.
 */
package com.mobile.melkplus.Account.WaitingConfirmCode;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class ResendPresenter extends TBasePresenter<ServiceResult<Boolean>> {
    WaitingConfirmCodeView view;

    public ResendPresenter(WaitingConfirmCodeView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<Boolean> getData() {
            return Repository.getInstance().forgetPasswordSendPhoneNumber(view.getUserName());
    }

    @Override
    protected void preExecute() {
        if(view!=null)
        view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<Boolean> result) {
        view.showLoading(false);
        if (view != null)
            if (result.getState() == StateEnum.Successful && result.getData() != null)
                view.setResultResend(result.getData());
            else view.showErrorMassage(result.getMessage());
    }

}
