/*
 * Compound header view that inflates its layout into itself and exposes the icon ImageView through
 * getIcon. Both constructors run the same inflation, so the view works when built in code and when
 * declared in XML.
 */
package com.mobile.melkplus.SubmitProperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.melkplus.R;

public class SubmitPropertyHeaderView extends RelativeLayout {
    private ImageView iconView;

    public SubmitPropertyHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public SubmitPropertyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this RelativeLayout the parent of the inflated views, so the
        // findViewById below searches among them.
        inflater.inflate(R.layout.layout_submit_estate_header, this, true);
        iconView = (ImageView) findViewById(R.id.estate_icon);
    }

    public ImageView getIcon() {
        return iconView;
    }
}
