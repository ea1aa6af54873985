/*
 * Declares the events a location list level reports: a tapped location, a finished list, one
 * checkbox change and the select-all state, each tagged with the level's Type.
 */
package com.mobile.melkplus.Base.widgets.locationselector;

import com.mobile.melkplus.Base.models.Location;

import java.util.List;

public interface CallbackLocationSelection {

    enum Type{
        ESTATE, CITY, ZONE
    }

    void click(Type locationType, Location selectedLocation);

    void click(Type locationType, List<Location> selectedLocations);

    void check(Type locationType, Location selectedLocation, boolean checked);

    void checkAll(boolean checked);

}
