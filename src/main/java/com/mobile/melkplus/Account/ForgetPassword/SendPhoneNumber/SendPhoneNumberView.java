/*
 * Lets the presenter read the typed phone number, on top of BaseView<String>.
 */
package com.mobile.melkplus.Account.ForgetPassword.SendPhoneNumber;

import com.mobile.melkplus.Base.views.BaseView;

public interface SendPhoneNumberView extends BaseView<String> {

    String getSendPhoneNumber();

}
