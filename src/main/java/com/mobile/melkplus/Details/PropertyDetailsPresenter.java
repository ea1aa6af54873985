/*
 * Fetches one property's details from the repository's getPropertyDetails_V2 call and drives the
 * details view. The preExecute hook shows loading, and postExecute hides it. On success it then
 * hands over the property; on any other state it shows retry with the service message.
 */
package com.mobile.melkplus.Details;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

public class PropertyDetailsPresenter extends TBasePresenter<ServiceResult<Property>> {

  private PropertyDetailsView view;
  /**
   * Id of the property requested; set once in the constructor.
   */
  private int propertyId;

  public PropertyDetailsPresenter(PropertyDetailsView view, int propertyId) {
    super();

    this.view = view;
    this.propertyId = propertyId;
  }

  @Override
  protected ServiceResult<Property> getData() {
    return Repository.getInstance().getPropertyDetails_V2(propertyId);
  }

  @Override
  protected void preExecute() {
    // Each view call is skipped when no view was given.
    if (view != null) view.showLoading(true);
  }

  @Override
  protected void postExecute(ServiceResult<Property> result) {
    if (view != null) {
      view.showLoading(false);

      // Only StateEnum.Successful counts as success; every other state shows the retry message.
      if (result.getState() == StateEnum.Successful) view.setData(result.getData());
      else view.showRetry(result.getMessage());
    }
  }
}
