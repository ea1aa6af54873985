/*
 * Shows a list of properties in the profile section, and tapping a row opens that property's
 * details. The data comes from RequestedPropertiesPresenter, which is created with the view and
 * finished in onDestroy. The fragment also listens on the default EventBus for Property events, so
 * a favorite change made elsewhere updates the matching row. It registers in onStart and
 * unregisters in onDestroy, so it keeps receiving events while stopped.
 */
package com.mobile.melkplus.Profile.RequestedProperties;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.items.Property.ItemViewMyProperty;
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

public class FragmentRequestedProperties extends SmartFragmentRecyclerView<Property> {
    private SmartPresenterRecyclerView presenter;

    /**
     * Runs on the main thread because it changes list items and notifies the adapter. Only the
     * first entry whose id equals the event's id is updated, and with no match nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property message) {
        for (Property p :
                getList()) {
            // Null entries in the list are skipped.
            if (p != null && p.getId().equals(message.getId())) {
                p.setFavorated(message.getFavorated());
                // indexOf gives the position of the first entry equal to p.
                notifyItemChanged(getList().indexOf(p));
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
        presenter = new RequestedPropertiesPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.finish();
        }
        // Without this, the default EventBus would keep a reference to the destroyed fragment and
        // go on delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment comes back while it is still registered.
        // EventBus throws if the same subscriber registers twice, which is why the check is
        // needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected Mod getMod() {
        // Uses the base class's lazy loading mode.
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
        // Paging starts at page 1.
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
                // Each row is an ItemViewMyProperty carrying the current search phrase.
                ItemViewMyProperty itemViewProperty = new ItemViewMyProperty(getContext(), null);
                itemViewProperty.setSearchPhrase(searchPhrase);
                itemViewProperty.setOnItemClickListener(new SmartItemView.OnItemClickListener<Property>() {
                    @Override
                    public void click(Property item, View v, final int position) {
                        openPropertyDetails(item, v, position);
                    }

                    public void openPropertyDetails(final Property item, View v, final int position) {
                        // Opens the tapped property's detail screen through ActivityHelper. The
                        // view and position are not used.
                        ActivityHelper.openDetails(getActivity(), item);
                    }
                });
                return itemViewProperty;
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
