/*
 * Lets the user pick a city, its regions and an agency name, and hands them back as an
 * AgencyFilter.Filter. On creation it binds views, wires the toolbar's back and Done actions,
 * links the region picker to the city picker and then prefills the fields from the callback's
 * current filter. Done builds the filter, passes it to the callback's setFilter and dismisses;
 * back only dismisses.
 */
package com.mobile.melkplus.AgenciesList;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.AgencyFilter;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.R;

import java.util.ArrayList;

public class AgencyFilterFragment extends DialogFragment {


    /**
     * The callback is set only through this factory; the public no-argument constructor leaves it
     * null, and every use checks for null.
     */
    public static AgencyFilterFragment getInstance(AgencyFilterCallback callback){
        return new AgencyFilterFragment(callback);
    }
    private AgencyFilterCallback callback;
    private AgencyFilterFragment(AgencyFilterCallback callback) {
        this.callback = callback;
    }
    public AgencyFilterFragment() {
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.location_button_city)
    LocationButton locationButtonCity;
    @BindView(R.id.location_button_regions)
    LocationButton locationButtonRegions;
    @BindView(R.id.agency_name)
    TextInputEditText agencyName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar so the fragment's toolbar is the only header.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_agency_filter, container, false);
        ButterKnife.bind(this, rootView);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.only_done);
        toolbar.setOnMenuItemClickListener(new android.support.v7.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_done:

                        // Only the first chosen city is used; with none picked, the filter's city
                        // is null.
                        Location city = locationButtonCity.getCitiesList().size() > 0 ? locationButtonCity.getCitiesList().get(0) : null;
                        AgencyFilter.Filter filter = new AgencyFilter.Filter(
                                city,
                                locationButtonRegions.getNeighborhoodsList(),
                                agencyName.getText().toString()
                        );

                        if (callback != null) {
                            callback.setFilter(filter);
                        }

                        dismiss();
                        break;
                }

                // Returns true for every item, so every menu click is reported as handled.
                return true;
            }
        });

        setupLocationButtons();

        restoreFilterState();

        return rootView;
    }

    private void restoreFilterState() {
        // Nothing is restored when there is no callback or no filter has been set yet, so the
        // fields keep their layout defaults.
        if (callback != null && callback.getFilter() != null) {
            locationButtonCity.setCity(callback.getFilter().getCity());
            locationButtonRegions.setNeighborhoodsList((ArrayList<Location>) callback.getFilter().getRegions());
            agencyName.setText(callback.getFilter().getAgancyName());
        }
    }

    private void setupLocationButtons() {
        // Regions start locked and unlock only from the city button's finish callback.
        locationButtonRegions.setLock(true);
        locationButtonCity.setCallback(new LocationButton.Callback() {
            @Override
            public void finish() {
                // Example: with regions chosen under city 5, picking city 7 makes the IDs differ
                // and empties the region list, while picking city 5 again keeps them. With no city
                // picked, the region button locks again.
                if (locationButtonCity.getCitiesList().size() > 0) {
                    if (locationButtonRegions.getCitiesList().size() > 0)
                        if (locationButtonRegions.getCitiesList().get(0).getId() != locationButtonCity.getCitiesList().get(0).getId())
                            locationButtonRegions.setNeighborhoodsList(new ArrayList<>());

                    locationButtonRegions.setCity(locationButtonCity.getCitiesList().get(0));
                    locationButtonRegions.setLock(false);
                } else {
                    locationButtonRegions.setLock(true);
                }
            }

        });
    }

    public interface AgencyFilterCallback{
        void setFilter(AgencyFilter.Filter filter);
        AgencyFilter.Filter getFilter();
    }


}
