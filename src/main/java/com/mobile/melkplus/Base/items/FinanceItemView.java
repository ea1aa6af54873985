/*
 * Row view for a Finance item that inflates the finance layout into itself, binds it with
 * ButterKnife and takes clicks on that layout as their listener; setItem only forwards the item
 * and position to SmartItemView, so this class displays no Finance field.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.Finance;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;

public class FinanceItemView extends SmartItemView<Finance> {

    public FinanceItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.item_finance, this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    @Override
    public void setItem(Finance item, int position) {
        super.setItem(item, position);
    }
}
