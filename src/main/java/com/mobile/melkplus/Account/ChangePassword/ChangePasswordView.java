/*
 * Contract the change-password presenter needs from its screen: the BaseView callbacks plus the
 * form data to send.
 */
package com.mobile.melkplus.Account.ChangePassword;

import com.mobile.melkplus.Base.models.ChangePasswordOutput;
import com.mobile.melkplus.Base.views.BaseView;

public interface ChangePasswordView extends BaseView<Boolean> {



    ChangePasswordOutput getPasswordOutput();
}
