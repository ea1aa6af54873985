package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.ruhallah.commons.R;

/**
 * A SmartTextView whose text, on click, opens the dialer (TEL) or a mail app (EMAIL). NORMAL text
 * is not clickable.
 */
public class SmartLinkTextView extends SmartTextView {
    public enum LinkType {NORMAL, TEL, EMAIL}

    private LinkType linkType = LinkType.NORMAL;

    public SmartLinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartLinkTextView, 0, 0);
        try {
            // The enum values of smart_link_type are the ordinals of LinkType.
            if (a.hasValue(R.styleable.SmartLinkTextView_smart_link_type)) {
                setLinkType(LinkType.values()[a.getInt(R.styleable.SmartLinkTextView_smart_link_type, 0)]);
            }
        } finally {
            a.recycle();
        }
    }

    public SmartLinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartLinkTextView(Context context) {
        super(context);
    }

    public LinkType getLinkType() {
        return linkType;
    }

    /**
     * The link is read from the text at click time, so the text may be set before or after.
     */
    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
        if (linkType == LinkType.NORMAL) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink();
                }
            });
        }
    }

    private void openLink() {
        String value = getText().toString().trim();
        Intent intent;
        if (linkType == LinkType.TEL) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value));
        }
        getContext().startActivity(intent);
    }
}
