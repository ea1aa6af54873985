/*
 * Sends the view's forget-password code and user name to
 * Repository.forgetPasswordSendActivationCode and reports back to the same WaitingConfirmCodeView.
 * preExecute shows loading. postExecute hides it, then hands a successful String to
 * setResultForgetCode or shows the result message as an error.
 */
package com.mobile.melkplus.Account.WaitingConfirmCode;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class ForgetCodePresenter extends TBasePresenter<ServiceResult<String>> {
    WaitingConfirmCodeView view;

    public ForgetCodePresenter(WaitingConfirmCodeView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<String> getData() {
            return Repository.getInstance().forgetPasswordSendActivationCode(view.getForgetPasswordActivationCode());
    }

    @Override
    protected void preExecute() {
        if(view!=null)
        view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<String> result) {
        view.showLoading(false);
        // The String passed on here becomes the forget-password code that the fragment gives to
        // the new-password screen.
        if (view != null)
            if (result.getState() == StateEnum.Successful && result.getData() != null)
                view.setResultForgetCode(result.getData());
            else view.showErrorMassage(result.getMessage());
    }

}
