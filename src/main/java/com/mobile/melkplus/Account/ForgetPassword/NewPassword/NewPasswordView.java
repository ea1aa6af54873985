/*
 * What the new-password presenter needs from its screen: BaseView callbacks plus the recovery data
 * holding the typed passwords.
 */
package com.mobile.melkplus.Account.ForgetPassword.NewPassword;

import com.mobile.melkplus.Base.models.ForgotPasswordChangePassword;
import com.mobile.melkplus.Base.views.BaseView;

public interface NewPasswordView extends BaseView<Boolean> {


    ForgotPasswordChangePassword getPasswordOutput();
}
