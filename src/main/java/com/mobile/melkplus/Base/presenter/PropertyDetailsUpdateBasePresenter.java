package com.mobile.melkplus.Base.presenter;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Details.PropertyDetailsView;
import com.mobile.melkplus.Repository.Repository;

/**
 * Extended from TBasePresenter<ServiceResult<Property>> to fetch details
 * of a property in a background task and pass them to the view.
 */

//This kind of presenter is used for refreshing a property's details in the UI
public class PropertyDetailsUpdateBasePresenter extends TBasePresenter<ServiceResult<Property>> {

    private PropertyDetailsView view;
    private int propertyId;

    public PropertyDetailsUpdateBasePresenter(PropertyDetailsView view, int propertyId) {
        this.view = view;
        this.propertyId = propertyId;
    }

    /**
     * Gets property details from the repository
     */
    @Override
    protected ServiceResult<Property> getData() {
        // Runs on the background thread, so it must not touch the view.
        return Repository.getInstance().getPropertyDetails(propertyId);
    }

    @Override
    protected void preExecute() {
        // The view may be null, so every view call is guarded.
        if (view != null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<Property> result) {
        if (view != null) {

            view.showLoading(false);
            // Expects a non-null result. Only StateEnum.Successful delivers data, and every other
            // state shows a retry with the service's message.
            if (result.getState() == StateEnum.Successful)
                view.setData(result.getData());
            else
                view.showRetry(result.getMessage());
        }
    }

}
