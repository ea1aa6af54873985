/*
 * Shows one Location as a row titled from the location. In MULTI mode a checkbox holds the
 * location's selected flag and reports each change to the listener set through
 * setOnCheckedChangeListener; MONO hides the checkbox. The choose type is fixed at construction
 * and read on every setItem.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;

public class StringSelectionItemView extends SmartItemView<Location> {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.checkbox)
    CheckBox checkBox;


    @BindView(R.id.frame)
    LinearLayout frame;



    private LocationSelectionFrame.ChooseType chooseType;



    public StringSelectionItemView(Context context, LocationSelectionFrame.ChooseType chooseType) {
        super(context);
        this.chooseType = chooseType;
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.item_string_selection, this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        frame.setOnClickListener(this);


    }

    @Override
    public void setItem(final Location item, int position) {
        super.setItem(item, position);

        title.setText(item.getTitle());

        // chooseType must not be null, since switching on a null enum throws NullPointerException.
        switch (chooseType) {

            case MONO:
                checkBox.setVisibility(View.GONE);

                break;
            case MULTI:
                checkBox.setVisibility(View.VISIBLE);
                // A row click sets the checkbox to the opposite of the location's current
                // selection; the checkbox listener below then writes that state to the item.
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void click(Object obj, View view, int position) {
                        syncCheckBox((Location) obj, view, position);
                    }

                    public void syncCheckBox(final Location location, final View view, final int position) {
                        checkBox.setChecked(!location.isSelected());
                    }
                });

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setSelected(isChecked);
                        // itemClickListener is called without a null check, so in MULTI mode
                        // setOnCheckedChangeListener must be called before the box can change.
                        itemClickListener.click(item, checkBox, position);
                    }
                });

                // The change listener is attached first, so this fires it whenever the box's state
                // differs from item.isSelected(), writing the same value back and reporting it.
                checkBox.setChecked(item.isSelected());

                break;
            default:
                break;
        }

    }

    private OnItemClickListener<Location> itemClickListener;

    public void setOnCheckedChangeListener(OnItemClickListener<Location> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
