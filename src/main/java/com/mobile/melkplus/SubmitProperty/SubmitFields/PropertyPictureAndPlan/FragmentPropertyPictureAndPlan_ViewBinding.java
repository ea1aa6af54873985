/*
 * Connects each view field of FragmentPropertyPictureAndPlan to the view with the matching id in
 * the inflated layout, and later disconnects them. The constructor runs when ButterKnife.bind is
 * called on the fragment and assigns all twenty-six fields in one pass. unbind sets the same
 * fields back to null and succeeds only once per binding.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyPictureAndPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.melkplus.R;

public class FragmentPropertyPictureAndPlan_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private FragmentPropertyPictureAndPlan target;

    @UiThread
    public FragmentPropertyPictureAndPlan_ViewBinding(FragmentPropertyPictureAndPlan target, View source) {
        this.target = target;

        // The quoted text is used only in that error message.
        target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", SimpleDraweeView.class);
        target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", SimpleDraweeView.class);
        target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", SimpleDraweeView.class);
        target.pic4 = Utils.findRequiredViewAsType(source, R.id.pic4, "field 'pic4'", SimpleDraweeView.class);
        target.pic5 = Utils.findRequiredViewAsType(source, R.id.pic5, "field 'pic5'", SimpleDraweeView.class);
        target.pic6 = Utils.findRequiredViewAsType(source, R.id.pic6, "field 'pic6'", SimpleDraweeView.class);
        target.pic7 = Utils.findRequiredViewAsType(source, R.id.pic7, "field 'pic7'", SimpleDraweeView.class);
        target.pic8 = Utils.findRequiredViewAsType(source, R.id.pic8, "field 'pic8'", SimpleDraweeView.class);
        target.pic1Deleter = Utils.findRequiredViewAsType(source, R.id.pic1_deleter, "field 'pic1Deleter'", ImageButton.class);
        target.pic2Deleter = Utils.findRequiredViewAsType(source, R.id.pic2_deleter, "field 'pic2Deleter'", ImageButton.class);
        target.pic3Deleter = Utils.findRequiredViewAsType(source, R.id.pic3_deleter, "field 'pic3Deleter'", ImageButton.class);
        target.pic4Deleter = Utils.findRequiredViewAsType(source, R.id.pic4_deleter, "field 'pic4Deleter'", ImageButton.class);
        target.pic5Deleter = Utils.findRequiredViewAsType(source, R.id.pic5_deleter, "field 'pic5Deleter'", ImageButton.class);
        target.pic6Deleter = Utils.findRequiredViewAsType(source, R.id.pic6_deleter, "field 'pic6Deleter'", ImageButton.class);
        target.pic7Deleter = Utils.findRequiredViewAsType(source, R.id.pic7_deleter, "field 'pic7Deleter'", ImageButton.class);
        target.pic8Deleter = Utils.findRequiredViewAsType(source, R.id.pic8_deleter, "field 'pic8Deleter'", ImageButton.class);
        target.framePic1 = Utils.findRequiredViewAsType(source, R.id.frame_pic_1, "field 'framePic1'", LinearLayout.class);
        target.framePic2 = Utils.findRequiredViewAsType(source, R.id.frame_pic_2, "field 'framePic2'", LinearLayout.class);
        target.framePic3 = Utils.findRequiredViewAsType(source, R.id.frame_pic_3, "field 'framePic3'", LinearLayout.class);
        target.framePic4 = Utils.findRequiredViewAsType(source, R.id.frame_pic_4, "field 'framePic4'", LinearLayout.class);
        target.framePic5 = Utils.findRequiredViewAsType(source, R.id.frame_pic_5, "field 'framePic5'", LinearLayout.class);
        target.framePic6 = Utils.findRequiredViewAsType(source, R.id.frame_pic_6, "field 'framePic6'", LinearLayout.class);
        target.framePic7 = Utils.findRequiredViewAsType(source, R.id.frame_pic_7, "field 'framePic7'", LinearLayout.class);
        target.framePic8 = Utils.findRequiredViewAsType(source, R.id.frame_pic_8, "field 'framePic8'", LinearLayout.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentPropertyPictureAndPlan target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so a repeated call is caught by the check above.
        this.target = null;

        // Dropping these references stops the fragment from holding the old views once its layout
        // is gone; any use of these fields afterwards finds null.
        target.pic1 = null;
        target.pic2 = null;
        target.pic3 = null;
        target.pic4 = null;
        target.pic5 = null;
        target.pic6 = null;
        target.pic7 = null;
        target.pic8 = null;
        target.pic1Deleter = null;
        target.pic2Deleter = null;
        target.pic3Deleter = null;
        target.pic4Deleter = null;
        target.pic5Deleter = null;
        target.pic6Deleter = null;
        target.pic7Deleter = null;
        target.pic8Deleter = null;
        target.framePic1 = null;
        target.framePic2 = null;
        target.framePic3 = null;
        target.framePic4 = null;
        target.framePic5 = null;
        target.framePic6 = null;
        target.framePic7 = null;
        target.framePic8 = null;
        target.done = null;
        target.toolbar = null;
    }
}
