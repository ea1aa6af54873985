/*
 * Connects AgencyActivity's annotated view fields to the views with matching ids and later clears
 * them. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches a given root. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls the target and every field, so calling it a second time throws
 * IllegalStateException.
 */
package com.mobile.melkplus.AgencyDetials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgencyActivity_ViewBinding implements Unbinder {
    private AgencyActivity target;

    @UiThread
    public AgencyActivity_ViewBinding(AgencyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgencyActivity_ViewBinding(AgencyActivity target, View source) {
        this.target = target;

        // The description string only names the field in the error raised when the lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.morePhonesFrame = Utils.findRequiredViewAsType(source, R.id.more_information_frame, "field 'morePhonesFrame'", TableLayout.class);
        target.regions = Utils.findRequiredViewAsType(source, R.id.regions, "field 'regions'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyActivity target = this.target;
        // The target reference serves as the bound flag; clearing it before the fields makes any
        // later unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.userAvatar = null;
        target.title = null;
        target.subTitle = null;
        target.morePhonesFrame = null;
        target.regions = null;
    }
}
