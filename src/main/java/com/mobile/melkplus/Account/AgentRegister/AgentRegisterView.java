/*
 * Adds getSignUpAgency, which the presenter calls to build the registration request, to BaseView's
 * integer-result view.
 */
package com.mobile.melkplus.Account.AgentRegister;

import com.mobile.melkplus.Base.models.SignUpAgency;
import com.mobile.melkplus.Base.views.BaseView;

public interface AgentRegisterView extends BaseView<Integer> {
    SignUpAgency getSignUpAgency();
}
