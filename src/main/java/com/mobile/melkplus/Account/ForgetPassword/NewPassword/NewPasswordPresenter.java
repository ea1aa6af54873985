/*
 * Sends the recovery new-password request. preExecute shows loading, and getData passes the view's
 * filled ForgotPasswordChangePassword to the Repository singleton. postExecute hides loading and
 * reports the outcome.
 */
package com.mobile.melkplus.Account.ForgetPassword.NewPassword;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class NewPasswordPresenter extends TBasePresenter<ServiceResult<Boolean>> {

    private NewPasswordView view;

    public NewPasswordPresenter(NewPasswordView view) {
        this.view = view;
    }
    @Override
    protected ServiceResult<Boolean> getData() {

        return Repository.getInstance().newPassword(view.getPasswordOutput());
    }

    @Override
    protected void preExecute() {

        if(view!=null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<Boolean> result) {
        view.showLoading(false);
        if(view!=null) {
            // Only a Successful state with true data reaches setData, which starts the login.
            // Anything else, including a false result, shows the server message.
            if (result.getState() == StateEnum.Successful&&result.getData()) {
                view.setData(result.getData());
            } else {
                view.showErrorMassage(result.getMessage());
            }
        }
    }
}
