/*
 * Builds the rent search form: the user picks a property type, then sets deposit and monthly rent
 * ranges on two range bars, picks a city and optionally regions. The search button then opens a
 * result fragment with those values as arguments. The last search is kept as a JSON
 * ViewSearchFilters.IndexModel in shared preferences: onCreate loads it into filterModel,
 * onCreateView applies it through restoreFilters, and saveFilters rewrites it after each search.
 * The range bars are rebuilt by setupRangeBars whenever a property type is chosen or restored, so
 * rangeDeposit and rangeMonthlyRent stay null until then. A ChangeProvinceEvent from EventBus
 * resets the location buttons and drops the saved filter.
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

/**
 * Rent search screen. The user picks one property type, a deposit range, a monthly rent range, a
 * city and optional regions. The last filter is kept as JSON in shared preferences under
 * ViewSearchFilters.FILTER_SEARCH and restored on the next visit.
 */
public class FragmentSearchRent extends Fragment {


    /**
     * Bound views must not be private because the binding class assigns them directly; the deposit
     * widgets carry the trust names and the monthly rent widgets carry the rent names.
     */
    @BindView(R.id.frame_trust)
    protected FrameLayout frameTrust;
    @BindView(R.id.title_trust)
    protected TextView titleTrust;
    @BindView(R.id.trust_str)
    protected TextView trustStr;
    @BindView(R.id.card_trust)
    protected CardView cardTrust;

    @BindView(R.id.frame_rent)
    protected FrameLayout frameRent;
    @BindView(R.id.title_rent)
    protected TextView titleRent;
    @BindView(R.id.rent_str)
    protected TextView rentStr;
    @BindView(R.id.card_rent)
    protected CardView cardRent;

    /**
     * The eight property type items are also found by their string tags "0" to "7" in
     * getSelectedPropertyType and selectPropertyTypeView, so the layout's tags and the switch in
     * selectPropertyTypeView must agree.
     */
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
    @BindView(R.id.factory)
    protected ItemViewPropertyType factory;
    @BindView(R.id.farm)
    protected ItemViewPropertyType farm;
    @BindView(R.id.search_bt)
    protected Button searchBt;
    @BindView(R.id.location_button_city)
    protected LocationButton locationButtonCity;
    @BindView(R.id.location_button_regions)
    protected LocationButton locationButtonRegions;
    /**
     * Set in onCreateView; every tag lookup in this class searches inside it.
     */
    private View rootView;
    /**
     * Replaced by a freshly built bar on every call to setupRangeBars, so code must read these
     * fields after that call rather than keep an older reference.
     */
    private SimpleRangeView rangeDeposit;
    private SimpleRangeView rangeMonthlyRent;
    /**
     * Last saved filter, or null when none is stored or after a province change; saveFilters may
     * overwrite it with the copy read back from preferences.
     */
    private ViewSearchFilters.IndexModel filterModel;


    /**
     * Runs on the main thread because it touches views. The saved filter is removed from
     * preferences and from memory, so a filter chosen under the old province is not restored, and
     * regions stay locked until a new city is picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeProvinceEvent event) {
        Location provinceModel = new Location(MelkPlusApp.getSharedPreferences().getInt("Province", -1)
                , MelkPlusApp.getSharedPreferences().getString("ProvinceName", ""));
        locationButtonCity.reset();
        locationButtonCity.setProvince(provinceModel);
        locationButtonRegions.reset();
        locationButtonRegions.setLock(true);
        MelkPlusApp.getSharedPreferences().edit().remove(ViewSearchFilters.FILTER_SEARCH).commit();
        filterModel = null;
        restoreFilters();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the stored JSON is parsed here; the views don't exist yet, so applying it waits for
        // onCreateView.
        String json = MelkPlusApp.getSharedPreferences().getString(ViewSearchFilters.FILTER_SEARCH, null);
        if (Utils.hasValue(json))
            filterModel = (GsonSettings.getGson().fromJson(json, ViewSearchFilters.IndexModel.class));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_rent, container, false);
        // Binding must come first: initLocationButtons and restoreFilters use the bound fields,
        // and restoreFilters searches rootView by tag.
        ButterKnife.bind(this, rootView);
        initLocationButtons();
        if (Utils.hasValue(filterModel))
            restoreFilters();
        setupPropertyTypeClicks();
        setupSearchButton();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop does not unregister, so onStart can run again while this fragment is still
        // registered; the check avoids a second register call, which EventBus rejects.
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
        super.onDestroy();
        // Unregistering only here, paired with the guarded register in onStart, means events still
        // arrive while the fragment is stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initLocationButtons() {
        // -1 is the default returned when no province is saved; in that case the city button asks
        // for state and city together instead of a city within a known province.
        if (MelkPlusApp.getSharedPreferences().getInt("Province", -1) != -1) {
            Location provinceModel = new Location(MelkPlusApp.getSharedPreferences().getInt("Province", -1)
                    , MelkPlusApp.getSharedPreferences().getString("ProvinceName", ""));
            locationButtonCity.setProvince(provinceModel);
        } else {
            locationButtonCity.setSelectionType(LocationSelectionFrame.SelectionType.STATE_CITY);
        }

        // Regions stay locked until the city callback unlocks them, since regions are always
        // chosen inside one city.
        locationButtonRegions.setLock(true);
        locationButtonCity.setCallback(new LocationButton.Callback() {
            @Override
            public void finish() {
                // Only the first city in the list is used, here and in the search arguments;
                // regions already chosen for a different city id are cleared before the new city
                // is handed over.
                if (locationButtonCity.getCitiesList().size() > 0) {
                    // This compares the cities' ids; another city clears the chosen regions.
                    if (locationButtonRegions.getCitiesList().size() > 0)
                        if (locationButtonRegions.getCitiesList().get(0).getId() != locationButtonCity.getCitiesList().get(0).getId())
                            locationButtonRegions.setNeighborhoodsList(new ArrayList<Location>());
                    locationButtonRegions.setCity(locationButtonCity.getCitiesList().get(0));
                    locationButtonRegions.setLock(false);
                } else {
                    // With no city chosen, regions are locked again; the regions list itself is
                    // left as it was.
                    locationButtonRegions.setLock(true);
                }
            }
        });
    }

    private void setupSearchButton() {
        searchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateSearch guarantees a selected type and at least one city, which the
                // get(0) call on the city list relies on.
                if (validateSearch()) {
                    FragmentSearchResultFrame fragment = new FragmentSearchResultFrame();
                    Bundle args = new Bundle();
                    args.putSerializable("PropertyType", getSelectedPropertyType());
                    args.putSerializable("AssignmentType", AssignmentType.Rent);
                    // Deposit bounds go through getStart2 and getEnd2 and monthly rent through
                    // getStart3 and getEnd3, the same pairing used by configureRangeTitles when it
                    // labels each bar.
                    args.putSerializable("DepositPriceFrom", RangeBarUtils.getStart2(rangeDeposit));
                    args.putSerializable("DepositPriceTo", RangeBarUtils.getEnd2(rangeDeposit));
                    args.putSerializable("MonthlyRentPriceFrom", RangeBarUtils.getStart3(rangeMonthlyRent));
                    args.putSerializable("MonthlyRentPriceTo", RangeBarUtils.getEnd3(rangeMonthlyRent));
                    // Only region ids are passed on; an empty list is sent when no region is
                    // chosen.
                    ArrayList<Integer> RegionIdList = new ArrayList<>();
                    for (Location region : locationButtonRegions.getNeighborhoodsList())
                        RegionIdList.add(region.getId());
                    args.putIntegerArrayList("RegionIdList", RegionIdList);
                    args.putInt("CityId", locationButtonCity.getCitiesList().get(0).getId());
                    fragment.setArguments(args);
                    // The result fragment is added over this one in R.id.body rather than
                    // replacing it, and the back stack entry lets back remove it and show this
                    // form again.
                    FragmentTransaction ft = getActivity()
                            .getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.body, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                    // Saving happens only after a valid search, so leaving the form without
                    // searching never changes the stored filter.
                    saveFilters();
                }
            }
        });
    }

    private void saveFilters() {
        // The stored copy is read again and overwrites filterModel, so the branches below compare
        // against what is actually in preferences.
        String json = MelkPlusApp.getSharedPreferences().getString(ViewSearchFilters.FILTER_SEARCH, null);
        if (Utils.hasValue(json))
            filterModel = (GsonSettings.getGson().fromJson(json, ViewSearchFilters.IndexModel.class));

        // Three cases: with nothing stored a model is created; a stored Rent model with the same
        // property type is updated in place through setIndexModel; any other stored model, for
        // example one for another property type, is removed and replaced. Each model receives both
        // the raw bar positions from getStart and getEnd and the values from the RangeBarUtils
        // helpers.
        if (!Utils.hasValue(filterModel)) {
            // New Model
            filterModel = new ViewSearchFilters.IndexModel(getSelectedPropertyType(), AssignmentType.Rent
                    , rangeDeposit.getStart(), rangeDeposit.getEnd()
                    , rangeMonthlyRent.getStart(), rangeMonthlyRent.getEnd()
                    , locationButtonRegions.getNeighborhoodsList(), locationButtonCity.getCitiesList().get(0)
                    , RangeBarUtils.getStart2(rangeDeposit), RangeBarUtils.getEnd2(rangeDeposit),
                    RangeBarUtils.getStart3(rangeMonthlyRent), RangeBarUtils.getEnd3(rangeMonthlyRent));
        } else if (filterModel.getAssignmentType() == AssignmentType.Rent && filterModel.getPropertyType() == getSelectedPropertyType()) {
            // Like Model
            filterModel.setIndexModel(getSelectedPropertyType(), AssignmentType.Rent
                    , rangeDeposit.getStart(), rangeDeposit.getEnd()
                    , rangeMonthlyRent.getStart(), rangeMonthlyRent.getEnd()
                    , locationButtonRegions.getNeighborhoodsList(), locationButtonCity.getCitiesList().get(0)
                    , RangeBarUtils.getStart2(rangeDeposit), RangeBarUtils.getEnd2(rangeDeposit),
                    RangeBarUtils.getStart3(rangeMonthlyRent), RangeBarUtils.getEnd3(rangeMonthlyRent));
        } else {
            // Dislike Model
            MelkPlusApp.getSharedPreferences().edit().remove(ViewSearchFilters.FILTER_SEARCH).commit();
            filterModel = new ViewSearchFilters.IndexModel(getSelectedPropertyType(), AssignmentType.Rent
                    , rangeDeposit.getStart(), rangeDeposit.getEnd()
                    , rangeMonthlyRent.getStart(), rangeMonthlyRent.getEnd()
                    , locationButtonRegions.getNeighborhoodsList(), locationButtonCity.getCitiesList().get(0)
                    , RangeBarUtils.getStart2(rangeDeposit), RangeBarUtils.getEnd2(rangeDeposit),
                    RangeBarUtils.getStart3(rangeMonthlyRent), RangeBarUtils.getEnd3(rangeMonthlyRent));
        }
        // commit writes synchronously, so the stored filter is current before this method returns.
        MelkPlusApp.getSharedPreferences().edit().
                putString(ViewSearchFilters.FILTER_SEARCH, GsonSettings.getGson().toJson(filterModel))
                .commit();
    }

    private void restoreFilters() {
        // Only Rent models with a property type are applied. Models for other assignment types, and
        // no model at all, are ignored here.
        if (filterModel != null && filterModel.getAssignmentType() == AssignmentType.Rent && Utils.hasValue(filterModel.getPropertyType())) {
            // Order matters: setupRangeBars builds the bars that the setStart and setEnd calls
            // below move, and its configureRangeTitles call already applies the saved positions
            // for this Rent model; the checks here reapply only the values that are present.
            selectPropertyTypeView();
            setupRangeBars(filterModel.getPropertyType());
            setRentVisible(true);
            if (Utils.hasValue(filterModel.getDepositPriceFrom())) {
                rangeDeposit.setStart(filterModel.getDepositPriceFrom());
            }
            if (Utils.hasValue(filterModel.getDepositPriceTo())) {
                rangeDeposit.setEnd(filterModel.getDepositPriceTo());
            }
            if (Utils.hasValue(filterModel.getMonthlyRentPriceFrom())) {
                rangeMonthlyRent.setStart(filterModel.getMonthlyRentPriceFrom());
            }
            if (Utils.hasValue(filterModel.getMonthlyRentPriceTo())) {
                rangeMonthlyRent.setEnd(filterModel.getMonthlyRentPriceTo());
            }

            // City and regions are each restored only when the model holds them.
            if (Utils.hasValue(filterModel.getCity()))
                locationButtonCity.setCity(filterModel.getCity());
            if (Utils.hasValue(filterModel.getReligons()))
                locationButtonRegions.setNeighborhoodsList((ArrayList<Location>) filterModel.getReligons());
        }
    }

    private void selectPropertyTypeView() {
        // Maps the saved type to the tag of its item view. For example Apartment gives index 1, so
        // the view tagged "1" is shown as selected; a type with no case leaves index null, the
        // lookup uses the tag "null", and nothing is marked when no view carries it.
        if (filterModel.getPropertyType() == null)
            return;
        Integer index = null;
        switch (filterModel.getPropertyType()) {
            case Animal:
                index = 0;
                break;
            case Apartment:
                index = 1;
                break;
            case Factory:
                index = 2;
                break;
            case Farm:
                index = 3;
                break;
            case Office:
                index = 4;
                break;
            case Shop:
                index = 5;
                break;
            case Land:
                index = 6;
                break;
            case Vila:
                index = 7;
                break;
        }
        ItemViewPropertyType view = (ItemViewPropertyType) rootView.findViewWithTag("" + index);
        if (view != null) {
            view.setTheme(ItemViewPropertyType.State.SELECTED);
        }
    }

    private boolean validateSearch() {
        // The checks run in order, so a missing property type is reported before a missing city
        // and at most one toast appears.
        boolean ok = false;
        if (getSelectedPropertyType() == null) {
            SmartToast.error(getContext(), getString(R.string.pls_choose_property)).show();
        } else if (locationButtonCity.getCitiesList().size() == 0) {
            SmartToast.error(getContext(), getString(R.string.pls_choose_city)).show();
        } else
            ok = true;
        return ok;
    }

    private PropertyType getSelectedPropertyType() {
        // Scans tags "0" to "7" and returns the type of the first selected item, or null when none
        // is selected; a view is expected for each of these tags.
        for (int i = 0; i <= 7; i++) {
            ItemViewPropertyType itemView = (ItemViewPropertyType) rootView.findViewWithTag("" + i);
            if (itemView.getState() == ItemViewPropertyType.State.SELECTED) {
                return itemView.getPropertyType();
            }
        }

        return null;
    }

    private void setupPropertyTypeClicks() {
        ItemViewPropertyType.ClickListener listener = new ItemViewPropertyType.ClickListener() {
            @Override
            public void onClick(ItemViewPropertyType itemViewPropretyType) {
                // Tapping the selected item clears the choice and hides the range cards. Tapping
                // another item first clears all eight so only one stays selected, then rebuilds
                // the bars for the new type and shows them.
                if (itemViewPropretyType.getState() == ItemViewPropertyType.State.SELECTED) {
                    itemViewPropretyType.setTheme(ItemViewPropertyType.State.UN_SELECTED);
                    setRentVisible(false);
                } else {
                    resetPropertyTypeThemes();
                    itemViewPropretyType.setTheme(ItemViewPropertyType.State.SELECTED);
                    setupRangeBars(itemViewPropretyType.getPropertyType());
                    setRentVisible(true);
                }
            }
        };
        // Six items get this listener; earth and farm are not wired here, though
        // resetPropertyTypeThemes still clears them.
        apartment.setOnClickListener(listener);
        shop.setOnClickListener(listener);
        stockyards.setOnClickListener(listener);
        factory.setOnClickListener(listener);
        villa.setOnClickListener(listener);
        commercial.setOnClickListener(listener);
    }

    private void resetPropertyTypeThemes() {
        apartment.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        shop.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        stockyards.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        farm.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        villa.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        commercial.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        earth.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        factory.setTheme(ItemViewPropertyType.State.UN_SELECTED);
    }

    private void setRentVisible(boolean visible) {
        // The deposit and monthly rent cards and their labels are shown or hidden together,
        // following the property type selection.
        cardRent.setVisibility(visible ? View.VISIBLE : View.GONE);
        rentStr.setVisibility(visible ? View.VISIBLE : View.GONE);
        cardTrust.setVisibility(visible ? View.VISIBLE : View.GONE);
        trustStr.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupRangeBars(PropertyType propertyType) {
        // Each case sets the step count and the end of a bar to the same number. For example Shop
        // gives 121 deposit steps and 70 monthly rent steps, while Apartment gives 116 and 50.
        // Types without a case, such as Farm or Land, keep whatever Utils.getRangeView sets.
        SimpleRangeView.Builder rangeBuilderTrust = Utils.getRangeView(getContext());
        SimpleRangeView.Builder rangeBuilder3 = Utils.getRangeView(getContext());
        switch (propertyType) {
            case Shop:
                rangeBuilderTrust.count(121);
                rangeBuilderTrust.end(121);
                rangeBuilder3.count(70);
                rangeBuilder3.end(70);
                break;
            case Factory:
                rangeBuilderTrust.count(116);
                rangeBuilderTrust.end(116);
                rangeBuilder3.count(70);
                rangeBuilder3.end(70);
                break;
            case Office:
                rangeBuilderTrust.count(121);
                rangeBuilderTrust.end(121);
                rangeBuilder3.count(70);
                rangeBuilder3.end(70);
                break;
            case Vila:
                rangeBuilderTrust.count(121);
                rangeBuilderTrust.end(121);
                rangeBuilder3.count(70);
                rangeBuilder3.end(70);
                break;
            case Animal:
                rangeBuilderTrust.count(96);
                rangeBuilderTrust.end(96);
                rangeBuilder3.count(70);
                rangeBuilder3.end(70);
                break;
            case Apartment:
                rangeBuilderTrust.count(116);
                rangeBuilderTrust.end(116);
                rangeBuilder3.count(50);
                rangeBuilder3.end(50);
                break;
        }
        // Titles are reset to the all-cases text before configureRangeTitles may change them, and
        // each frame is emptied so it holds only the newly built bar.
        titleTrust.setText(getResources().getString(R.string.all_the_cases));
        rangeDeposit = rangeBuilderTrust.build();
        frameTrust.removeAllViews();
        frameTrust.addView(rangeDeposit);
        titleRent.setText(getResources().getString(R.string.all_the_cases));
        rangeMonthlyRent = rangeBuilder3.build();
        frameRent.removeAllViews();
        frameRent.addView(rangeMonthlyRent);
        configureRangeTitles(propertyType);
    }


    private void configureRangeTitles(PropertyType propertyType) {
        // Saved bounds are passed only when the stored model is for this property type, because
        // bars for another type may have a different step count.
        RangeBarUtils.configTitles2(rangeDeposit, (filterModel != null && filterModel.getPropertyType() == propertyType) ? filterModel.getDepositPriceFrom() : null,
                (filterModel != null && filterModel.getPropertyType() == propertyType) ? filterModel.getDepositPriceTo() : null, new RangeBarUtils.Callback() {
                    @Override
                    public void all() {
                        // Deposit titles use formatted strings for the less, more and between
                        // cases.
                        titleTrust.setText(getResources().getString(R.string.all_the_cases));
                    }

                    @Override
                    public void less(String value) {
                        titleTrust.setText(String.format(getResources().getString(R.string.trust_mt_less_from), value));
                    }

                    @Override
                    public void more(String value) {
                        titleTrust.setText(String.format(getResources().getString(R.string.trust_mt_more_from), value));
                    }

                    @Override
                    public void between(String value1, String value2) {
                        titleTrust.setText(String.format(getResources().getString(R.string.trust_mt_between), value1, value2));
                    }
                });
        // The monthly rent title shows the value text alone, and for a between range it shows only
        // value1.
        RangeBarUtils.configTitles3(rangeMonthlyRent, (filterModel != null && filterModel.getPropertyType() == propertyType) ? filterModel.getMonthlyRentPriceFrom() : null,
                (filterModel != null && filterModel.getPropertyType() == propertyType) ? filterModel.getMonthlyRentPriceTo() : null, new RangeBarUtils.Callback() {
                    @Override
                    public void all() {
                        titleRent.setText(getResources().getString(R.string.all_the_cases));
                    }

                    @Override
                    public void less(String value) {
                        titleRent.setText(value);
                    }

                    @Override
                    public void more(String value) {
                        titleRent.setText(value);
                    }

                    @Override
                    public void between(String value1, String value2) {
                        titleRent.setText(value1);
                    }
                });

        // Bar positions are restored only for a Rent model of the same property type; any other
        // model leaves the freshly built bars at their defaults.
        if (filterModel != null && filterModel.getPropertyType() == propertyType && filterModel.getAssignmentType() == AssignmentType.Rent) {
            rangeDeposit.setStart(filterModel.getDepositPriceFrom());
            rangeDeposit.setEnd(filterModel.getDepositPriceTo());
            rangeMonthlyRent.setStart(filterModel.getMonthlyRentPriceFrom());
            rangeMonthlyRent.setEnd(filterModel.getMonthlyRentPriceTo());
        }
    }
}
