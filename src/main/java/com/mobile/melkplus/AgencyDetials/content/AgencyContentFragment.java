/*
 * Shows a refreshable, lazily loaded list of Property cards for one filter and user id, which are
 * passed in through the fragment arguments. onCreate builds the filter from those arguments, and
 * onCreateView hands it to a new AgencyContentPresenter that the base class reaches through
 * getPresenter. The fragment registers on the default EventBus in onStart and unregisters in
 * onDestroy. While registered, a ChangeProvinceEvent reloads the list and a posted Property
 * updates the favourite flag of the matching card in place. Tapping a card opens its details
 * through ActivityHelper.
 */
package com.mobile.melkplus.AgencyDetials.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
import com.mobile.melkplus.Base.models.AgencyContentFilter;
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

public class AgencyContentFragment extends SmartFragmentRecyclerView<Property> {


    /**
     * Created in onCreateView and returned by getPresenter; onDestroy finishes it only if it was
     * ever created, since a fragment destroyed before its view was built still has null here.
     */
    private AgencyContentPresenter presenter;

    /**
     * Built once in onCreate from the "Filter" and "UserId" arguments, so it already exists when
     * onCreateView passes it to the presenter.
     */
    private AgencyContentFilter.Filter filter;

    /**
     * Any province change reloads the whole list; the handler runs on the main thread because it
     * touches the list UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeProvinceEvent event) {
        reloadPage();
    }

    /**
     * Copies only the favourite flag from the posted Property onto the listed item with the same
     * id, then redraws that row; null entries are skipped and the loop stops at the first match. A
     * Property whose id is not in the list changes nothing. equals is called on each listed item's
     * id, so those ids must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property property) {
        for (Property oldProperty : getList()) {
            if (oldProperty != null) {
                if (oldProperty.getId().equals(property.getId())) {
                    oldProperty.setFavorated(property.getFavorated());
                    // indexOf finds the current position of the matched item so that only that one
                    // row is redrawn instead of the whole list.
                    notifyItemChanged(getList().indexOf(oldProperty));
                    break;
                }
            }
        }
    }

    /**
     * Both Integer arguments are unboxed by putInt, so passing null throws a NullPointerException.
     * The keys "Filter" and "UserId" must match the ones onCreate reads.
     */
    public static AgencyContentFragment newInstance(Integer status, Integer id) {
        AgencyContentFragment fragment = new AgencyContentFragment();

        Bundle args = new Bundle();

        args.putInt("Filter", status);
        args.putInt("UserId", id);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set only by newInstance, so the fragment must be created through that
        // factory.
        filter = new AgencyContentFilter.Filter(getArguments().getInt("Filter"), getArguments().getInt("UserId"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onCreateView runs, so getPresenter already returns
        // it while the base view is set up.
        presenter = new AgencyContentPresenter(filter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here rather than in onStop means events still reach the fragment while it
        // is stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);

        if (presenter != null)
            presenter.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times before onDestroy while the fragment stays registered, and
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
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
        // Each call builds a fresh ItemViewProperty that carries the current search phrase. Its
        // click handler casts the clicked object to Property and opens that property's details;
        // the view and position arguments are not used for navigation.
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                ItemViewProperty view = new ItemViewProperty(AgencyContentFragment.this.getContext());
                view.setSearchPhrase(searchPhrase);
                view.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object object, View view, int position) {
                        Property property = (Property) object;
                        openProperty(property, view, position);
                    }

                    public void openProperty(Property property, View view, int position) {
                        ActivityHelper.openDetails(AgencyContentFragment.this.getContext(), property);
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
        // Columns are chosen automatically from image mode, which is why getColumnCount returns
        // null.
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
