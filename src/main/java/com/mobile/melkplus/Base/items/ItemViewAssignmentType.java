/*
 * Selectable tile with an icon, a title and a tikView image, configured from XML attributes or
 * built with only a context. The attribute constructor reads layout, icon, title, assignment type,
 * color index and starting enabled and selected flags, inflates and binds the layout, then applies
 * the Enable style before the State style. Enable OFF greys the tile and blocks selection styling;
 * while ON, State switches between a colored selected look and a stroked unselected look. Clicks
 * reach ClickListener through the inner frame.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;

public class ItemViewAssignmentType extends FrameLayout {

    @BindView(R.id.estate_icon)
    ImageView iconView;

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.frame)
    RelativeLayout frame;

    @BindView(R.id.tik)
    ImageView tikView;

    private int layoutType;
    private int iconResId;
    private String titleText;
    private int assignmentTypeValue;
    private AssignmentType assignmentType;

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


    public ItemViewAssignmentType(Context context) {
        super(context);
        // No style method runs here, so the views keep the layout's own look while enable reads ON
        // and state UN_SELECTED; colorIndex stays 0, which matches no color case.
        layoutType = 0;
        initView();
    }

    public ItemViewAssignmentType(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewAssignmentType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        boolean selected = false;
        boolean enabled = true;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ItemViewAssignmentType, 0, 0);

        try {
            // Attributes are read by their position in the ItemViewAssignmentType styleable array;
            // -1 marks an absent icon, assignment type or color index, and layoutType defaults to
            // 0, the only value that inflates a layout.
            layoutType = a.getInt(6, 0);
            iconResId = a.getResourceId(2, -1);
            titleText = a.getString(4);

            assignmentTypeValue = a.getInt(5, -1);
            colorIndex = a.getInt(0, -1);

            if (assignmentTypeValue != -1)
                assignmentType = AssignmentType.getValue(assignmentTypeValue);

            selected = a.getBoolean(3, false);
            enabled = a.getBoolean(1, true);

            // initView reads layoutType, titleText and iconResId, so it must run after they are
            // read.
            initView();

            // In the layout editor initView binds nothing, so the style methods would meet null
            // views; the finally block still recycles the array on this return.
            if (isInEditMode()) return;

            // Enable is applied before State because setTheme(State) restyles only while enabled;
            // with enabled false and selected true the tile stays grey and state records SELECTED.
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
            // Any other layoutType inflates nothing, so the required views must already be
            // children of this view or ButterKnife.bind throws.
            if (layoutType == 0) {
                inflate(getContext(), R.layout.item_assignment_type, this);
            }

            ButterKnife.bind(this, this);

            setClipToPadding(false);
            setClipChildren(false);

            titleView.setText(titleText);

            if (iconResId != -1) iconView.setImageResource(iconResId);
        }
    }

    public void setTheme(Enable enable) {
        this.enable = enable;

        // ON always draws the unselected look whatever the stored state, so re-enabling a selected
        // tile needs another setTheme(State.SELECTED) call.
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

        // The state is stored even while disabled, so getState can report SELECTED under the grey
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
        iconView.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
    }

    private void applyEnabledStyle() {
        applyUnselectedStyle();
    }

    private void applySelectedStyle() {
        tikView.setVisibility(VISIBLE);
        iconView.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        // Only colorIndex 1 and 2 set a background and title color; any other value shows tikView
        // and the white icon but keeps the earlier background and title color.
        switch (colorIndex){
            case 1:{
                iconView.setBackgroundResource(R.drawable.oval_assignment_color_1);
                titleView.setTextColor(getResources().getColor(R.color.assignment_color_1));
                break;
            }
            case 2:{
                iconView.setBackgroundResource(R.drawable.oval_assignment_color_2);
                titleView.setTextColor(getResources().getColor(R.color.assignment_color_2));
                break;
            }
        }
    }

    private void applyUnselectedStyle() {
        tikView.setVisibility(GONE);
        titleView.setTextColor(getResources().getColor(R.color.grey_600));
        iconView.setBackgroundResource(R.drawable.background_round_stroke);
        // For colorIndex 1 or 2 both the icon and the stroke background just set are tinted with
        // that color; other values leave the icon's earlier color filter and an untinted stroke.
        switch (colorIndex){
            case 1:{
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.assignment_color_1), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.assignment_color_1)));
                break;
            }
            case 2:{
                iconView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.assignment_color_2), PorterDuff.Mode.SRC_IN));
                iconView.setBackground(UIUtils.getTintedDrawable(getContext(), iconView.getBackground(), getResources().getColor(R.color.assignment_color_2)));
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

    public AssignmentType getAssignmentType() {
        return assignmentType;
    }

    public interface ClickListener {
        void onClick(ItemViewAssignmentType view);
    }

    /**
     * Takes ClickListener rather than View.OnClickListener, so a View.OnClickListener object still
     * goes to FrameLayout's own method; frame is bound by initView, so this needs a tile built
     * outside the layout editor, and each call replaces the frame's previous listener.
     */
    public void setOnClickListener(ClickListener listener) {
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(ItemViewAssignmentType.this);
            }
        });
    }
}
