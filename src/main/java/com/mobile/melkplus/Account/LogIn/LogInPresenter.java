/*
 * Drives the log-in request. The fragment calls loadData, and this class fills in the hooks that
 * show loading, send the form through the Repository singleton and route the ServiceResult.
 * Success stores the token and then calls setData. Error code 8 calls both showErrorMassage and
 * showRetry, and any other failure only shows the message.
 */
package com.mobile.melkplus.Account.LogIn;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.Repository.Repository;

public class LogInPresenter extends TBasePresenter<ServiceResult<TokenWrap>> {

    LogInView view;

    public LogInPresenter(LogInView view){
        this.view = view;
    }

    @Override
    protected ServiceResult<TokenWrap> getData() {
        // The credentials are read from the view when the request runs.
        return Repository.getInstance().sendLogIn(view.getLogIn());
    }

    @Override
    protected void preExecute() {

        if (view != null)
            view.showLoading(true);

    }

    @Override
    protected void postExecute(ServiceResult<TokenWrap> result) {

        view.showLoading(false);

        if(view != null){

            if (result.getState() == StateEnum.Successful) {

                // Save new token
                Repository.getInstance().saveLocalToken(result.getData());

                // This runs after the token is saved, because setData posts the login event and
                // finishes the activity.
                view.setData(result.getData());

            } else

                if (Utils.hasValue(result.getErrorCode()) && result.getErrorCode() == 8){

                    // Error code 8 leads to the confirmation code screen
                    view.showErrorMassage(result.getMessage());

                    // Called after the error toast, so the message is shown as the confirmation
                    // screen opens.
                    view.showRetry(result.getMessage());

                } else // Else, show error
                    view.showErrorMassage(result.getMessage());

        }

    }


}
