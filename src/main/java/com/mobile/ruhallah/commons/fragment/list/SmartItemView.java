/*
 * Base row view for the list adapter. It stores the bound item, its position and the search
 * phrase, forwards clicks with all three to an optional listener, and lets subclasses highlight
 * matches of the phrase in text. The adapter sets the search phrase before calling setItem.
 */
package com.mobile.ruhallah.commons.fragment.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.StringUtils;
import com.mobile.ruhallah.commons.utils.text.TextUtils;

public class SmartItemView<T> extends FrameLayout implements View.OnClickListener {
    protected T item;
    protected int position;

    protected String searchPhrase = "";

    private OnItemClickListener<T> clickListener;

    public SmartItemView(Context context) {
        super(context);
        // Full width, height wrapping its content.
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Turning off clipping lets children draw outside the padding and the view bounds.
        setClipToPadding(false);
        setClipChildren(false);
    }

    public String getSearchPhrase() {
        return searchPhrase;
    }

    public void setSearchPhrase(String searchPhrase) {
        this.searchPhrase = searchPhrase;
    }


    public void setItem(T item, int position) {
        this.item = item;
        this.position = position;
    }

    public T getItem() {
        return item;
    }

    public void setOnItemClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Fires only if this view has been registered as a click listener; the constructor does not do
     * so.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) clickListener.click(item, v, position);
    }

    /**
     * Each space-separated word of the phrase is run through TextUtils.find in turn, each pass
     * working on the previous result, with yellow_400 as the colour. For "peace light" two passes
     * are made, one per word. Consecutive spaces produce empty words, which are passed on as well.
     * An empty phrase sets the text unchanged.
     */
    protected void highlight(TextView textView, CharSequence text) {
        if (!StringUtils.isEmpty(searchPhrase)) {
            String[] phrases = searchPhrase.split(" ");
            Spanned charSequence = new SpannableString(text);
            for (String phrase : phrases) {
                charSequence = TextUtils.find(
                        charSequence,
                        phrase,
                        ContextCompat.getColor(getContext(),
                                R.color.yellow_400));
            }
            textView.setText(charSequence);
        } else textView.setText(text);
    }

    public interface OnItemClickListener<T> {
        void click(T item, View view, int position);
    }


}
