/*
 * Adds to the selection events a factory that builds the presenter loading one level's locations,
 * given the level type and its parent id.
 */
package com.mobile.melkplus.Base.widgets.locationselector;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.presenter.SearchablePresenter;

public interface CallbackLocationBetweenLevels extends CallbackLocationSelection {
    SearchablePresenter<Location> getNewPresenter(Type type, Integer id);
}
