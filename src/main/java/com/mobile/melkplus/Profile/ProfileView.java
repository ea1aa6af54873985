/*
 * Declares no methods; its callbacks come from BaseView, typed to User.
 */
package com.mobile.melkplus.Profile;

import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.views.BaseView;

public interface ProfileView extends BaseView<User> {
}
