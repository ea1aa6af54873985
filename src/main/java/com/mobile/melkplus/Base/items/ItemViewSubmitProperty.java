/*
 * Renders one row of a property-submission list from a SubmitPropertyField. setItem fills the
 * title, subtitle and icon, then picks one of three states (completed, unlocked but incomplete, or
 * locked) and recolours the card, icon frame, texts and three dot images to match. The constructor
 * inflates and binds the child views, so setItem relies on those fields already being set. Row
 * position also adjusts the padding and which dots show.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.SubmitPropertyField;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;

public class ItemViewSubmitProperty extends SmartItemView<SubmitPropertyField> {

    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.estate_icon)
    ImageView icon;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.frame_icon)
    LinearLayout frameIcon;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.dot_1)
    ImageView dot1;
    @BindView(R.id.dot_2)
    ImageView dot2;
    @BindView(R.id.dot_3)
    ImageView dot3;






    public ItemViewSubmitProperty(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout under this view; ButterKnife then fills
        // the @BindView fields, and both the root and the inner frame forward clicks to this view.
        View view = inflate(getContext(), R.layout.item_submit_property, this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        frame.setOnClickListener(this);
    }

    @Override
    public void setItem(final SubmitPropertyField item, int position) {
        super.setItem(item, position);

        // The original padding is read only while a field still holds -1, so later calls start
        // from the layout's padding, not from a value this method changed. With a top padding of
        // 10, position 0 sets 80; bound again at position 2 it returns to 10, where rereading
        // would give 80 and a later position 0 would give 150.
        if (defaultPaddingBottom == -1)
            defaultPaddingBottom = getPaddingBottom();
        if (defaultPaddingLeft == -1)
            defaultPaddingLeft = getPaddingLeft();
        if (defaultPaddingRight == -1)
            defaultPaddingRight = getPaddingRight();
        if (defaultPaddingTop == -1)
            defaultPaddingTop = getPaddingTop();

        // Position 0 gets 70 extra pixels of top padding and position 5 gets 20 extra of bottom
        // padding; other positions use the captured values.
        if (position == 0)
            setPadding(defaultPaddingLeft, defaultPaddingTop + 70, defaultPaddingRight, defaultPaddingBottom);
        else if (position == 5)
            setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom + 20);
        else
            setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);

        title.setText(item.getTitle());
        subTitle.setText(item.getSubTitle());
        icon.setImageResource(item.getImageRes());

        if (!item.isLock())
            arrow.setVisibility(VISIBLE);
        else
            arrow.setVisibility(INVISIBLE);

        int btnColor;


        // Completion is tested before the lock flag, so a completed item gets this styling
        // whatever isLock() returns. Each branch resets every dot, since setItem may run again on
        // the same view with another item.
        if (item.isComplete()) {

            int iconBackColor = Color.parseColor("#d4fedb");
            btnColor = Color.parseColor("#2ac801");

            cardView.setCardBackgroundColor(Color.parseColor("#fefefe"));
            frameIcon.setBackgroundColor(iconBackColor);
            icon.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            arrow.setVisibility(View.GONE);
            subTitle.setTextColor(Color.parseColor("#585858"));
            title.setTextColor(btnColor);
            dot1.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            dot2.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            dot3.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);

            // Position 0 hides the first dot and position 5 hides the second and third.
            if (position == 0)
                dot1.setVisibility(View.INVISIBLE);
            if (position == 5) {
                dot2.setVisibility(View.INVISIBLE);
                dot3.setVisibility(View.INVISIBLE);
            }

        } else if (!item.isLock()) {

            int iconBackColor = Color.parseColor("#6482fe");
            btnColor = Color.parseColor("#ffffff");

            cardView.setCardBackgroundColor(Color.parseColor("#d8e8fe"));
            frameIcon.setBackgroundColor(iconBackColor);
            icon.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            arrow.setVisibility(View.VISIBLE);
            subTitle.setTextColor(Color.parseColor("#585858"));
            title.setTextColor(iconBackColor);
            dot1.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            dot2.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            dot3.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            // An unlocked, incomplete row shows only the first dot, and position 0 hides even
            // that.
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.INVISIBLE);
            dot3.setVisibility(View.INVISIBLE);

            if (position == 0)
                dot1.setVisibility(View.INVISIBLE);

        } else {

            int iconBackColor = Color.parseColor("#c2c2c5");
            btnColor = Color.parseColor("#ffffff");

            cardView.setCardBackgroundColor(Color.parseColor("#e9e9e9"));
            frameIcon.setBackgroundColor(iconBackColor);
            icon.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            arrow.setVisibility(View.GONE);
            subTitle.setTextColor(Color.parseColor("#9f9f9f"));
            title.setTextColor(Color.parseColor("#5b5b5b"));
            dot1.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            dot2.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            dot3.setColorFilter(new PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN));
            // A locked row hides all three dots and the arrow.
            dot1.setVisibility(View.INVISIBLE);
            dot2.setVisibility(View.INVISIBLE);
            dot3.setVisibility(View.INVISIBLE);
        }

        // Tints the icon's current background with the btnColor chosen by the branch above, so it
        // must run after that branch.
        icon.setBackground(UIUtils.getTintedDrawable(getContext(), icon.getBackground(), btnColor));

    }

    /**
     * Padding captured on the first setItem call; -1 means not yet read.
     */
    int defaultPaddingLeft = -1;
    int defaultPaddingTop = -1;
    int defaultPaddingRight=-1;
    int defaultPaddingBottom=-1;

}
