/*
 * Contract between WaitingConfirmCodeFragment and its three presenters. The getters supply request
 * data, the setters receive each presenter's success result, and BaseView<Boolean> supplies
 * setData, loading and error callbacks.
 */
package com.mobile.melkplus.Account.WaitingConfirmCode;

import com.mobile.melkplus.Base.models.ActivationCode;
import com.mobile.melkplus.Base.models.ForgetPasswordActivationCode;
import com.mobile.melkplus.Base.views.BaseView;

public interface WaitingConfirmCodeView extends BaseView<Boolean> {
    void setResultResend(Boolean result);

    void setResultForgetCode(String s);

    ActivationCode getActivationCode();

    ForgetPasswordActivationCode getForgetPasswordActivationCode();

    String getUserName();
}
