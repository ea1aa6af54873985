/*
 * Supplies data for FragmentRequestedProperties. getData ignores both arguments and returns a pair
 * with a null list and a fixed string, and getNewData returns null.
 */
package com.mobile.melkplus.Profile.RequestedProperties;

import android.util.Pair;

import com.mobile.melkplus.Base.models.Property;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class RequestedPropertiesPresenter extends SmartPresenterRecyclerView<Property> {
    @Override
    protected Pair<List<Property>, String> getData(Object lastRowIdentifier, String searchPhrase) {
        return new Pair<>(null, "asd");
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object lastRowIdentifier, String searchPhrase) {
        return null;
    }
}
