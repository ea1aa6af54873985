/*
 * Loads the user profile from Repository and sends the result to a ProfileView. It fills the base
 * presenter's hooks: show loading first, fetch, then hide loading and pass either the user or the
 * failure message.
 */
package com.mobile.melkplus.Profile;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class ProfileInfoPresenter extends TBasePresenter<ServiceResult<User>> {


    private ProfileView view;


    public ProfileInfoPresenter(ProfileView view) {
        this.view = view;
    }


    @Override
    protected ServiceResult<User> getData() {
        return Repository.getInstance().getUserProfile();
    }

    @Override
    protected void preExecute() {
        // A null view makes both hooks skip all UI calls.
        if(view != null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<User> result){
        if(view != null){
            view.showLoading(false);
            // Any state other than Successful shows the retry panel with the result's message.
            if(result.getState() == StateEnum.Successful){
                view.setData(result.getData());
            }
            else{
                view.showRetry(result.getMessage());
            }
        }
    }
}
