/*
 * Shows the finance records as a list inside FinanceFragment, built on the shared
 * SmartFragmentRecyclerView base. The fragment is made through newInstance with the callback that
 * supplies the date range. onCreateView hands that callback to a new FinanceContentPresenter,
 * which fetches the data, and onDestroy finishes that presenter. The other overrides set the base
 * class options: static loading from page 1, full-width cards and FinanceItemView rows, with no
 * toolbar, floating button, header or refresh.
 */
package com.mobile.melkplus.Profile.Finance.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.items.FinanceItemView;
import com.mobile.melkplus.Base.models.Finance;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

public class FinanceContentFragment extends SmartFragmentRecyclerView<Finance> {
    /**
     * This is null when the fragment comes from the public no-argument constructor. The presenter
     * then loads with no date bounds.
     */
    private FinanceContentCallback callback;
    /**
     * Stays null until onCreateView runs, so getPresenter returns null before then.
     */
    private FinanceContentPresenter presenter;

    public static FinanceContentFragment newInstance(FinanceContentCallback callback) {
        return new FinanceContentFragment(callback);
    }

    private FinanceContentFragment(FinanceContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Android uses this constructor when it recreates the fragment, and no callback is set then.
     */
    public FinanceContentFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Each time the view is created, a new presenter is built around the same callback.
        presenter = new FinanceContentPresenter(callback);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // presenter is null if the view was never created, so the check avoids calling finish on
        // nothing.
        if (presenter != null) {
            presenter.finish();
        }
        super.onDestroy();
    }

    @Override
    protected Mod getMod() {
        // Selects the base class's static loading mode. The requested-properties list uses lazy
        // loading instead.
        return Mod.STATIC_LOAD;
    }

    @Override
    protected boolean haveToolbar() {
        return false;
    }

    @Override
    protected boolean haveFAB() {
        return false;
    }

    @Override
    protected int getStartPage() {
        return 1;
    }

    @Override
    protected SmartPresenterRecyclerView getPresenter() {
        return presenter;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }

    @Override
    protected FactorySmartItemView getViewFactory() {
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                // Each row view carries the current search phrase. Clicking a row calls
                // onFinanceClick with the item and its position.
                FinanceItemView financeItemView = new FinanceItemView(getContext());
                financeItemView.setSearchPhrase(searchPhrase);
                financeItemView.setOnItemClickListener(new SmartItemView.OnItemClickListener<Finance>() {
                    @Override
                    public void click(Finance item, View v, final int position) {
                        onFinanceClick(item, v, position);
                    }

                    public void onFinanceClick(final Finance item, View v, final int position) {
                    }
                });
                return financeItemView;
            }
        };
    }

    @Override
    protected Integer getHorizontalListRow() {
        return null;
    }

    @Override
    protected SmartItemView getHorizontalItemView() {
        return null;
    }

    @Override
    protected ColumnMode getColumnMode() {
        return ColumnMode.AUTO_BY_IMAGE;
    }

    @Override
    protected Integer getColumnCount() {
        return null;
    }

    @Override
    protected Integer getBackgroundColorRes() {
        return R.color.main_background;
    }

    @Override
    protected ItemOffsetDecoration getFullItemDecoration() {
        return null;
    }

    @Override
    protected ItemOffsetDecoration getGridItemDecoration() {
        return null;
    }

    @Override
    protected FloatingActionButton getFAB() {
        return null;
    }
}
