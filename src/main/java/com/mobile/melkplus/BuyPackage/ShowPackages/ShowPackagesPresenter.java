package com.mobile.melkplus.BuyPackage.ShowPackages;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.PackageDetails;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

import java.util.List;

/**
 * Fetches the packages from the repository and reports them to the package screen.
 */
public class ShowPackagesPresenter extends TBasePresenter<ServiceResult<List<PackageDetails>>> {

    private IShowPackagesView view;

    public ShowPackagesPresenter(IShowPackagesView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<List<PackageDetails>> getData() {
        return Repository.getInstance().getPackages();
    }

    @Override
    protected void preExecute() {
        if (view != null)
            view.showLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<List<PackageDetails>> result) {
        if (view != null) {
            view.showLoading(false);
            // Any state other than Successful shows the retry screen with the result's message.
            if (result.getState() == StateEnum.Successful)
                view.setData(result.getData());
            else
                view.showRetry(result.getMessage());
        }
    }
}
