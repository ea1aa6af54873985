/*
 * Shows properties from SpecialPropertiesPresenter in a lazily loaded, non-refreshable list of
 * full cards with automatic columns, starting at page 1. It keeps each card's favorite flag in
 * step with Property events posted on the default EventBus. onCreateView creates the presenter
 * that getPresenter hands out. Bus registration happens in onStart and lasts until onDestroy,
 * which also finishes the presenter and turns the activity's up arrow off again. Tapping a card
 * opens the details screen for its Property.
 */
package com.mobile.melkplus.SpecialProperties;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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

public class SpecialPropertiesFragment extends SmartFragmentRecyclerView<Property> {

    private SmartPresenterRecyclerView presenter;

    /**
     * Delivered on the main thread, so the list can be changed and redrawn directly. Null entries
     * are skipped, and only the first entry whose id equals the event's id takes the event's
     * favorite value. For example, an event for id 7 updates the card with id 7, redraws only that
     * position and stops the loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property item) {
        for (Property i : getList()) {
            if (i != null)
                if (i.getId().equals(item.getId())) {
                    i.setFavorated(item.getFavorated());
                    notifyItemChanged(getList().indexOf(i));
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
        // Created here, before the base view setup, so getPresenter returns this presenter instead
        // of null from now on; a new one is made each time the view is recreated.
        presenter = new SpecialPropertiesPresenter();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected Mod getMod() {
        return Mod.LAZY_LOAD;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a repeated onStart from registering a second time, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Nothing is unregistered here, so events keep arriving while the fragment is stopped.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistered only here, pairing with the registration in onStart.
        EventBus.getDefault().unregister(this);
        // presenter is still null if onCreateView never ran.
        if (presenter != null) presenter.finish();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        super.onDestroy();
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
        // Paging starts at 1 rather than 0.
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
        // Builds one ItemViewProperty per call and hands it the current search phrase and a click
        // handler.
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String phrase) {
                ItemViewProperty property = new ItemViewProperty(getContext());
                property.setSearchPhrase(phrase);

                property.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object model, View sender, int position) {
                        // The model is cast to Property, so the list must hold only Property
                        // items.
                        openPropertyDetails((Property) model, sender, position);
                    }

                    public void openPropertyDetails(Property property, View sender, int position) {
                        ActivityHelper.openDetails(getContext(), property);
                    }


                });

                return property;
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
