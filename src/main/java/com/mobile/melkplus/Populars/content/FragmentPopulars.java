/*
 * Lists popular properties in a lazily loaded recycler built on SmartFragmentRecyclerView, with
 * PopularsPresenter supplying pages from page 1. The overrides configure the base class: no
 * toolbar, FAB, header or pull-to-refresh, full cards, and columns chosen by image. EventBus keeps
 * the list in step with the rest of the app: a province change reloads the page, and a posted
 * Property copies its favourite flag onto the matching row. Registration happens in onStart and
 * removal only in onDestroy, so events still arrive while the fragment is stopped.
 */
package com.mobile.melkplus.Populars.content;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
import com.mobile.melkplus.Base.models.ChangeProvinceEvent;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPopulars extends SmartFragmentRecyclerView<Property> {

    private PopularsPresenter presenter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeProvinceEvent event) {
        reloadPage();
    }

    /**
     * Walks the list to the first non-null item with the same id, copies the favourite flag,
     * redraws that row by its indexOf position and stops. If no id matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property event) {
        for (Property item : getList()) {
            if (item != null)
                if (item.getId().equals(event.getId())) {
                    item.setFavorated(event.getFavorated());
                    notifyItemChanged(getList().indexOf(item));
                    break;
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made each time the view is created, and getPresenter returns null
        // until then. The casts require the host to be an AppCompatActivity with a support action
        // bar.
        presenter = new PopularsPresenter();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters before finishing the presenter, so no event handler runs against a finished
        // presenter during teardown.
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.finish();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, and EventBus throws if a subscriber is
        // registered twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected Mod getMod() {
        return Mod.LAZY_LOAD;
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
    protected FloatingActionButton getFAB() {
        return null;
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
        // Each item view gets the current search phrase and a click handler that casts the item to
        // Property and opens its details, so the adapter must hold only Property items.
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                ItemViewProperty view = new ItemViewProperty(getContext());
                view.setSearchPhrase(searchPhrase);
                view.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object item, View view, int position) {
                        openPropertyDetails((Property) item, view, position);
                    }

                    public void openPropertyDetails(Property item, View view, int position) {
                        Context context = getContext();
                        ActivityHelper.openDetails(context, item);
                    }
                });

                return view;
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
}
