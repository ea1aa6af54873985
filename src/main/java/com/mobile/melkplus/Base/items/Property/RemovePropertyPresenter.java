/*
 * Deletes the viewed property with a reason id and a description on behalf of a MyPropertyView. It
 * shows loading around the call, then reports success through setRemove or the service message
 * through showErrorMassage.
 */
package com.mobile.melkplus.Base.items.Property;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class RemovePropertyPresenter extends TBasePresenter<ServiceResult<Boolean>> {
    private MyPropertyView view;
    private Integer reasonId;
    private String description;


    public RemovePropertyPresenter(MyPropertyView view) {
        this.view = view;
    }

    /**
     * The arguments are stored before the inherited loadData runs, because getData reads them.
     */
    public void loadData(Integer reasonId, String description) {
        this.reasonId = reasonId;
        this.description = description;
        loadData();
    }

    @Override
    protected ServiceResult<Boolean> getData() {
        // Without both values, no request is made and null is returned; postExecute then only
        // hides loading.
        return reasonId != null && description != null ?
                Repository.getInstance().deleteProperty(view.getProperty().getId(), reasonId, description) : null;
    }

    @Override
    protected void preExecute() {
        if (view != null) view.showRemoveLoading(true);
    }

    @Override
    protected void postExecute(ServiceResult<Boolean> result) {
        if (view != null) {
            view.showRemoveLoading(false);
            // Removal is reported only for a Successful state with data true; for example,
            // Successful with false shows the message instead.
            if (result != null && result.getState() == StateEnum.Successful && result.getData()) {
                view.setRemove(true);
            } else {
                if (result != null)
                    view.showErrorMassage(result.getMessage());
            }
        }
    }

}
