/*
 * A dialog that picks the filter for nearby properties: at most one of two assignment toggles and
 * at most one of eight property-type toggles can be selected. Choosing Rent disables the earth and
 * farm toggles, which then ignore clicks. On Done the choices are written as JSON to the
 * "nearestfilters" preferences, the dialog closes, and the callback gets the values read back
 * through the static getters. Those getters let other code read the saved filter without opening
 * the dialog, and each new view gets the saved choices restored into its toggles.
 */
package com.mobile.melkplus.MyAroundProperties;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.items.ItemViewAssignmentType;
import com.mobile.melkplus.Base.items.ItemViewPropertyType;
import com.mobile.melkplus.Management.GsonSettings;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

import java.lang.reflect.Type;

public class FilterMyAroundPropertiesView extends DialogFragment {
    /**
     * Preference keys that hold the JSON of the selected property type and assignment type.
     */
    public static final String PROPERTY_NEAREST = "propertyNearest";
    public static final String ASSIGNMENT_NEAREST = "assignmentNearest";
    /**
     * Shared with the static getters so they work without an instance. It is fetched again with
     * the fragment's context in initialize, under the same name and mode.
     */
    private static SharedPreferences sharedPreferences = MelkPlusApp.getContext().getSharedPreferences("nearestfilters", Context.MODE_PRIVATE);
    /**
     * Stays null when the dialog is made through the public no-argument constructor until
     * setCallback is called, and Done then skips the notification.
     */
    private FilterMyAroundPropertyCallback callback;
    private View rootView;
    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sale_and_buy)
    ItemViewAssignmentType saleAndBuy;
    @BindView(R.id.mortgage_and_rent)
    ItemViewAssignmentType mortgageAndRent;


    @BindView(R.id.apartment)
    ItemViewPropertyType apartment;
    @BindView(R.id.shop)
    ItemViewPropertyType shop;
    @BindView(R.id.stockyards)
    ItemViewPropertyType stockyards;
    @BindView(R.id.earth)
    ItemViewPropertyType earth;
    @BindView(R.id.villa)
    ItemViewPropertyType villa;
    @BindView(R.id.commercial)
    ItemViewPropertyType commercial;
    @BindView(R.id.farm)
    ItemViewPropertyType farm;
    @BindView(R.id.factory)
    ItemViewPropertyType factory;

    /**
     * The only path to the private constructor that takes a callback.
     */
    public static FilterMyAroundPropertiesView getInstance(FilterMyAroundPropertyCallback callback) {
        return new FilterMyAroundPropertiesView(callback);
    }

    public FilterMyAroundPropertiesView() {
    }

    private FilterMyAroundPropertiesView(FilterMyAroundPropertyCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, because window features can't be requested
        // afterwards.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_filter_my_around_properties, container, false);
        // Fills the @BindView fields; every toggle used below is null until this runs.
        ButterKnife.bind(this, rootView);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterMyAroundPropertiesView.this.dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.only_done);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_done:
                        // commit writes synchronously, so the getters used for the callback just
                        // below already see these values.
                        sharedPreferences.edit().putString(ASSIGNMENT_NEAREST, GsonSettings.getGson().toJson(getSelectedAssignmentType())).putString(PROPERTY_NEAREST, GsonSettings.getGson().toJson(getSelectedPropertyType())).commit();
                        dismiss();
                        // The callback gets the values read back from preferences, not the
                        // on-screen selection itself.
                        if (callback != null)
                            callback.done(FilterMyAroundPropertiesView.getAssignmentType(), FilterMyAroundPropertiesView.getPropertyType());
                        break;
                }
                return true;
            }
        });
        // Runs after binding because the listeners and the restore steps use the bound toggles and
        // rootView.
        initialize();
        return rootView;
    }

    private void initialize() {
        sharedPreferences = getContext().getSharedPreferences("nearestfilters", Context.MODE_PRIVATE);
        setAssignmentClickListeners();
        setPropertyClickListeners();

        // The property type is restored first. Restoring the assignment afterwards may then
        // disable earth and farm, for example when Rent is saved.
        restoreSelectedPropertyType();
        restoreSelectedAssignmentType();
    }

    public void setCallback(FilterMyAroundPropertyCallback callback) {
        this.callback = callback;
    }

    private void restoreSelectedPropertyType() {
        // Maps the saved property type to the tag of its toggle; for example Shop gives tag 5 and
        // the lookup text "5". A type outside the switch leaves tag null, which is looked up as
        // "null", and the theme is set only when a view is found.
        if (getPropertyType() != null) {
            Integer tag = null;
            switch (getPropertyType()) {
                case Apartment:
                    tag = 1;
                    break;
                case Shop:
                    tag = 5;
                    break;
                case Animal:
                    tag = 0;
                    break;
                case Land:
                    tag = 6;
                    break;
                case Vila:
                    tag = 7;
                    break;
                case Factory:
                    tag = 2;
                    break;
                case Office:
                    tag = 4;
                    break;
                case Farm:
                    tag = 3;
                    break;
            }
            ItemViewPropertyType itemViewPropertyType = (ItemViewPropertyType) rootView.findViewWithTag(tag + "");
            if (itemViewPropertyType != null) itemViewPropertyType.setTheme(ItemViewPropertyType.State.SELECTED);
        }
    }

    private void restoreSelectedAssignmentType() {
        if (getAssignmentType() != null) {
            ItemViewAssignmentType itemViewAssignmentType = null;
            // Sell maps to the toggle tagged "-1" and Rent to "-2". The property toggles are then
            // enabled or disabled to match.
            switch (getAssignmentType()) {
                case Sell:
                    itemViewAssignmentType = (ItemViewAssignmentType) rootView.findViewWithTag("-1");
                    break;
                case Rent:
                    itemViewAssignmentType = (ItemViewAssignmentType) rootView.findViewWithTag("-2");
                    break;
            }
            if (itemViewAssignmentType != null) {
                itemViewAssignmentType.setTheme(ItemViewAssignmentType.State.SELECTED);
                setPropertyTypesEnabled(itemViewAssignmentType.getAssignmentType(), true);
            }
        }
    }

    public static PropertyType getPropertyType() {
        Type myType = new TypeToken<PropertyType>() {
        }.getType();
        // Returns null when the key is absent or empty; otherwise it returns the stored JSON
        // parsed with the shared Gson settings.
        return sharedPreferences.getString(PROPERTY_NEAREST, "").length() > 0 ? GsonSettings.getGson().<PropertyType>fromJson(sharedPreferences.getString(PROPERTY_NEAREST, ""), myType) : null;
    }

    public static AssignmentType getAssignmentType() {
        Type myType = new TypeToken<AssignmentType>() {
        }.getType();
        // Same rule as getPropertyType, applied to the assignment key.
        return sharedPreferences.getString(ASSIGNMENT_NEAREST, "").length() > 0 ? GsonSettings.getGson().<AssignmentType>fromJson(sharedPreferences.getString(ASSIGNMENT_NEAREST, ""), myType) : null;

    }

    private AssignmentType getSelectedAssignmentType() {
        AssignmentType assignmentType = null;
        // Scans tags "-2" then "-1" and returns the type of the first selected toggle, or null if
        // neither is selected. Each tag must exist in the layout, because the found view is used
        // without a null check.
        for (int i = -2; i <= -1; i++) {
            ItemViewAssignmentType view = (ItemViewAssignmentType) rootView.findViewWithTag(i + "");
            if (view.getState() == ItemViewAssignmentType.State.SELECTED) {
                assignmentType = view.getAssignmentType();
                break;
            }
        }
        return assignmentType;
    }

    private PropertyType getSelectedPropertyType() {
        PropertyType propertyType = null;
        // Same scan over tags "0" to "7". Clicks and restore keep at most one toggle selected, so
        // the first hit is the selection.
        for (int i = 0; i <= 7; i++) {
            ItemViewPropertyType view = (ItemViewPropertyType) rootView.findViewWithTag(i + "");
            if (view.getState() == ItemViewPropertyType.State.SELECTED) {
                propertyType = view.getPropertyType();
                break;
            }
        }
        return propertyType;
    }

    private void setAssignmentClickListeners() {
        ItemViewAssignmentType.ClickListener clickListener = new ItemViewAssignmentType.ClickListener() {
            @Override
            public void onClick(ItemViewAssignmentType v) {
                // Clicking the selected toggle clears it and undoes its effect on the property
                // types. Clicking another toggle first clears both, so only one stays selected,
                // then applies the new type's effect.
                if (v.getState() == ItemViewAssignmentType.State.SELECTED) {
                    v.setTheme(ItemViewAssignmentType.State.UN_SELECTED);
                    setPropertyTypesEnabled(v.getAssignmentType(), false);
                } else {
                    resetAssignmentThemes();
                    v.setTheme(ItemViewAssignmentType.State.SELECTED);
                    setPropertyTypesEnabled(v.getAssignmentType(), true);
                }
            }
        };
        mortgageAndRent.setOnClickListener(clickListener);
        saleAndBuy.setOnClickListener(clickListener);
    }

    private void setPropertyClickListeners() {
        ItemViewPropertyType.ClickListener clickListener = new ItemViewPropertyType.ClickListener() {
            @Override
            public void onClick(ItemViewPropertyType v) {
                // Disabled toggles ignore clicks. Otherwise the toggle behaves like a radio button
                // that can also be cleared.
                if (v.getEnable() == ItemViewPropertyType.Enable.ON) {
                    if (v.getState() == ItemViewPropertyType.State.SELECTED) {
                        v.setTheme(ItemViewPropertyType.State.UN_SELECTED);
                    } else {
                        resetPropertyThemes();
                        v.setTheme(ItemViewPropertyType.State.SELECTED);
                    }
                }
            }
        };

        apartment.setOnClickListener(clickListener);
        shop.setOnClickListener(clickListener);
        stockyards.setOnClickListener(clickListener);
        farm.setOnClickListener(clickListener);
        villa.setOnClickListener(clickListener);
        commercial.setOnClickListener(clickListener);
        earth.setOnClickListener(clickListener);
        factory.setOnClickListener(clickListener);
    }

    private void resetAssignmentThemes() {
        mortgageAndRent.setTheme(ItemViewAssignmentType.State.UN_SELECTED);
        saleAndBuy.setTheme(ItemViewAssignmentType.State.UN_SELECTED);
    }

    private void resetPropertyThemes() {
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
     * Only earth and farm are affected. Selecting Rent turns them off and clearing Rent turns them
     * on; selecting Sell turns them on, and clearing Sell changes nothing. So switching straight
     * from Rent to Sell re-enables them through the Sell branch. The assignment type must not be
     * null, since switching on a null enum throws.
     */
    private void setPropertyTypesEnabled(AssignmentType assignmentType, boolean selected) {
        switch (assignmentType) {
            case Sell:
                if (selected) {
                    earth.setTheme(ItemViewPropertyType.Enable.ON);
                    farm.setTheme(ItemViewPropertyType.Enable.ON);
                    return;
                }
                break;
            case Rent:
                if (!selected) {
                    earth.setTheme(ItemViewPropertyType.Enable.ON);
                    farm.setTheme(ItemViewPropertyType.Enable.ON);
                } else {
                    earth.setTheme(ItemViewPropertyType.Enable.OFF);
                    farm.setTheme(ItemViewPropertyType.Enable.OFF);
                }
                return;
        }
    }
}
