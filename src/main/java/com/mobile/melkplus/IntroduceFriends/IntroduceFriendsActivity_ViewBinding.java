/*
 * Wires the activity's @BindView fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root and looks up each field once by id. unbind nulls every bound field and the stored
 * target.
 */
package com.mobile.melkplus.IntroduceFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class IntroduceFriendsActivity_ViewBinding implements Unbinder {
    private IntroduceFriendsActivity target;

    @UiThread
    public IntroduceFriendsActivity_ViewBinding(IntroduceFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroduceFriendsActivity_ViewBinding(IntroduceFriendsActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view is not of the given class; the
        // quoted field name is used in that failure's message.
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        target.sendFrame = Utils.findRequiredViewAsType(source, R.id.send_frame, "field 'sendFrame'", LinearLayout.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.telegramBtn = Utils.findRequiredViewAsType(source, R.id.telegram, "field 'telegramBtn'", ImageView.class);
        target.smsBtn = Utils.findRequiredViewAsType(source, R.id.sms, "field 'smsBtn'", ImageView.class);
        target.mailBtn = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mailBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroduceFriendsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.code = null;
        target.sendFrame = null;
        target.btnRetry = null;
        target.telegramBtn = null;
        target.smsBtn = null;
        target.mailBtn = null;
    }
}
