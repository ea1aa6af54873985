/*
 * Loads one user's profile through the shared repository singleton and reports the result to a
 * generic view. The preExecute hook turns loading on, and postExecute turns it off. It then passes
 * the user data on success, or the service message to the retry display otherwise.
 */
package com.mobile.melkplus.Details;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Base.views.BaseView;
import com.mobile.melkplus.Repository.Repository;

public class PropertyDetailsCreatorPresenter extends TBasePresenter<ServiceResult<User>> {

  /**
   * Profile id sent to the repository; fixed for the presenter's lifetime.
   */
  private int userId;
  private BaseView<User> view;

  public PropertyDetailsCreatorPresenter(int userId, BaseView<User> baseView) {
    super();
    this.userId = userId;
    this.view = baseView;
  }

  @Override
  protected ServiceResult<User> getData() {
    return Repository.getInstance().getProfile(userId);
  }

  @Override
  protected void preExecute() {
    // A null view is tolerated here and below, so the presenter can run without a screen attached.
    if (view != null) view.showLoading(true);
  }

  @Override
  protected void postExecute(ServiceResult<User> result) {
    if (view != null) {
      view.showLoading(false);

      // Any state other than Successful, whatever its kind, goes to the retry path with the
      // result's message.
      if (result.getState() == StateEnum.Successful) view.setData(result.getData());
      else view.showRetry(result.getMessage());
    }
  }
}
