/*
 * Binds and releases AccountingFragment's three view fields. The constructor looks up each id in
 * the given root view and casts it, and fails if a view is missing or has another type. unbind
 * nulls the fields and can run only once.
 */
package com.mobile.melkplus.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class AccountingFragment_ViewBinding implements Unbinder {
    private AccountingFragment target;

    @UiThread
    public AccountingFragment_ViewBinding(AccountingFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountingFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.toolbar = null;
    }
}
