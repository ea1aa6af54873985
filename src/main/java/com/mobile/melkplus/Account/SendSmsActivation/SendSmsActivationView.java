/*
 * Extends the Integer-typed BaseView with the username used to fetch the code.
 */
package com.mobile.melkplus.Account.SendSmsActivation;

import com.mobile.melkplus.Base.views.BaseView;

public interface SendSmsActivationView extends BaseView<Integer> {
    String getUserName();
}
