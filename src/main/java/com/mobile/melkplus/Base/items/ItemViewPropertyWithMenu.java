/*
 * Renders one Property as a list row and adds a long-press menu of delete, edit, upgrade and
 * extend actions. The constructor inflates the layout, binds its views through ButterKnife and
 * wires the click and long-press listeners. Each setItem call then fills the picture, a row of
 * attribute cells separated by dividers, the address and type labels, coloured price lines and the
 * favourite icon, and closes the menu again. Long-pressing the frame or tapping the open menu
 * toggles it with a fade animation. The four setOn...ClickListener methods pass taps on the menu
 * rows to a listener supplied by the caller, together with the row's current item and position.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

public class ItemViewPropertyWithMenu extends SmartItemView<Property> {

    /**
     * Views from R.layout.item_property_with_menu, assigned when initView binds the layout in the
     * constructor.
     */
    @BindView(R.id.main_pic)
    ImageView mainPic;
    @BindView(R.id.frame_attrs)
    LinearLayout frameAttrs;
    @BindView(R.id.frame)
    RelativeLayout frame;
    @BindView(R.id.fav_btn)
    ImageButton favBtnView;
    @BindView(R.id.assignment_type)
    TextView assignmentTypeView;
    @BindView(R.id.property_type)
    TextView propertyTypeView;

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.address)
    TextView addressView;
    @BindView(R.id.price)
    TextView priceView;
    @BindView(R.id.prepayment)
    TextView prepaymentView;
    @BindView(R.id.rent)
    TextView rentView;

    /**
     * Action panel that every setItem call hides and animateMenu shows or hides; its four child
     * rows carry the action listeners.
     */
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.delete)
    LinearLayout menuDelete;
    @BindView(R.id.edit)
    LinearLayout menuEdit;
    @BindView(R.id.upgrade)
    LinearLayout menuUpgrade;
    @BindView(R.id.extend)
    LinearLayout menuExtend;

    /**
     * Context given to the constructor, used to create the divider and attribute views.
     */
    private Context context;

    public ItemViewPropertyWithMenu(Context context) {
        super(context);
        this.context = context;
        // Runs once per instance; when it returns, every bound field refers to a view inside this
        // row and the listeners are attached.
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout to this view and returns this view, so the
        // binding below looks the ids up in the row itself.
        View view = inflate(getContext(), R.layout.item_property_with_menu, this);
        ButterKnife.bind(this, view);
        // A tap anywhere on the row goes to the base class's click handling, because this view is
        // passed as its own listener.
        view.setOnClickListener(this);

        setupFrameListeners();
        setupMenuListener();
    }

    @Override
    public void setItem(Property item, int position) {
        // The base class call comes first; the menu listeners read item and position only when
        // tapped, not when they are set.
        super.setItem(item, position);
        // With a null item only the menu is reset, so the other views keep whatever the previous
        // item showed.
        if (item != null) {
            mainPic.setImageResource(UIUtils.getDefaultImage(item.getPropertyType(), UIUtils.ImageDefaultType.SMALL));
            // The cells are rebuilt on each call and the old ones removed first, so cells from
            // earlier items do not pile up in the row.
            SmartTextView[] textViews = createAttributeViews(item);
            frameAttrs.removeAllViews();
            for (int i = 0; i < textViews.length; i++) {
                frameAttrs.addView(textViews[i]);
                // A divider goes only between cells: four cells give seven children, in the order
                // cell, divider, cell, divider, cell, divider, cell.
                if ((i + 1) != textViews.length) {
                    frameAttrs.addView(getDivider());
                }
            }
            // Each of these labels falls back to the atrr_null string when its value is null.
            addressView.setText(item.getPropertyAddress() != null ? item.getPropertyAddress().toString() : getResources().getString(R.string.atrr_null));
            propertyTypeView.setText(item.getPropertyType() != null ? item.getPropertyType().toString() : getResources().getString(R.string.atrr_null));
            assignmentTypeView.setText(item.getAssignmentType() != null ? item.getAssignmentType().toString() : getResources().getString(R.string.atrr_null));
            // Price views are set only when both types are known. Otherwise they stay
            // hidden, as they do for assignment types other than Sell and Rent.
            priceView.setVisibility(GONE);
            prepaymentView.setVisibility(GONE);
            rentView.setVisibility(GONE);
            // A switch on a null enum throws NullPointerException, so the assignment type is
            // checked first; the property type must also be present, although the switch does not
            // use it.
            if (item.getPropertyType() != null && item.getAssignmentType() != null) {
                SpannableString spanPrice, spanRent, spanPrepayment;
                ForegroundColorSpan span1, span2, span3;
                String label, amount;
                // The currency suffix carries its own leading space, so it does not run into the
                // amount.
                String currency = " " + getResources().getString(R.string.toman);
                switch (item.getAssignmentType()) {
                    case Sell:
                        prepaymentView.setVisibility(GONE);
                        rentView.setVisibility(GONE);
                        priceView.setVisibility(VISIBLE);
                        label = getResources().getString(R.string.price) + " ";
                        // Grouped integer format: a total of 1500000 becomes 1,500,000 in a locale
                        // that groups with commas. With a six-character label the spans then cover
                        // 0–6 in grey, 6–15 in blue and 15 to the end in darker grey.
                        amount = item.getTotalPrice() != null ? String.format("%,d", item.getTotalPrice()) : getResources().getString(R.string.atrr_null);
                        spanPrice = new SpannableString(label + amount + currency);
                        span1 = new ForegroundColorSpan(getResources().getColor(R.color.grey_700));
                        span2 = new ForegroundColorSpan(getResources().getColor(R.color.blue_A700));
                        span3 = new ForegroundColorSpan(getResources().getColor(R.color.grey_800));
                        // The three ranges cover the label, the amount and the currency in that
                        // order and leave no character uncoloured.
                        spanPrice.setSpan(span1, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanPrice.setSpan(span2, label.length(), label.length() + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanPrice.setSpan(span3, label.length() + amount.length(), spanPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceView.setText(spanPrice);
                        break;
                    case Rent:
                        // A rental shows two lines, deposit and monthly rent, and hides the single
                        // price line.
                        prepaymentView.setVisibility(VISIBLE);
                        rentView.setVisibility(VISIBLE);
                        priceView.setVisibility(GONE);
                        label = getResources().getString(R.string.price_prepayment) + " ";
                        // %,.0f rounds the floating deposit to a whole number with grouping, so
                        // 2500000.4 gives 2,500,000.
                        amount = item.getDepositPrice() != null ? String.format("%,.0f", item.getDepositPrice()) : getResources().getString(R.string.atrr_null);
                        spanPrepayment = new SpannableString(label + amount + currency);
                        span1 = new ForegroundColorSpan(getResources().getColor(R.color.grey_700));
                        span2 = new ForegroundColorSpan(getResources().getColor(R.color.blue_A700));
                        span3 = new ForegroundColorSpan(getResources().getColor(R.color.grey_800));
                        spanPrepayment.setSpan(span1, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanPrepayment.setSpan(span2, label.length(), label.length() + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanPrepayment.setSpan(span3, label.length() + amount.length(), spanPrepayment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        prepaymentView.setText(spanPrepayment);

                        // label and amount are reused for the second line, and the rent ranges are
                        // worked out again from their new lengths.
                        label = getResources().getString(R.string.price_rent) + " ";
                        amount = item.getMonthlyRentPrice() != null ? String.format("%,d", item.getMonthlyRentPrice()) : getResources().getString(R.string.atrr_null);
                        spanRent = new SpannableString(label + amount + currency);
                        span1 = new ForegroundColorSpan(getResources().getColor(R.color.grey_700));
                        span2 = new ForegroundColorSpan(getResources().getColor(R.color.blue_A700));
                        span3 = new ForegroundColorSpan(getResources().getColor(R.color.grey_800));
                        spanRent.setSpan(span1, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanRent.setSpan(span2, label.length(), label.length() + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanRent.setSpan(span3, label.length() + amount.length(), spanRent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rentView.setText(spanRent);
                        break;
                }
            }
            // The filled or hollow icon is chosen on every bind, so it follows the current item
            // and not an earlier one.
            if (item.getFavorated()) {
                favBtnView.setImageResource(R.drawable.ic_fav);
            } else {
                favBtnView.setImageResource(R.drawable.ic_fav_hollow);
            }
        }
        // Runs for null items too, so a menu opened on an earlier item does not stay open.
        menu.setVisibility(GONE);
    }

    private void setupFrameListeners() {
        // A short tap on the frame is handled the same way as a tap on the row.
        frame.setOnClickListener(this);

        frame.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Fades the menu in when it is gone and out otherwise; returning true consumes the
                // long press, so no ordinary click follows it.
                animateMenu(menu.getVisibility() == GONE);
                return true;
            }
        });
    }

    private void setupMenuListener() {
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open menu outside its action rows closes it, because the menu is
                // visible at that moment.
                animateMenu(menu.getVisibility() == GONE);
            }
        });
    }

    /**
     * Builds a vertical line one pixel wide, stretched to the row height, with 10-pixel margins.
     * Each gap needs a new view because a view can have only one parent.
     */
    private View getDivider() {
        View divider = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(10, 10, 10, 10);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.grey_400));
        return divider;
    }

    /**
     * Returns four cells of the same text size, each showing the document type's text, the second
     * with the parking icon and the others with the animal-type icon. getDocumentType() is
     * dereferenced with no null check, so the item must have a document type.
     */
    private SmartTextView[] createAttributeViews(Property settingItem) {
        SmartTextView[] views = new SmartTextView[4];
        views[0] = new SmartTextView(context);
        // The size is passed in raw pixels because getDimensionPixelSize has already converted the
        // dimension resource.
        views[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.property_sub_content));
        views[1] = new SmartTextView(context);
        views[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.property_sub_content));
        views[2] = new SmartTextView(context);
        views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.property_sub_content));
        views[3] = new SmartTextView(context);
        views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.property_sub_content));

        views[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_animal, 0, 0);
        views[0].setText(settingItem.getDocumentType().toString());
        views[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_parking, 0, 0);
        views[1].setText(settingItem.getDocumentType().toString());
        views[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_animal, 0, 0);
        views[2].setText(settingItem.getDocumentType().toString());
        views[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_animal, 0, 0);
        views[3].setText(settingItem.getDocumentType().toString());
        // The null check guards the enum switch, which would throw on null.
        if (settingItem.getPropertyType() != null) {
            switch (settingItem.getPropertyType()) {
                case Animal:
                    views[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_animal, 0, 0);
                    views[0].setText(settingItem.getDocumentType().toString());
                    break;
            }
        }

        return views;
    }

    /**
     * When fadeIn is true the menu becomes visible as the fade-in starts. When it is false the
     * menu stays visible until the fade-out ends and then leaves the layout, so the fade can be
     * seen in both directions.
     */
    private void animateMenu(boolean fadeIn) {
        if (fadeIn) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    menu.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menu.startAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    menu.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menu.startAnimation(animation);
        }
    }

    /**
     * Delete taps call the listener with the item and position the fields hold at tap time, so a
     * listener set once serves every later bind.
     */
    public void setOnDeleteClickListener(final SmartItemView.OnItemClickListener listener) {
        menuDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(item, v, position);
            }
        });
    }

    /**
     * Forwards taps in the same way as delete, for the edit row.
     */
    public void setOnEditClickListener(final SmartItemView.OnItemClickListener listener) {
        menuEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(item, v, position);
            }
        });
    }

    /**
     * Forwards taps in the same way as delete, for the upgrade row.
     */
    public void setOnUpgradeClickListener(final SmartItemView.OnItemClickListener listener) {
        menuUpgrade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(item, v, position);
            }
        });
    }

    /**
     * Each of the four setters replaces any earlier listener on its row, since a view holds only
     * one click listener.
     */
    public void setOnExtendClickListener(final SmartItemView.OnItemClickListener listener) {
        menuExtend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(item, v, position);
            }
        });
    }
}
