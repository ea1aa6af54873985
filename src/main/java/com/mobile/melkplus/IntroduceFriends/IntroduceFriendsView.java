/*
 * Contract for the invite-friends screen: a BaseView whose data is a String.
 */
package com.mobile.melkplus.IntroduceFriends;

import com.mobile.melkplus.Base.views.BaseView;

public interface IntroduceFriendsView extends BaseView<String> {}
