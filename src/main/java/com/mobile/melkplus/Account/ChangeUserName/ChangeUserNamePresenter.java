/*
 * Runs the change-username request. preExecute shows loading, and getData sends the view's new
 * name and password through the Repository singleton. postExecute hides loading and chooses
 * setData or showErrorMassage.
 */
package com.mobile.melkplus.Account.ChangeUserName;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class ChangeUserNamePresenter extends TBasePresenter<ServiceResult<Boolean>> {

    private ChangeUserNameView view;

    public ChangeUserNamePresenter(ChangeUserNameView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<Boolean> getData() {

        return Repository.getInstance().changeUserName(view.getChangeUserNameOutput());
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
            // Success needs both a Successful state and true data. Thanks to &&, getData is read
            // only when the state matches, and a false result falls to the error branch with the
            // server message.
            if (result.getState() == StateEnum.Successful&&result.getData()) {
                view.setData(result.getData());
            } else {
                view.showErrorMassage(result.getMessage());
            }
        }
    }

}
