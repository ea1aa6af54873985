/*
 * Screen contract that lets the presenter read the edited form through getProfileUser, alongside
 * BaseView's Boolean callbacks.
 */
package com.mobile.melkplus.Account.UpdateProfile;

import com.mobile.melkplus.Base.models.ApiUpdateUserProfileViewModel;
import com.mobile.melkplus.Base.views.BaseView;

public interface UpdateProfileView extends BaseView<Boolean> {
    ApiUpdateUserProfileViewModel getProfileUser();
}
