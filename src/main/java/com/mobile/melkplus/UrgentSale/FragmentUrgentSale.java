/*
 * Lists quick-sell properties from UrgentSalePresenter in a refreshable, lazily loaded list whose
 * column layout follows the item images. An EventBus subscription made in onStart and dropped in
 * onDestroy keeps the list current. A province change reloads everything, and a posted Property
 * updates the favourite flag of the matching row. Tapping a row opens its details screen, and
 * destroying the fragment finishes both the dashboard callback and the presenter.
 */
package com.mobile.melkplus.UrgentSale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
import com.mobile.melkplus.Base.models.ChangeProvinceEvent;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Dashboard.FragmentDashboard;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentUrgentSale extends SmartFragmentRecyclerView<Property> {
    /**
     * Set only by the one-argument constructor; stays null when the fragment is recreated through
     * the no-argument one, which is why onDestroy checks it.
     */
    private FragmentDashboard.Callback callback;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeProvinceEvent changeProvinceEvent) {
        // The presenter reads the province from shared preferences on each fetch, so a change
        // means the whole list is loaded again.
        this.reloadPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property property) {
        for (Property item : getList()) {
            if (item != null && item.getId().equals(property.getId())) {

                item.setFavorated(property.getFavorated());
                this.notifyItemChanged(getList().indexOf(item));
                break;
            }
        }
    }

    private SmartPresenterRecyclerView presenter;

    /**
     * The no-argument form lets the framework recreate the fragment; the callback is then left
     * null.
     */
    public FragmentUrgentSale() {

    }


    public FragmentUrgentSale(FragmentDashboard.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new UrgentSalePresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();

        // onStop does not unregister, so this guard stops a second register call when onStart runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering only here means events still arrive while the fragment is stopped but not
        // yet destroyed.
        EventBus.getDefault().unregister(this);
        if (callback != null) {
            callback.finish();
        }
        if (presenter != null) {
            presenter.finish();
        }
        super.onDestroy();
    }


    @Override
    protected FloatingActionButton getFAB() {
        return null;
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
        return true;
    }

    @Override
    protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }


    @Override
    protected FactorySmartItemView getViewFactory() {
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String search) {
                ItemViewProperty itemView = new ItemViewProperty(getContext());
                itemView.setSearchPhrase(search);
                itemView.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object model, View sharedView, int position) {
                        onPropertyClick((Property) model, sharedView, position);
                    }

                    public void onPropertyClick(Property property, View sharedView, int position) {
                        // Only the property is used; the shared view and position are ignored.
                        ActivityHelper.openDetails(getContext(), property);
                    }
                });

                return itemView;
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
