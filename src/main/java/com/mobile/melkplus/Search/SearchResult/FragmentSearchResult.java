/*
 * Shows property search results as a list, configured through overrides of
 * SmartFragmentRecyclerView. Each onCreateView builds a fresh SearchResultPresenter from the
 * SearchResultView passed in, and getPresenter hands that presenter to the base class. The
 * fragment registers with EventBus in onStart and unregisters only in onDestroy. In between,
 * Property events arriving on the main thread update the favorite flag of the matching list item.
 * Item views are ItemViewProperty instances, and tapping one opens its details through
 * ActivityHelper.
 */
package com.mobile.melkplus.Search.SearchResult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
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

public class FragmentSearchResult extends SmartFragmentRecyclerView<Property> {

    /**
     * Filter and type source for the presenter; it stays null when the no-argument constructor is
     * used, and the presenter then sends null filter and types.
     */
    private SearchResultView searchView;
    /**
     * Only one presenter is held at a time; a new one replaces it on every view creation.
     */
    private SmartPresenterRecyclerView presenter;

    /**
     * Registration happens in onStart but removal only in onDestroy, so these events still arrive
     * while the fragment is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property message) {
        // Sync the favorite state of the matching item in the list
        for (Property property : getList()
             ) {
            if (property !=null){
                // Ids are compared with equals, so boxed ids match by value; null entries are
                // skipped above.
                if (property.getId().equals(message.getId())){
                    property.setFavorated(message.getFavorated());
                    // The position comes from indexOf on the same list, so the adapter redraws the
                    // changed row.
                    notifyItemChanged(this.getList().indexOf(property));
                    // Only the first item with the matching id is updated.
                    break;
                }
            }
        }
    }

    public FragmentSearchResult() {
    }

    public FragmentSearchResult(SearchResultView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The previous presenter is finished before the field is overwritten, because after that
        // it could no longer be reached to finish it.
        if (presenter != null)
            presenter.finish();
        // The presenter is created before super.onCreateView, so the presenter is already set if
        // the base class asks getPresenter while building the view.
        presenter = new SearchResultPresenter(searchView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the guarded register in onStart.
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs again after every stop while registration
        // persists until onDestroy, and EventBus rejects a second registration of the same
        // subscriber.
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
        // Paging for this list starts at page 1.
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
                // Each created view gets the current search phrase and a click listener that opens
                // the tapped Property.
                ItemViewProperty itemViewProperty = new ItemViewProperty(FragmentSearchResult.this.getContext());
                itemViewProperty.setSearchPhrase(searchPhrase);
                itemViewProperty.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object item, View view, int position) {
                        // The cast assumes every item bound to this view is a Property.
                        openDetails((Property) item, view, position);
                    }

                    public void openDetails(Property property, View view, int position) {
                        ActivityHelper.openDetails(FragmentSearchResult.this.getContext(), property);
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
        // No fixed column count is given below, because the column mode is AUTO_BY_IMAGE.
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
