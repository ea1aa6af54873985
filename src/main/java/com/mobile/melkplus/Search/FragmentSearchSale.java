/*
 * Drives the sale-search form: the user picks one of eight property types, a price range and a
 * city with optional regions, and the search button then opens a results fragment with those
 * choices as arguments. The filters are stored as JSON in shared preferences under
 * ViewSearchFilters.FILTER_SEARCH. onCreate reads them into the shared filters field, onCreateView
 * binds the views and restores the form from it, and each valid search writes it back. Choosing a
 * property type rebuilds the price range view held in seekBarPrice, which search, save and restore
 * all read. A province-change event on the bus resets the location buttons and drops the stored
 * filters.
 */
package com.mobile.melkplus.Search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.items.ItemViewPropertyType;
import com.mobile.melkplus.Base.models.ChangeProvinceEvent;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.Base.widgets.RangeBarUtils;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame;
import com.mobile.melkplus.Management.GsonSettings;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Search.SearchResult.FragmentSearchResultFrame;
import com.mobile.melkplus.Search.SearchResult.ViewSearchFilters;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.ArrayList;

import me.bendik.simplerangeview.SimpleRangeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSearchSale extends Fragment {

    private View rootView;
    @BindView(R.id.frame_price)
    protected FrameLayout framePrice;
    @BindView(R.id.title_price)
    protected TextView titlePrice;
    @BindView(R.id.price_str)
    protected TextView priceStr;
    @BindView(R.id.card_price)
    protected CardView cardPrice;
    @BindView(R.id.apartment)
    protected ItemViewPropertyType apartment;
    @BindView(R.id.shop)
    protected ItemViewPropertyType shop;
    @BindView(R.id.stockyards)
    protected ItemViewPropertyType stockyards;
    @BindView(R.id.earth)
    protected ItemViewPropertyType earth;
    @BindView(R.id.villa)
    protected ItemViewPropertyType villa;
    @BindView(R.id.commercial)
    protected ItemViewPropertyType commercial;
    @BindView(R.id.farm)
    protected ItemViewPropertyType farm;
    @BindView(R.id.factory)
    protected ItemViewPropertyType factory;
    @BindView(R.id.search_bt)
    protected Button searchBt;
    @BindView(R.id.location_button_city)
    protected LocationButton locationButtonCity;
    @BindView(R.id.location_button_regions)
    protected LocationButton locationButtonRegions;


    /**
     * Not bound from the layout. setupPriceRange creates a new one each time a property type is
     * chosen, and the field stays null until the first choice.
     */
    protected SimpleRangeView seekBarPrice;
    /**
     * Last stored search filters, or null when nothing is stored or after a province change;
     * restoreFilters and configPriceTitles read it.
     */
    private ViewSearchFilters.IndexModel filters;


    /**
     * Runs on the main thread for each ChangeProvinceEvent posted while this fragment is
     * registered. It rebuilds the city button from the stored province id and name and locks the
     * region button. It then removes the stored filters and nulls the field, so the restoreFilters
     * call at the end fails its null check and changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeProvinceEvent event){
        Location province = new Location(MelkPlusApp.getSharedPreferences().getInt("Province",-1), MelkPlusApp.getSharedPreferences().getString("ProvinceName", ""));
        locationButtonCity.reset();
        locationButtonCity.setProvince(province);
        locationButtonRegions.reset();
        locationButtonRegions.setLock(true);
        MelkPlusApp.getSharedPreferences().edit().remove(ViewSearchFilters.FILTER_SEARCH).commit();
        filters =null;
        restoreFilters();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored string is parsed only when Utils.hasValue accepts it; otherwise filters keeps
        // its current value.
        String json = MelkPlusApp.getSharedPreferences().getString(ViewSearchFilters.FILTER_SEARCH, null);
        if (Utils.hasValue(json)) {
            filters = GsonSettings.getGson().fromJson(json, ViewSearchFilters.IndexModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_sale, container, false);
        // Binding has to happen first, because every helper called below uses the bound views.
        ButterKnife.bind(this, rootView);

        initLocationButtons();
        if (Utils.hasValue(filters)) {
            restoreFilters();
        }
        setupPropertyTypeClicks();
        setupSearchButton();


        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy, so events also arrive while the fragment is stopped;
        // the guard prevents registering a second time when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A stored province id other than -1 is applied to the city button; otherwise that button is
     * set to STATE_CITY selection. The region button starts locked, and the finish callback then
     * keeps its lock in step with the city selection.
     */
    private void initLocationButtons() {
        if ( MelkPlusApp.getSharedPreferences().getInt("Province",-1)!= -1) {
            Location province = new Location(MelkPlusApp.getSharedPreferences().getInt("Province",-1), MelkPlusApp.getSharedPreferences().getString("ProvinceName", ""));
            locationButtonCity.setProvince(province);
        } else {
            locationButtonCity.setSelectionType(LocationSelectionFrame.SelectionType.STATE_CITY);
        }
        locationButtonRegions.setLock(true);
        locationButtonCity.setCallback(new LocationButton.Callback() {
            @Override
            public void finish() {
                // Only the first chosen city counts: it is passed to the region button, which is
                // then unlocked. With no city the region button is locked again, but its chosen
                // regions are kept.
                if (locationButtonCity.getCitiesList().size() > 0) {
                    // The two cities are compared by id; another city clears the chosen regions.
                    if (locationButtonRegions.getCitiesList().size() > 0 &&
                            locationButtonRegions.getCitiesList().get(0).getId() != locationButtonCity.getCitiesList().get(0).getId()) {
                        locationButtonRegions.setNeighborhoodsList(new ArrayList<Location>());
                    }
                    locationButtonRegions.setCity(locationButtonCity.getCitiesList().get(0));
                    locationButtonRegions.setLock(false);
                } else {
                    locationButtonRegions.setLock(true);
                }
            }
        });
    }

    private void setupSearchButton() {
        searchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation ensures that a property type is selected, which also means
                // seekBarPrice was built, and that at least one city is chosen, so the get(0)
                // calls below have an element.
                if (validateSearchInput()) {
                    FragmentSearchResultFrame frame = new FragmentSearchResultFrame();
                    Bundle args = new Bundle();
                    args.putSerializable("PropertyType", getSelectedPropertyType());
                    args.putSerializable("AssignmentType", AssignmentType.Sell);
                    // The bounds sent come from RangeBarUtils.getStart2/getEnd2. saveFilters
                    // stores these values and also the raw slider start and end.
                    args.putSerializable("TotalPriceFrom", RangeBarUtils.getStart2(seekBarPrice));
                    args.putSerializable("TotalPriceTo", RangeBarUtils.getEnd2(seekBarPrice));

                    // add region
                    ArrayList<Integer> regions = new ArrayList<>();
                    for (Location l : locationButtonRegions.getNeighborhoodsList()) {
                        regions.add(l.getId());
                    }

                    args.putIntegerArrayList("RegionIdList", regions);
                    // Only the first city's id is sent, as with the region button.
                    args.putInt("CityId", locationButtonCity.getCitiesList().get(0).getId());

                    frame.setArguments(args);

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The results fragment is added on top of the body container instead of
                    // replacing this form, and it goes on the back stack, so Back returns here
                    // with the form unchanged.
                    transaction.add(R.id.body, frame);
                    transaction.addToBackStack(null);
                    transaction.commit();

                    // The filters are saved after the transaction is committed, so they hold
                    // exactly the criteria that were just searched.
                    saveFilters();
                }


            }
        });
    }


    /**
     * Re-reads the stored filters. They are updated in place when they are for sale and have the
     * selected property type; otherwise a new IndexModel is built. For example, stored
     * Sell/Apartment followed by a Shop search removes the key and builds a fresh Shop model. The
     * result is always written back as JSON.
     */
    private void saveFilters() {
        String json = MelkPlusApp.getSharedPreferences().getString(ViewSearchFilters.FILTER_SEARCH, null);
        if (Utils.hasValue(json)) {
            filters = GsonSettings.getGson().fromJson(json, ViewSearchFilters.IndexModel.class);
        }

        if (!Utils.hasValue(filters)) {
            filters = new ViewSearchFilters.IndexModel(
                    getSelectedPropertyType(),
                    AssignmentType.Sell,
                    seekBarPrice.getStart(),
                    seekBarPrice.getEnd(),
                    locationButtonRegions.getNeighborhoodsList(),
                    locationButtonCity.getCitiesList().get(0),
                    RangeBarUtils.getStart2(seekBarPrice),
                    RangeBarUtils.getEnd2(seekBarPrice)
            );
        } else {
            if (filters.getAssignmentType() == AssignmentType.Sell &&
                    filters.getPropertyType() == getSelectedPropertyType()) {
                filters.setIndexModel(
                        getSelectedPropertyType(),
                        AssignmentType.Sell,
                        seekBarPrice.getStart(),
                        seekBarPrice.getEnd(),
                        locationButtonRegions.getNeighborhoodsList(),
                        locationButtonCity.getCitiesList().get(0),
                        RangeBarUtils.getStart2(seekBarPrice),
                        RangeBarUtils.getEnd2(seekBarPrice)
                );
            } else {
                MelkPlusApp.getSharedPreferences().edit().remove(ViewSearchFilters.FILTER_SEARCH).commit();
                filters = new ViewSearchFilters.IndexModel(
                        getSelectedPropertyType(),
                        AssignmentType.Sell,
                        seekBarPrice.getStart(),
                        seekBarPrice.getEnd(),
                        locationButtonRegions.getNeighborhoodsList(),
                        locationButtonCity.getCitiesList().get(0),
                        RangeBarUtils.getStart2(seekBarPrice),
                        RangeBarUtils.getEnd2(seekBarPrice)
                );
            }
        }
        // commit writes synchronously, so a later instance's onCreate finds these filters.
        MelkPlusApp.getSharedPreferences().edit().putString(ViewSearchFilters.FILTER_SEARCH, GsonSettings.getGson().toJson(filters)).commit();
    }

    /**
     * Applies the filters only when they are for sale and carry a property type. It selects that
     * type's item view, builds and shows its price range, and then restores the price bounds, the
     * city and the regions, each only when present.
     */
    private void restoreFilters() {
        if (filters != null && filters.getAssignmentType() == AssignmentType.Sell && Utils.hasValue(filters.getPropertyType())) {
            selectPropertyTypeView();
            // This has to run before the setStart and setEnd calls below, because it replaces
            // seekBarPrice with a new view.
            setupPriceRange(filters.getPropertyType());
            setPriceVisible(true);

            if (Utils.hasValue(filters.getTotalPriceFrom())) {
                seekBarPrice.setStart(filters.getTotalPriceFrom());
            }
            if (Utils.hasValue(filters.getTotalPriceTo())) {
                seekBarPrice.setEnd(filters.getTotalPriceTo());
            }

            if (Utils.hasValue(filters.getCity())) {
                locationButtonCity.setCity(filters.getCity());
            }
            if (Utils.hasValue(filters.getReligons())) {
                locationButtonRegions.setNeighborhoodsList((ArrayList) filters.getReligons());
            }
        }


    }

    /**
     * Maps the stored property type to the tag of its item view (for example Shop to "5") and
     * marks that view selected. Only the theme changes here; the caller handles the price range.
     */
    private void selectPropertyTypeView() {
        if (filters.getPropertyType() != null) {
            Integer code = null;
            switch (filters.getPropertyType()) {
                case Apartment:
                    code = 1;
                    break;
                case Factory:
                    code = 2;
                    break;
                case Vila:
                    code = 7;
                    break;
                case Shop:
                    code = 5;
                    break;
                case Farm:
                    code = 3;
                    break;
                case Animal:
                    code = 0;
                    break;
                case Office:
                    code = 4;
                    break;
                case Land:
                    code = 6;
                    break;
            }

            // A type missing from the switch leaves code null, which gives the tag "null"; no view
            // matches it, so the null check skips it.
            ItemViewPropertyType itemView = rootView.findViewWithTag(code + "");
            if (itemView != null)
                itemView.setTheme(ItemViewPropertyType.State.SELECTED);
        }
    }

    /**
     * Checks the property type first and then the city, and shows only the first failing message.
     */
    private boolean validateSearchInput() {
        boolean is_valid = true;
        if (getSelectedPropertyType() == null) {
            is_valid = false;
            SmartToast.error(getContext(), getString(R.string.pls_choose_property)).show();
        } else if (locationButtonCity.getCitiesList().size() == 0) {
            is_valid = false;
            SmartToast.error(getContext(), getString(R.string.pls_choose_city)).show();
        }
        return is_valid;
    }


    /**
     * Scans the item views tagged "0" to "7" in order and returns the type of the first one in
     * SELECTED state, or null if none is. The click listener keeps at most one selected, so the
     * scan order does not change the result.
     */
    private PropertyType getSelectedPropertyType() {
        for (int i = 0; i <= 7; i++) {
            ItemViewPropertyType itemView = rootView.findViewWithTag(i + "");

            if (itemView.getState() == ItemViewPropertyType.State.SELECTED) {
                return itemView.getPropertyType();
            }
        }
        return null;
    }

    private void setupPropertyTypeClicks() {
        // One listener serves all eight items as a single-choice toggle. Clicking the selected
        // item deselects it and hides the price views. Clicking any other item clears all eight,
        // selects that one and builds a new price range for its type.
        ItemViewPropertyType.ClickListener propertyTypeClick = new ItemViewPropertyType.ClickListener() {
            @Override
            public void onClick(ItemViewPropertyType item) {
                if (item.getState() == ItemViewPropertyType.State.SELECTED) {
                    item.setTheme(ItemViewPropertyType.State.UN_SELECTED);

                    setPriceVisible(false);

                } else {
                    clearPropertyTypeSelection();
                    item.setTheme(ItemViewPropertyType.State.SELECTED);

                    setupPriceRange(item.getPropertyType());
                    setPriceVisible(true);
                }
            }
        };

        apartment.setOnClickListener(propertyTypeClick);
        shop.setOnClickListener(propertyTypeClick);
        stockyards.setOnClickListener(propertyTypeClick);
        farm.setOnClickListener(propertyTypeClick);
        villa.setOnClickListener(propertyTypeClick);
        commercial.setOnClickListener(propertyTypeClick);
        earth.setOnClickListener(propertyTypeClick);
        factory.setOnClickListener(propertyTypeClick);
    }

    /**
     * The price card and its text label are always shown or hidden together.
     */
    private void setPriceVisible(boolean value) {
        cardPrice.setVisibility(value ? View.VISIBLE : View.GONE);
        priceStr.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new SimpleRangeView from Utils.getRangeView, using a count that depends on the
     * property type and an end equal to that count; for example, Apartment uses 131 for both. The
     * old view is removed from framePrice before the new one is added, and the title resets to the
     * all-cases text. configPriceTitles then attaches the labels and any saved bounds.
     */
    private void setupPriceRange(PropertyType propertyType) {
        SimpleRangeView.Builder builder = Utils.getRangeView(getContext());
        switch (propertyType) {
            case Apartment:
                builder.count(131).end(131);
                break;
            case Factory:
                builder.count(145).end(145);
                break;
            case Vila:
                builder.count(145).end(145);
                break;
            case Shop:
                builder.count(150).end(150);
                break;
            case Farm:
                builder.count(135).end(135);
                break;
            case Animal:
                builder.count(135).end(135);
                break;
            case Office:
                builder.count(136).end(136);
                break;
            case Land:
                builder.count(145).end(145);
                break;
        }

        titlePrice.setText(getResources().getString(R.string.all_the_cases));
        seekBarPrice = builder.build();


        framePrice.removeAllViews();
        framePrice.addView(seekBarPrice);


        configPriceTitles(propertyType);
    }

    /**
     * Resets all eight item views, including the one about to be selected, which the caller
     * selects again right afterwards.
     */
    private void clearPropertyTypeSelection() {
        apartment.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        shop.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        stockyards.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        farm.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        villa.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        commercial.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        earth.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        factory.setTheme(ItemViewPropertyType.State.UN_SELECTED);
    }

    /**
     * configTitles2 receives the saved bounds only when the saved filters have this property type,
     * and nulls otherwise. Its callback writes one of four title forms into titlePrice: all, less,
     * more or between.
     */
    private void configPriceTitles(PropertyType propertyType) {
        RangeBarUtils.configTitles2(seekBarPrice, (filters != null && filters.getPropertyType() == propertyType) ? filters.getTotalPriceFrom() : null, (filters != null && filters.getPropertyType() == propertyType) ? filters.getTotalPriceTo() : null, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titlePrice.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String title) {
                titlePrice.setText(String.format(getResources().getString(R.string.price_mt_less_from), title));
            }

            @Override
            public void more(String title) {
                titlePrice.setText(String.format(getResources().getString(R.string.price_mt_more_from), title));
            }

            @Override
            public void between(String title1, String title2) {
                titlePrice.setText(String.format(getResources().getString(R.string.price_mt_between), title1, title2));
            }
        });


        // The saved bounds are applied only when the filters match both this type and sale, so a
        // newly chosen type keeps its new range's default positions.
        if (filters != null && filters.getPropertyType() == propertyType && filters.getAssignmentType() == AssignmentType.Sell) {
            seekBarPrice.setStart(filters.getTotalPriceFrom());
            seekBarPrice.setEnd(filters.getTotalPriceTo());
        }
    }

}
