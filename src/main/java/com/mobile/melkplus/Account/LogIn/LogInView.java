/*
 * Lets the presenter read the typed credentials, on top of BaseView<TokenWrap>.
 */
package com.mobile.melkplus.Account.LogIn;

import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Base.views.BaseView;

public interface LogInView extends BaseView<TokenWrap> {

    LogIn getLogIn();

}
