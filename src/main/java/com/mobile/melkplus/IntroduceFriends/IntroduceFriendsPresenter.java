/*
 * Fetches the invite code through Repository on the base presenter's load cycle and reports to
 * IntroduceFriendsView. preExecute shows loading; postExecute hides it, then sends the data on
 * success or shows a retry with the result's message.
 */
package com.mobile.melkplus.IntroduceFriends;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class IntroduceFriendsPresenter extends TBasePresenter<ServiceResult<String>> {
    private IntroduceFriendsView view;

    public IntroduceFriendsPresenter(IntroduceFriendsView view) {
        this.view = view;
    }


    @Override
    protected ServiceResult<String> getData() {
        return Repository.getInstance().getIntroduceCode();
    }

    @Override
    protected void preExecute() {
        if (view != null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<String> result) {
        // Loading is hidden first, whatever the result state.
        view.showLoading(false);
        if (view != null) {
            if (result.getState() == StateEnum.Successful)
                view.setData(result.getData());
            else
                view.showRetry(result.getMessage());
        }
    }
}
