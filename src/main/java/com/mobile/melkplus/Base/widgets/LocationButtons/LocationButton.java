/*
 * A clickable edit text that opens a LocationSelectionFrame dialog and shows the picked provinces,
 * cities or neighborhoods as its text. Picks come back through the two click overloads, and the
 * setters are the other way in. Both replace one of the three lists and pass it to updateText.
 * updateText writes text only for the level held in locationType, which applyAttributes derives
 * from selectionType. It then notifies the optional Callback. showSelection reads the city and
 * neighborhood lists so that a reopened dialog can start from the current choice.
 */
package com.mobile.melkplus.Base.widgets.LocationButtons;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.locationselector.CallbackLocationSelection;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame.ChooseType;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame.SelectionType;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.utils.CommonUtils;
import com.mobile.ruhallah.commons.widgets.SmartEditText;

import java.util.ArrayList;
import java.util.List;

public class LocationButton extends SmartEditText implements View.OnClickListener, CallbackLocationSelection {

    /**
     * Optional listener. It is notified after each text update that matches locationType.
     */
    private Callback callback;
    private ArrayList<Location> provinces = new ArrayList<>();
    private ArrayList<Location> cities = new ArrayList<>();
    private ArrayList<Location> neighborhoods = new ArrayList<>();
    /**
     * The one level whose picks are shown as text. It is set in applyAttributes from
     * selectionType.
     */
    private CallbackLocationSelection.Type locationType;
    private SelectionType selectionType;
    private ChooseType chooseType;
    /**
     * While true, taps do not open the dialog. reset clears it.
     */
    private boolean locked = false;

    public LocationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public LocationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    /**
     * Builds the widget in code. The fields are set before applyAttributes runs, so its defaults
     * use these values instead of STATE_CITY_NEIGHBORHOOD and MONO.
     */
    public LocationButton(Context context , SelectionType selectionType , ChooseType chooseType , Callback callback ) {
        super(context);
        this.selectionType = selectionType;
        this.chooseType = chooseType;
        this.callback = callback;
        applyAttributes(null, 0);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        setOnClickListener(this);
        // Turning off focus in touch mode lets the first tap go to onClick, which opens the dialog
        // instead of focusing the field for typing.
        setFocusableInTouchMode(false);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setTextColor(getResources().getColor(R.color.grey_700));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        // attribute indices within R.styleable.LocationButton: 1 = selection type, 0 = choose type
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LocationButton, defStyleAttr, 0);
        // Index 1 is the selection type and index 0 the choose type. Defaults are the values
        // already set, else STATE_CITY_NEIGHBORHOOD and MONO.
        selectionType = SelectionType.fromId(a.getInt(1, selectionType != null ? selectionType.getValue() : SelectionType.STATE_CITY_NEIGHBORHOOD.getValue()));
        chooseType = ChooseType.fromId(a.getInt(0, chooseType != null ? chooseType.getValue() : ChooseType.MONO.getValue()));

        // Maps each selection type to the level shown as text. Every type ending at neighborhoods
        // maps to ZONE, STATE maps to ESTATE, and CITY or STATE_CITY maps to CITY. A hint is set
        // only when the field has none yet. Any other value leaves locationType as it was.
        switch (selectionType) {
            case STATE_CITY_NEIGHBORHOOD:
                if (!Utils.hasValue(getHint()))
                    setHint(R.string.region);
                this.locationType = CallbackLocationSelection.Type.ZONE;
                break;

            case CITY_NEIGHBORHOOD:
                if (!Utils.hasValue(getHint()))
                    setHint(R.string.region);
                this.locationType = CallbackLocationSelection.Type.ZONE;
                break;

            case STATE:
                if (!Utils.hasValue(getHint()))
                    setHint(R.string.province);
                this.locationType = CallbackLocationSelection.Type.ESTATE;
                break;

            case CITY:
                if (!Utils.hasValue(getHint()))
                    setHint(R.string.city);
                this.locationType = CallbackLocationSelection.Type.CITY;
                break;

            case STATE_CITY:
                if (!Utils.hasValue(getHint()))
                    setHint(R.string.city);
                this.locationType = CallbackLocationSelection.Type.CITY;
                break;

            case NEIGHBORHOOD:
                if (!Utils.hasValue(getHint()))
                    setHint(R.string.region);
                this.locationType = CallbackLocationSelection.Type.ZONE;
                break;

            default:
                break;
        }

        // The TypedArray is released once both attributes are read.
        a.recycle();
    }

    public void showSelection() {
        // Dismisses any dialog already shown under the same tag before a new one is added.
        closeSelection();

        FragmentManager fManager = CommonUtils.scanForActivity(getContext()).getSupportFragmentManager();
        LocationSelectionFrame fragment;

        // In ZONE mode the first city's id is passed to the dialog, or null while no city is set
        // (the dialog then starts from its first level). Existing neighborhoods are passed along
        // only when there are any.
        if (locationType == CallbackLocationSelection.Type.ZONE) {
            if (neighborhoods != null && neighborhoods.size() > 0)
                fragment = new LocationSelectionFrame(selectionType, chooseType, cities.get(0).getId(), neighborhoods, this);
            else
                fragment = new LocationSelectionFrame(selectionType, chooseType, cities.isEmpty() ? null : cities.get(0).getId(), this);
        } else
            fragment = new LocationSelectionFrame(selectionType, chooseType, this);

        // Keeps the dialog fragment instance across configuration changes of the host activity.
        fragment.setRetainInstance(true);
        fragment.show(fManager, "fragment_selection");
    }

    public void closeSelection() {
        // Dismisses the dialog found under its tag.
        FragmentManager fManager = CommonUtils.scanForActivity(getContext()).getSupportFragmentManager();
        // The tag matches the one used in showSelection.
        LocationSelectionFrame fragment = (LocationSelectionFrame) fManager.findFragmentByTag("fragment_selection");
        if (fragment != null)
            fragment.dismiss();
    }

    @Override
    public void onClick(View view) {

        if (!locked)
            showSelection();
    }

    public void setLock(boolean lock) {
        this.locked = lock;
    }

    /**
     * Each getter returns the live list held by the widget. Later picks, setters or reset change
     * it.
     */
    public List<Location> getProvincesList() {
        return provinces;
    }

    public List<Location> getCitiesList() {
        return cities;
    }

    public List<Location> getNeighborhoodsList() {
        return neighborhoods;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }



    /**
     * Single pick: the matching list is emptied and refilled with just this location. For example,
     * picking a CITY makes cities hold one entry, and updateText shows its title only when
     * locationType is CITY.
     */
    @Override
    public void click(Type type, Location location) {

        switch (type) {
            case ESTATE:
                provinces.clear();
                provinces.add(location);
                updateText(CallbackLocationSelection.Type.ESTATE, provinces);
                break;

            case CITY:
                cities.clear();
                cities.add(location);
                updateText(CallbackLocationSelection.Type.CITY, cities);
                break;

            case ZONE:
                neighborhoods.clear();
                neighborhoods.add(location);
                updateText(CallbackLocationSelection.Type.ZONE, neighborhoods);
                break;

            default:
                break;
        }
    }

    /**
     * Multiple picks: the contents are copied into the widget's own list, so the passed list is
     * not kept.
     */
    @Override
    public void click(Type type, List<Location> locations) {

        switch (type) {
            case ESTATE:
                provinces.clear();
                provinces.addAll(locations);
                updateText(CallbackLocationSelection.Type.ESTATE, locations);
                break;

            case CITY:
                cities.clear();
                cities.addAll(locations);
                updateText(CallbackLocationSelection.Type.CITY, locations);
                break;

            case ZONE:
                neighborhoods.clear();
                neighborhoods.addAll(locations);
                updateText(CallbackLocationSelection.Type.ZONE, locations);
                break;

            default:
                break;
        }
    }

    /**
     * Check events from the dialog are ignored. Only click results change the lists.
     */
    @Override
    public void check(Type type, Location location, boolean checked) {}

    @Override
    public void checkAll(boolean checked) {}

    /**
     * Does nothing unless type equals locationType. Up to ten locations are shown as titles joined
     * by an Arabic comma and a space. For example, A, B and C become "A، B، C", because the
     * trailing two-character separator is cut off. For eleven or more, a count string is shown,
     * such as n_cities_selected formatted with 11. An empty list gives empty text.
     */
    private void updateText(Type type, List<Location> locations) {

        if (locationType == type) {
            String text = "";
            if (locations.size() <= 10) {
                for (Location location : locations)
                    text += location.getTitle() + "،" + " ";
                if (text.length() > 0)
                    text = text.substring(0, text.length() - 2);
            } else {
                switch (type) {
                    case ESTATE:
                        text = String.format(getResources().getString(R.string.n_provinces_selected), locations.size());
                        break;

                    case CITY:
                        text = String.format(getResources().getString(R.string.n_cities_selected), locations.size());
                        break;

                    case ZONE:
                        text = String.format(getResources().getString(R.string.n_regions_selected), locations.size());
                        break;

                    default:
                        text = "";
                        break;
                }
            }

            setText(text);
            // Called only after the text was set for the shown level, and only when a callback is
            // present.
            if (callback != null)
                callback.finish();
        }
    }

    /**
     * A null province is ignored and leaves the current list as it is.
     */
    public void setProvince(Location province) {
        if (province != null) {
            ArrayList<Location> provinceList = new ArrayList<>();
            provinceList.add(province);
            setProvincesList(provinceList);
        }
    }

    /**
     * The passed list itself becomes the field. Later picks and reset clear and refill that same
     * list object.
     */
    public void setProvincesList(ArrayList<Location> provinces) {
        this.provinces = provinces;
        updateText(CallbackLocationSelection.Type.ESTATE, this.provinces);
    }

    public void setCity(Location city) {
        if (city != null) {
            ArrayList<Location> cityList = new ArrayList<>();
            cityList.add(city);
            setCitiesList(cityList);
        }
    }

    public void setCitiesList(ArrayList<Location> cities) {
        this.cities = cities;
        updateText(CallbackLocationSelection.Type.CITY, this.cities);
    }

    public void setNeighborhood(Location neighborhood) {
        if (neighborhood != null) {
            ArrayList<Location> neighborhoodList = new ArrayList<>();
            neighborhoodList.add(neighborhood);
            setNeighborhoodsList(neighborhoodList);
        }
    }

    public void setNeighborhoodsList(ArrayList<Location> neighborhoods) {
        this.neighborhoods = neighborhoods;
        updateText(CallbackLocationSelection.Type.ZONE, this.neighborhoods);
    }


    /**
     * applyAttributes is rerun with no attributes, so the new selectionType and the current
     * chooseType are kept, and locationType is derived again. The hint is left as it is when one
     * is already set.
     */
    public void setSelectionType(SelectionType selectionType) {
        this.selectionType = selectionType;
        applyAttributes(null, 0);
    }

    /**
     * Empties the three lists in place, including any list passed to a setter, and unlocks the
     * widget. The callback is not notified.
     */
    public void reset() {

        setText("");

        provinces.clear();
        cities.clear();
        neighborhoods.clear();

        locked = false;
    }

    /**
     * Receives finish after the text has been updated for the shown level.
     */
    public interface Callback {
        void finish();
    }

}
