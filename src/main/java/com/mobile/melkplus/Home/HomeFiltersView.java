/*
 * A dialog for choosing which property types and assignment types the home screen filters on. The
 * choices are kept in the "homefilters" shared preferences. On open, every toggle view is found by
 * its string tag and set from a per-tag boolean. A tap flips a toggle between selected and
 * unselected. Done calls the callback, then saves the selected types twice: as JSON lists for the
 * static getters, and as per-tag booleans for restoring the toggles. After that the dialog
 * dismisses itself. The layout must carry tags "0" to "7" on property-type views and "-2" and "-1"
 * on assignment-type views.
 */
package com.mobile.melkplus.Home;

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
import java.util.ArrayList;
import java.util.List;

public class HomeFiltersView extends DialogFragment {

    /**
     * A static field, set up once when the class loads from the application context. Every
     * instance and both static getters share it.
     */
    private static SharedPreferences preferences = MelkPlusApp.getContext().getSharedPreferences("homefilters", Context.MODE_PRIVATE);
    /**
     * The prefix is joined with a view's tag to make its state key, for example tag "3" gives
     * "propertyHome3".
     */
    public static final String PROPERTY_HOME = "propertyHome";
    /**
     * Joined with an assignment tag the same way, for example "assignmentHome-2".
     */
    public static final String ASSIGNMENT_HOME = "assignmentHome";
    private View rootView;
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
    @BindView(R.id.mortgage_and_rent)
    ItemViewAssignmentType mortgageAndRent;
    @BindView(R.id.sale_and_buy)
    ItemViewAssignmentType saleAndBuy;
    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Given through getInstance or setCallback. When it is null, Done still saves and dismisses.
     */
    private Callback callback;

    public interface Callback {
        void done();
    }

    public static HomeFiltersView getInstance(Callback callback) {
        return new HomeFiltersView(callback);
    }

    private HomeFiltersView(Callback callback) {
        this.callback = callback;
    }

    /**
     * A public no-argument constructor lets Android re-create the dialog. The callback stays null
     * until setCallback is called.
     */
    public HomeFiltersView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature has to be requested before the window gets content, so this runs
        // before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.view_home_filters, container, false);
        // Fills the @BindView fields through HomeFiltersView_ViewBinding. It throws if any of
        // those ids is missing from view_home_filters.
        ButterKnife.bind(this, rootView);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        toolbar.inflateMenu(R.menu.only_done);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                switch (id) {
                    case R.id.action_done:
                        // The callback runs before the new selection is written below.
                        if (callback != null)
                            callback.done();
                        // commit writes to storage before returning. The JSON lists are what
                        // getPropertyTypes and getAssignmentTypes read back.
                        preferences.edit()
                                .putString("AssignmentTypes",
                                        GsonSettings.getGson().toJson(getSelectedAssignmentTypes()))
                                .putString("PropertyTypes",
                                        GsonSettings.getGson().toJson(getSelectedPropertyTypes()))
                                .commit();
                        // The per-tag booleans are stored apart from the JSON lists, so the next
                        // dialog can restore each toggle by tag.
                        saveAssignmentTypeStates();
                        savePropertyTypeStates();
                        dismiss();
                        break;
                }
                // Every menu click counts as handled, including ids other than action_done.
                return true;
            }
        });

        setupViews();

        return rootView;
    }

    /**
     * The click listeners are attached first. Then each toggle is set from the saved preferences.
     */
    private void setupViews() {
        configAssignmentTypes();
        configPropertyTypes();
        loadPropertyTypeStates();
        loadAssignmentTypeStates();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns an empty list when nothing has been saved under "PropertyTypes". Otherwise it turns
     * the saved JSON back into a list of PropertyType.
     */
    public static List<PropertyType> getPropertyTypes() {
        Type type = new TypeToken<List<PropertyType>>() {
        }.getType();
        return preferences.getString("PropertyTypes", "").length() > 0
                ? GsonSettings.getGson().fromJson(preferences.getString("PropertyTypes", ""), type)
                : new ArrayList<PropertyType>();
    }

    public static List<AssignmentType> getAssignmentTypes() {
        Type type = new TypeToken<List<AssignmentType>>() {
        }.getType();
        return preferences.getString("AssignmentTypes", "").length() > 0
                ? GsonSettings.getGson().fromJson(preferences.getString("AssignmentTypes", ""), type)
                : new ArrayList<AssignmentType>();
    }

    private List<PropertyType> getSelectedPropertyTypes() {
        List<PropertyType> propertyTypes = new ArrayList<>();
        // findViewWithTag compares tags with equals, so the tags must be the strings "0" to "7". A
        // missing tag returns null and stops the loop with an exception.
        for (int i = 0; i <= 7; i++) {
            ItemViewPropertyType itemViewPropertyType = rootView.findViewWithTag(i + "");
            if (itemViewPropertyType.getState() == ItemViewPropertyType.State.SELECTED)
                propertyTypes.add(itemViewPropertyType.getPropertyType());
        }
        return propertyTypes;
    }

    private List<AssignmentType> getSelectedAssignmentTypes() {
        List<AssignmentType> assignmentTypes = new ArrayList<>();
        // Goes over the two assignment views, tagged "-2" and "-1".
        for (int i = -2; i <= -1; i++) {
            ItemViewAssignmentType itemViewAssignmentType = rootView.findViewWithTag(i + "");
            if (itemViewAssignmentType.getState() == ItemViewAssignmentType.State.SELECTED)
                assignmentTypes.add(itemViewAssignmentType.getAssignmentType());
        }
        return assignmentTypes;
    }

    private void loadPropertyTypeStates() {
        for (int i = 0; i <= 7; i++) {
            ItemViewPropertyType itemViewPropertyType = rootView.findViewWithTag(i + "");
            // getTag gives back the same string used for the lookup, so the key here equals
            // PROPERTY_HOME plus i. When no key is stored, the view starts unselected.
            if (preferences.getBoolean(PROPERTY_HOME + itemViewPropertyType.getTag(), false))
                itemViewPropertyType.setTheme(ItemViewPropertyType.State.SELECTED);
            else
                itemViewPropertyType.setTheme(ItemViewPropertyType.State.UN_SELECTED);
        }
    }

    private void loadAssignmentTypeStates() {
        for (int i = -2; i <= -1; i++) {
            ItemViewAssignmentType itemViewAssignmentType = rootView.findViewWithTag(i + "");
            if (preferences.getBoolean(ASSIGNMENT_HOME + itemViewAssignmentType.getTag(), false))
                itemViewAssignmentType.setTheme(ItemViewAssignmentType.State.SELECTED);
            else
                itemViewAssignmentType.setTheme(ItemViewAssignmentType.State.UN_SELECTED);
        }
    }

    private void savePropertyTypeStates() {
        for (int i = 0; i <= 7; i++) {
            ItemViewPropertyType itemViewPropertyType = rootView.findViewWithTag(i + "");
            // Each iteration opens and commits its own editor, which makes eight separate
            // synchronous writes.
            preferences.edit().putBoolean(PROPERTY_HOME + itemViewPropertyType.getTag(), itemViewPropertyType.getState() == ItemViewPropertyType.State.SELECTED)
                    .commit();
        }
    }

    private void saveAssignmentTypeStates() {
        for (int i = -2; i <= -1; i++) {
            ItemViewAssignmentType itemViewAssignmentType = rootView.findViewWithTag(i + "");
            preferences.edit()
                    .putBoolean(ASSIGNMENT_HOME + itemViewAssignmentType.getTag(), itemViewAssignmentType.getState() == ItemViewAssignmentType.State.SELECTED)
                    .commit();
        }
    }

    /**
     * Both assignment views share one listener. It flips the tapped view between SELECTED and
     * UN_SELECTED.
     */
    public void configAssignmentTypes() {
        ItemViewAssignmentType.ClickListener clickListener = new ItemViewAssignmentType.ClickListener() {
            @Override
            public void onClick(ItemViewAssignmentType view) {
                if (view.getState() == ItemViewAssignmentType.State.SELECTED)
                    view.setTheme(ItemViewAssignmentType.State.UN_SELECTED);
                else
                    view.setTheme(ItemViewAssignmentType.State.SELECTED);
            }
        };

        mortgageAndRent.setOnClickListener(clickListener);
        saleAndBuy.setOnClickListener(clickListener);
    }

    private void configPropertyTypes() {
        ItemViewPropertyType.ClickListener clickListener = new ItemViewPropertyType.ClickListener() {
            @Override
            public void onClick(ItemViewPropertyType view) {
                if (view.getState() == ItemViewPropertyType.State.SELECTED)
                    view.setTheme(ItemViewPropertyType.State.UN_SELECTED);
                else
                    view.setTheme(ItemViewPropertyType.State.SELECTED);
            }
        };

        // One toggle listener serves all eight property-type views.
        apartment.setOnClickListener(clickListener);
        shop.setOnClickListener(clickListener);
        stockyards.setOnClickListener(clickListener);
        farm.setOnClickListener(clickListener);
        villa.setOnClickListener(clickListener);
        commercial.setOnClickListener(clickListener);
        earth.setOnClickListener(clickListener);
        factory.setOnClickListener(clickListener);
    }
}
