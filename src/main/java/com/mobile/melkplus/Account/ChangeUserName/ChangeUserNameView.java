/*
 * What the change-username presenter needs from its screen: BaseView callbacks plus the name and
 * password to send.
 */
package com.mobile.melkplus.Account.ChangeUserName;

import com.mobile.melkplus.Base.models.ChangeUserNameOutput;
import com.mobile.melkplus.Base.views.BaseView;

public interface ChangeUserNameView extends BaseView<Boolean> {


    ChangeUserNameOutput getChangeUserNameOutput();
}
