/*
 * Fetches the verification code for the view's username from Repository and reports it back to the
 * view, using the preExecute, getData and postExecute hooks of TBasePresenter.
 */
package com.mobile.melkplus.Account.SendSmsActivation;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class SendSmsActivationPresenter extends TBasePresenter<ServiceResult<Integer>> {

    private SendSmsActivationView view;

    public SendSmsActivationPresenter(SendSmsActivationView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<Integer> getData() {
        // The view must already know its username when this runs.
        return Repository.getInstance().getVerifyCode(view.getUserName());
    }

    @Override
    protected void preExecute() {
        if (view != null) view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<Integer> result) {
        view.showLoading(false);
        if (view != null) {
            // Success needs both a Successful state and non-null data; anything else sends the
            // service message to showRetry.
            if (result.getState() == StateEnum.Successful && result.getData() != null) {
                view.setData(result.getData());
            } else view.showRetry(result.getMessage());
        }
    }
}
