/*
 * Runs the profile update for an UpdateProfileView: getData reads the form through getProfileUser
 * and sends it to Repository.updateProfile. preExecute shows loading; postExecute hides it and
 * routes the result. When these hooks run is up to TBasePresenter.
 */
package com.mobile.melkplus.Account.UpdateProfile;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class UpdateProfilePresenter extends TBasePresenter<ServiceResult<Boolean>> {
    private UpdateProfileView view;

    public UpdateProfilePresenter(UpdateProfileView view) {
        this.view = view;
    }


    @Override
    protected ServiceResult<Boolean> getData() {
        return Repository.getInstance().updateProfile(view.getProfileUser());
    }

    @Override
    protected void preExecute() {
        if (view != null) {
            view.showLoading(true);
        }
    }

    @Override
    protected void postExecute(ServiceResult<Boolean> results) {
        view.showLoading(false);

        if (view != null) {
            // Any state other than Successful counts as an error and shows the result's message.
            if (results.getState() == StateEnum.Successful)
                view.setData(results.getData());
            else
                view.showErrorMassage(results.getMessage());
        }
    }
}
