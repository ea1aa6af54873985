/*
 * Shows the home screen's property list. It is a lazy-loading, refreshable, full-card list with a
 * slider header, a horizontal strip of special sell properties and a floating action button taken
 * from the hosting callback. Each time a view is created, onCreateView builds a new
 * HomeContentPresenter and links it back to this fragment, then hands it to the base list through
 * getPresenter. The item views made by the view factory, and the cards in the horizontal strip,
 * open property details through ActivityHelper when tapped.
 */
package com.mobile.melkplus.Home.Content;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.fragments.PropertyListFragment;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
import com.mobile.melkplus.Base.items.Slider.ItemViewSlider;
import com.mobile.melkplus.Base.items.SpecialProperty.ItemViewSpecialProperties;
import com.mobile.melkplus.Base.items.SpecialProperty.SpecialPropertiesPresenter;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

public class FragmentHomeContent extends PropertyListFragment implements HomeContentView<Property> {
    /**
     * Use this factory to get a fragment with a callback; the no-argument constructor leaves
     * callback null, so getFAB then returns null.
     */
    public static FragmentHomeContent newInstance(Callback callback) {
        return new FragmentHomeContent(callback);
    }

    public interface Callback {
        FloatingActionButton getFAB();
    }

    private Callback callback;

    public FragmentHomeContent() {
    }

    public FragmentHomeContent(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreateView runs, so getPresenter already
        // returns it during that call; every new view gets its own presenter.
        presenter = new HomeContentPresenter();
        presenter.setHomeView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private HomeContentPresenter presenter;

    @Override
    protected SmartFragmentRecyclerView.Mod getMod() {
        return SmartFragmentRecyclerView.Mod.LAZY_LOAD;
    }

    @Override
    protected boolean haveToolbar() {
        return false;
    }

    @Override
    protected boolean haveFAB() {
        return true;
    }

    @Override
    protected int getStartPage() {
        // Paging starts at page 1 rather than 0.
        return 1;
    }

    @Override
    protected SmartPresenterRecyclerView getPresenter() {
        return presenter;
    }

    @Override
    protected View getHeaderView() {
        return new ItemViewSlider(getContext());
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected SmartFragmentRecyclerView.CardViewMode getCardViewMode() {
        return SmartFragmentRecyclerView.CardViewMode.FULL;
    }

    @Override
    protected FactorySmartItemView getViewFactory() {
        // Every view this factory makes gets the determine key as its search phrase. A click casts
        // the item to Property and opens its details with the fragment's context.
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String determineKey) {
                ItemViewProperty itemView = new ItemViewProperty(getContext());
                itemView.setSearchPhrase(determineKey);
                itemView.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object item, View view, int position) {
                        openPropertyDetails((Property) item, view, position);
                    }

                    public void openPropertyDetails(Property property, View view, int position) {
                        ActivityHelper.openDetails(getContext(), property);
                    }
                });
                return itemView;
            }
        };
    }

    @Override
    protected Integer getHorizontalListRow() {
        return 6;
    }

    @Override
    protected SmartItemView getHorizontalItemView() {
        // The horizontal strip supplies its own presenter, title and title colour. Its "more"
        // action opens the special-properties screen, and tapping a card opens that property's
        // details; both use the hosting activity.
        return new ItemViewSpecialProperties(getContext(), new ItemViewSpecialProperties.OpenMore() {
            @Override
            public void openMore() {
                ActivityHelper.openSpecialProperties(getActivity());
            }

            @Override
            public void openDetail(Property property) {
                ActivityHelper.openDetails(getActivity(), property);
            }
        }) {
            @Override
            public SmartPresenterRecyclerView getPresenter() {
                // Each call builds a fresh SpecialPropertiesPresenter, so nothing is shared
                // between calls.
                return new SpecialPropertiesPresenter();
            }

            @Override
            public String getTitle() {
                return getResources().getString(R.string.special_sell_properties);
            }

            @Override
            public int getTitleColor() {
                return Color.parseColor("#0885ae");
            }
        };
    }

    @Override
    protected SmartFragmentRecyclerView.ColumnMode getColumnMode() {
        return SmartFragmentRecyclerView.ColumnMode.AUTO_BY_IMAGE;
    }

    @Override
    protected Integer getColumnCount() {
        // This and the next three overrides return null, so no column count, background colour or
        // item decoration is given here.
        return null;
    }

    @Override
    protected Integer getBackgroundColorRes() {
        return null;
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
        // Returns null when no callback was given, so the button is supplied only by a host that
        // passed one.
        if (callback != null)
            return callback.getFAB();
        return null;
    }

    @Override
    public Bundle getFilters() {
        // A new empty Bundle on every call: the home list passes no filters through this view.
        return new Bundle();
    }
}
