/*
 * Shows one Property as a requested-property list row: the constructor inflates the layout into
 * the view, binds its nine child views and sends taps on the row to the base class's click
 * handling. setItem only passes the item to the base class and writes nothing to the bound views,
 * so they show what the layout defines.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;

public class ItemViewRequestedProperty extends SmartItemView<Property> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.result_txt)
    TextView resultTxt;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.delete_btn)
    ImageButton deleteBtn;
    @BindView(R.id.result_section)
    LinearLayout resultSection;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.meter_of_property)
    TextView meterOfProperty;
    @BindView(R.id.room_count)
    TextView roomCount;

    public ItemViewRequestedProperty(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With this as root the layout is attached to this view and returned as it, so the ids are
        // looked up in the row.
        View view = inflate(getContext(), R.layout.item_requested_property, this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    @Override
    public void setItem(Property item, int position) {
        super.setItem(item, position);
    }
}
