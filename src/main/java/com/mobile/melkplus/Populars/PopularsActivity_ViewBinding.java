/*
 * Binds and clears the toolbar field of a PopularsActivity under the ButterKnife Unbinder
 * contract.
 */
package com.mobile.melkplus.Populars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class PopularsActivity_ViewBinding implements Unbinder {
    private PopularsActivity target;

    @UiThread
    public PopularsActivity_ViewBinding(PopularsActivity target) {
        // Views are looked up from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PopularsActivity_ViewBinding(PopularsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopularsActivity target = this.target;
        // unbind works once; a second call throws because target has been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
