/*
 * Fetches the facility list for one property type from Repository and reports it to a BaseView.
 * TBasePresenter drives the calls: preExecute turns loading on, getData does the fetch, and
 * postExecute turns loading off and passes on the list. A null result triggers showRetry instead
 * of setData.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFeatures;

import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.Facility;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Base.views.BaseView;
import com.mobile.melkplus.Repository.Repository;

import java.util.ArrayList;
import java.util.List;

public class PropertyTypeFacilityListPresenter extends TBasePresenter<List<Facility>>
{
    private BaseView<List<Facility>> view;
    /**
     * Fixed at construction and used for every getData call.
     */
    private PropertyType propertyType;

    public PropertyTypeFacilityListPresenter(BaseView<List<Facility>> view, PropertyType propertyType)
    {
        this.view = view;
        this.propertyType = propertyType;
    }

    @Override
    protected List<Facility> getData()
    {
        // The result depends only on propertyType, so reloading with the same presenter asks
        // Repository for the same list.
        return Repository.getInstance().getPropertyTypeFacilities(propertyType);
    }

    @Override
    protected void preExecute()
    {
        view.showLoading(true);
    }

    @Override
    protected void postExecute(List<Facility> result)
    {
        if (view != null)
        {
            // Loading is hidden before data or retry is delivered, so the view never shows a
            // spinner over its content.
            view.showLoading(false);

            if (result != null)
            {
                view.setData(result == null ? new ArrayList<>() : result);
            }
            else
            {
                // Reached only on a null result; the message is empty.
                view.showRetry("");
            }
        }
    }
}
