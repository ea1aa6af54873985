/*
 * Loads the user dashboard profile from the Repository singleton and reports progress and the
 * outcome to an ICreditView, skipping every view call when the view is null.
 */
package com.mobile.melkplus.Credit;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.UserDashboardProfile;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class CreditPresenter extends TBasePresenter<ServiceResult<UserDashboardProfile>> {

    private ICreditView view;

    public CreditPresenter(ICreditView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<UserDashboardProfile> getData() {
        return Repository.getInstance().getUserDashboardProfile();
    }

    @Override
    protected void preExecute() {
        if (view != null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<UserDashboardProfile> result) {
        if (view != null) {
            view.showLoading(false);
            // Loading is hidden before branching. Only a Successful state shows the data; any
            // other state shows the result's message with a retry option.
            if (result.getState() == StateEnum.Successful)
                view.setData(result.getData());
            else
                view.showRetry(result.getMessage());
        }
    }
}
