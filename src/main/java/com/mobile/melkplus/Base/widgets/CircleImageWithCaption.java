/*
 * Compound view that inflates a fixed layout of an image, a caption and a sub-caption, and fills
 * them from XML attributes or from its setters. The two-argument constructor reads up to four
 * styled attributes and forwards each one that is present to the matching setter, so XML and code
 * take the same path. setTint colors the image, its round background and the sub-caption together.
 * Click handling is attached to an inner layout rather than to this view.
 */
package com.mobile.melkplus.Base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;

public class CircleImageWithCaption extends RelativeLayout {
    private ImageView image;
    private TextView subCaption;
    private TextView caption;

    public CircleImageWithCaption(Context context) {
        this(context, null);
    }

    public CircleImageWithCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor comes here to inflate the layout and look up the child views that the
        // setters below use.
        LayoutInflater.from(context).inflate(R.layout.circule_image_with_caption, this);

        image = (ImageView) findViewById(R.id.button_image);
        caption = (TextView) findViewById(R.id.button_caption);
        subCaption = (TextView) findViewById(R.id.button_sub_caption);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageWithCaption);

        // Attributes are read by position in the styleable array, and a resource id of 0 means the
        // attribute was absent; the checks below use that to skip the image and the tint.
        int imageSrc = typedArray.getResourceId(0, 0);
        int tint = typedArray.getResourceId(1, 0);
        String text = typedArray.getString(2);
        String subTitle = typedArray.getString(3);

        // The caption is always set, even when the attribute is missing and text is null, while
        // the sub-caption is only touched when Utils.hasValue accepts it.
        setText(text);
        if (Utils.hasValue(subTitle))
            setSubTitle(subTitle);
        if (imageSrc != 0)
            setImage(imageSrc);
        if (tint != 0)
            setTint(tint);

        typedArray.recycle();
    }

    public void setText(String text) {
        caption.setText(text);
    }

    public void setSubTitle(String text) {
        // Visibility is forced on every call, so showing a sub-caption needs only this setter.
        subCaption.setVisibility(VISIBLE);
        subCaption.setText(text);
    }

    public void setImage(@DrawableRes int resource) {
        image.setImageResource(resource);
    }

    public void setTint(@ColorRes int colorResId) {
        image.setColorFilter(ContextCompat.getColor(getContext(), colorResId));
        // The stroke drawable is tinted with SRC_IN, so it takes the tint color while keeping its
        // own shape.
        Drawable bgDrawable = getResources().getDrawable(R.drawable.background_round_stroke);
        bgDrawable.setColorFilter(ContextCompat.getColor(getContext(), colorResId), PorterDuff.Mode.SRC_IN);
        image.setBackground(bgDrawable);
        subCaption.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * The listener goes on the inner layout found by id, not on this view itself.
     */
    public void addOnClickListener(OnClickListener clickListener) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.circule_button_with_caption_layout);
        relativeLayout.setOnClickListener(clickListener);
    }
}
