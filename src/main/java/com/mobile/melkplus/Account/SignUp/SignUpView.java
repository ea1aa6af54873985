/*
 * Adds the form data and the two sign-up result callbacks to BaseView.
 */
package com.mobile.melkplus.Account.SignUp;

import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.views.BaseView;

public interface SignUpView extends BaseView<Integer> {
    SignUp getSignUp();

    void resultValidation(Boolean info);

    void resultRegister(Integer data);
}
