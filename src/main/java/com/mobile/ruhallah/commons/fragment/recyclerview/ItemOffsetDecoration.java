/*
 * Item decoration that gives every RecyclerView item the same left, top, right and bottom offsets.
 * The constructors either take pixel values directly or resolve dimension resource ids through the
 * Context once, at construction. For example, a resource of 8dp on a density-2 screen becomes 16
 * pixels.
 */
package com.mobile.ruhallah.commons.fragment.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int left, top, right, bottom;

    public ItemOffsetDecoration(int itemOffset) {
        this(itemOffset,
                itemOffset,
                itemOffset,
                itemOffset);
    }

    public ItemOffsetDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    /**
     * A resource id of 0 means no offset on that side, so sides can be left out without a
     * resource.
     */
    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int left, @DimenRes int top, @DimenRes int right, @DimenRes int bottom) {
        this(left != 0 ? context.getResources().getDimensionPixelSize(left) : 0,
                top != 0 ? context.getResources().getDimensionPixelSize(top) : 0,
                right != 0 ? context.getResources().getDimensionPixelSize(right) : 0,
                bottom != 0 ? context.getResources().getDimensionPixelSize(bottom) : 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the superclass set, so each item always gets these four fixed pixel
        // offsets.
        outRect.set(left, top, right, bottom);
    }
}
