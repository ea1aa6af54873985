/*
 * Selectable tile showing an icon, a sized title and a tikView image, configured from XML
 * attributes. The attribute constructor reads the layout choice, icon, title, text size, property
 * type, color index and the starting enabled and selected flags, inflates and binds the layout,
 * then applies the Enable style before the State style. Enable OFF draws a grey tile and blocks
 * selection styling; while ON, State picks between a colored selected look and a stroked
 * unselected look, both keyed by colorIndex 0 to 7. Clicks reach ClickListener through the inner
 * frame.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;

public class ItemViewPropertyType extends FrameLayout {

    @BindView(R.id.estate_icon)
    ImageView iconView;

    @BindView(R.id.tik)
    ImageView tikView;

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.frame)
    RelativeLayout frame;

    private int layoutType;
    private int iconResId;
    private String titleText;
    /**
     * Title size in pixels, applied by initView with COMPLEX_UNIT_PX so it is not scaled again.
     */
    private float textSize;
    private int propertyTypeValue;
    private PropertyType propertyType;

    public enum Enable {
        ON,
        OFF
    }

    public enum State {
        SELECTED,
        UN_SELECTED
    }

    private Enable enable = Enable.ON;
    private State state = State.UN_SELECTED;
    private int colorIndex;


    public ItemViewPropertyType(Context context) {
        super(context);
        // Nothing styles the tile here and colorIndex keeps 0, so a later setTheme call colors it
        // as index 0, that is property_color_1.
        layoutType = 0;
        initView();
    }

    public ItemViewPropertyType(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewPropertyType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        boolean selected = false;
        boolean enabled = true;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ItemViewPropertyType, 0, 0);

        try {
            // Values are read by position in the ItemViewPropertyType styleable array; -1 marks an
            // absent icon, property type or color index, and layoutType defaults to 0.
            layoutType = a.getInt(7, 0);
            iconResId = a.getResourceId(2, -1);
            titleText = a.getString(4);
            // getDimensionPixelSize returns whole pixels converted from the attribute's declared
            // unit, and the default is 10sp converted by Utils.spToPixels.
            textSize = a.getDimensionPixelSize(5, Utils.spToPixels(10.0F));
            propertyTypeValue = a.getInt(6, -1);
            colorIndex = a.getInt(0, -1);
            // Without a property-type attribute propertyType stays null, which getPropertyType
            // then returns.
            if (propertyTypeValue != -1)
                propertyType = PropertyType.getValue(propertyTypeValue);

            selected = a.getBoolean(3, false);
            enabled = a.getBoolean(1, true);

            // initView uses layoutType, titleText, textSize and iconResId, so it runs only after
            // all of them are read.
            initView();

            // In the layout editor initView binds no views, so the style calls are skipped; the
            // finally block still recycles the array.
            if (isInEditMode())
                return;

            // Enable goes first because setTheme(State) styles only while enabled: enabled false
            // with selected true leaves the grey tile and records SELECTED.
            if (enabled)
                setTheme(Enable.ON);
            else
                setTheme(Enable.OFF);

            if (selected)
                setTheme(State.SELECTED);
            else
                setTheme(State.UN_SELECTED);

        } finally {
            a.recycle();
        }
    }

    private void initView() {
        if (!isInEditMode()) {

            // Layout types 0 and 1 inflate the same vertical layout; any other value inflates
            // nothing, and binding then succeeds only if the required views are already children
            // of this view.
            if (layoutType == 0) {
                inflate(getContext(), R.layout.item_property_type_vertical, this);
            } else if (layoutType == 1) {
                inflate(getContext(), R.layout.item_property_type_vertical, this);
            }

            ButterKnife.bind(this, this);

            setClipToPadding(false);
            setClipChildren(false);

            titleView.setText(titleText);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            if (iconResId != -1) iconView.setImageResource(iconResId);
        }
    }

    public void setTheme(Enable enable) {
        this.enable = enable;

        // ON always shows the unselected look, even when state is SELECTED, so restoring a
        // selection after re-enabling needs another setTheme(State) call.
        switch (enable) {
            case ON:
                applyEnabledStyle();
                break;
            case OFF:
                applyDisabledStyle();
                break;
        }
    }

    public void setTheme(State state) {
        this.state = state;

        // While disabled only the field changes, so getState may report SELECTED under the grey
        // look.
        if (enable == Enable.ON)
            switch (state) {
                case SELECTED:
                    applySelectedStyle();
                    break;
                case UN_SELECTED:
                    applyUnselectedStyle();
                    break;
            }
    }

    private void applyDisabledStyle() {
        tikView.setVisibility(GONE);
        titleView.setTextColor(getResources().getColor(R.color.grey_500));
        iconView.setBackgroundResource(R.drawable.oval_grey);
        // Grey oval, white icon and hidden tikView mark the disabled tile; the stored state is
        // left as it was.
        iconView.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
    }

    private void applyEnabledStyle() {
        applyUnselectedStyle();
    }

    private void applySelectedStyle() {
        tikView.setVisibility(VISIBLE);
        iconView.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        // Index n picks oval_property_color_(n+1) and property_color_(n+1), so colorIndex 3 gives
        // the fourth color; values outside 0 to 7, such as the -1 default, keep the earlier
        // background and title color while tikView and the white icon still appear.
        switch (colorIndex) {
            case 0: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_1);
                titleView.setTextColor(getResources().getColor(R.color.property_color_1));
                break;
            }
            case 1: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_2);
                titleView.setTextColor(getResources().getColor(R.color.property_color_2));
                break;
            }
            case 2: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_3);
                titleView.setTextColor(getResources().getColor(R.color.property_color_3));
                break;
            }
            case 3: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_4);
                titleView.setTextColor(getResources().getColor(R.color.property_color_4));
                break;
            }
            case 4: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_5);
                titleView.setTextColor(getResources().getColor(R.color.property_color_5));
                break;
            }
            case 5: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_6);
                titleView.setTextColor(getResources().getColor(R.color.property_color_6));
                break;
            }
            case 6: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_7);
                titleView.setTextColor(getResources().getColor(R.color.property_color_7));
                break;
            }
            case 7: {
                iconView.setBackgroundResource(R.drawable.oval_property_color_8);
                titleView.setTextColor(getResources().getColor(R.color.property_color_8));
                break;
            }
        }
    }

    private void applyUnselectedStyle() {
        tikView.setVisibility(GONE);
        titleView.setTextColor(getResources().getColor(R.color.grey_600));
        iconView.setBackgroundResource(R.drawable.background_round_stroke);
        // Same index mapping as the selected style: colorIndex 5 tints both the icon and the
        // stroke background with property_color_6; outside 0 to 7 the stroke stays untinted and
        // the icon keeps its previous color filter.
        switch (colorIndex) {
            case 0: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_1), PorterDuff.Mode.SRC_IN));
                // getBackground returns the stroke drawable set just above, so the tint applies to
                // that shape and the result replaces it as background.
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_1)));
                break;
            }
            case 1: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_2), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_2)));
                break;
            }
            case 2: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_3), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_3)));
                break;
            }
            case 3: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_4), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_4)));
                break;
            }
            case 4: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_5), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_5)));
                break;
            }
            case 5: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_6), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_6)));
                break;
            }
            case 6: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_7), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_7)));
                break;
            }
            case 7: {
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.property_color_8), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.property_color_8)));
                break;
            }

        }

    }

    public Enable getEnable() {
        return enable;
    }

    public State getState() {
        return state;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public interface ClickListener {
        void onClick(ItemViewPropertyType view);
    }

    /**
     * Overloads View.setOnClickListener with a ClickListener parameter, so a View.OnClickListener
     * object still goes to FrameLayout's version; frame must be bound, which rules out tiles built
     * in the layout editor, and each call replaces the frame's earlier listener.
     */
    public void setOnClickListener(ClickListener listener) {
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(ItemViewPropertyType.this);
            }
        });
    }
}
