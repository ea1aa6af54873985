/*
 * View contract for the credit screen, typed to receive a UserDashboardProfile.
 */
package com.mobile.melkplus.Credit;

import com.mobile.melkplus.Base.models.UserDashboardProfile;
import com.mobile.melkplus.Base.views.BaseView;

public interface ICreditView extends BaseView<UserDashboardProfile> {
}
