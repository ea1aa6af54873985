/*
 * Runs the recovery request. The fragment calls loadData, and this class supplies the hooks that
 * show loading, fetch through the Repository singleton and route the ServiceResult.
 */
package com.mobile.melkplus.Account.ForgetPassword.SendPhoneNumber;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class SendPhoneNumberPresenter extends TBasePresenter<ServiceResult<String>> {

    SendPhoneNumberView view;

    public SendPhoneNumberPresenter(SendPhoneNumberView view){
        this.view = view;
    }

    @Override
    protected ServiceResult<String> getData() {
        // The number is read when the request runs, not when the presenter is made.
        return Repository.getInstance().sendPhoneNumber(view.getSendPhoneNumber());
    }

    @Override
    protected void preExecute() {

        if (view != null)
            view.showLoading(true);

    }

    @Override
    protected void postExecute(ServiceResult<String> result) {

        view.showLoading(false);

        if(view != null){

            // Only StateEnum.Successful counts as success, and every other state shows the message
            // as an error.
            if (result.getState() == StateEnum.Successful)
                view.setData(result.getData());
            else
                view.showErrorMassage(result.getMessage());

        }

    }
}
