/*
 * Runs the change-password request for a ChangePasswordView. preExecute shows loading, and getData
 * sends the view's current inputs through the Repository singleton. postExecute hides loading and
 * routes the ServiceResult to setData or showErrorMassage.
 */
package com.mobile.melkplus.Account.ChangePassword;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class ChangePasswordPresenter extends TBasePresenter<ServiceResult<Boolean>> {

    private ChangePasswordView view;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
    }
    @Override
    protected ServiceResult<Boolean> getData() {

        return Repository.getInstance().changePassword(view.getPasswordOutput());
    }

    @Override
    protected void preExecute() {

        if(view!=null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<Boolean> result) {
        view.showLoading(false);
        if(view!=null)
        if(result.getState()== StateEnum.Successful){
            view.setData(result.getData());
        }
        else {
            view.showErrorMassage(result.getMessage());
        }
    }
}
