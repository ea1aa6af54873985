/*
 * Drawer list item that draws a divider that takes no input, optionally with an icon. The drawer
 * gets holders through getFactory, whose ItemFactory wraps the inflated layout in a ViewHolder,
 * and then calls bindView to style that holder. getType and getLayoutRes fix the view type and the
 * layout used for inflation. Whether an icon shows depends only on imageRes, which is set once at
 * construction.
 */
package com.mobile.melkplus.Base.widgets;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialize.util.UIUtils;
import com.mobile.melkplus.R;

import java.util.List;

/**
 * This item represents a divider used to separate elements in the drawer
 */
public class CustomDividerDrawerItem extends AbstractDrawerItem<CustomDividerDrawerItem, CustomDividerDrawerItem.ViewHolder> {

    /**
     * Drawable resource for the icon; -1 is the value left by the no-argument constructor and
     * means no icon.
     */
    private int imageRes = -1;

    public CustomDividerDrawerItem() {
    }

    public CustomDividerDrawerItem(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public int getType() {
        return R.id.material_drawer_item_divider;
    }

    @Override
    @LayoutRes
    public int getLayoutRes() {
        return R.layout.material_drawer_custom_item_divider;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);

        Context ctx = viewHolder.itemView.getContext();

        //set the identifier as the id of the view
        viewHolder.itemView.setId(hashCode());

        //make sure the divider is not clickable
        viewHolder.dividerLine.setClickable(false);
        viewHolder.dividerLine.setEnabled(false);
        // The root view is disabled, kept at least 1 pixel tall and hidden from accessibility
        // services, so the divider neither reacts to input nor gets announced.
        viewHolder.dividerLine.setMinimumHeight(1);
        ViewCompat.setImportantForAccessibility(viewHolder.dividerLine, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        //set the divider background color
        viewHolder.dividerBackground.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(ctx, R.attr.material_drawer_divider, R.color.material_drawer_divider));

        if (imageRes != -1) {
            viewHolder.dividerImage.setVisibility(View.VISIBLE);
            viewHolder.dividerImage.setImageResource(imageRes);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between dividers with and without an icon.
            viewHolder.dividerImage.setVisibility(View.INVISIBLE);
        }

        //call the onPostBindView method to trigger post bind view actions (like the listener to modify the item if required)
        onPostBindView(this, viewHolder.itemView);
    }

    @Override
    public ViewHolderFactory<ViewHolder> getFactory() {
        return new ItemFactory();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View dividerBackground;
        private View dividerLine;
        private ImageView dividerImage;

        /**
         * dividerLine is the item's root view itself, while the background and the icon are
         * children looked up by id inside it.
         */
        private ViewHolder(View view) {
            super(view);
            this.dividerLine = view;
            this.dividerBackground = view.findViewById(R.id.material_drawer_custom_divider);
            this.dividerImage = (ImageView) view.findViewById(R.id.material_drawer_custom_image);
        }
    }

    /**
     * getFactory returns a new instance on each call; it only wraps an already inflated view in a
     * ViewHolder.
     */
    public static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
