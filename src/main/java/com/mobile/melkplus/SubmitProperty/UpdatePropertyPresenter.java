/*
 * Updates an existing property through the TBasePresenter hooks. preExecute turns the view's
 * loading indicator on. getData sends the view's update payload and property id to the Repository
 * singleton. postExecute turns loading off, then forwards the returned Property on success or
 * shows the result message.
 */
package com.mobile.melkplus.SubmitProperty;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class UpdatePropertyPresenter extends TBasePresenter<ServiceResult<Property>> {
    private SubmitPropertyView view;

    public UpdatePropertyPresenter(SubmitPropertyView view) {
        this.view = view;
    }



    @Override
    protected ServiceResult<Property> getData() {
        return Repository.getInstance().updateProperty(view.getSubmitUpdateFieldsModel(),view.getPropertyId());
    }

    @Override
    protected void preExecute() {
        if(view!=null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<Property> result) {
        view.showLoading(false);
        if(view!=null){
            // Only StateEnum.Successful delivers data to the view; any other state shows
            // result.getMessage() instead.
            if (result.getState() == StateEnum.Successful) {
                view.setUpdateResult(result.getData());

            } else
                view.showErrorMassage(result.getMessage());
        }

    }
}
