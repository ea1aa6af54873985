/*
 * Sends the form fields from SubmitPropertyView to the repository and reports the outcome back.
 * Loading is shown before the request and hidden afterwards. A Successful state passes the
 * response data to setData, and any other state shows the result's message as an error.
 */
package com.mobile.melkplus.SubmitProperty;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.CreatePropertyResponseViewModel;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class SubmitPropertyPresenter extends TBasePresenter<ServiceResult<CreatePropertyResponseViewModel>> {

    private SubmitPropertyView view;

    public SubmitPropertyPresenter(SubmitPropertyView view){
        this.view = view;
    }

    @Override
    protected ServiceResult<CreatePropertyResponseViewModel> getData() {
        // The field model is taken from the view when the data is fetched, so it reflects the form
        // at that moment rather than when the presenter was built.
        return Repository.getInstance().sendProperty(view.getSubmitFieldsModel());
    }

    @Override
    protected void preExecute() {
        if (view != null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<CreatePropertyResponseViewModel> result) {
        view.showLoading(false);
        if (view != null){
           // Only StateEnum.Successful counts as success; every other state is shown to the user
           // through the error message.
           if (result.getState() == StateEnum.Successful){
                view.setData(result.getData());
           }else {
               view.showErrorMassage(result.getMessage());
           }
        }
    }
}
