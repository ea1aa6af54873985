/*
 * Supplies the cities of one province to a searchable list. Both the first load and a refresh ask
 * the Repository for the same province with the given token, and the repository's pair of list and
 * string is returned unchanged.
 */
package com.mobile.melkplus.Base.presenter;

import android.util.Pair;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Repository.Repository;

import java.util.List;

public class PresenterCities extends SearchablePresenter<Location> {

    private Integer provinceId;
    private String searchText;
    /**
     * Constructor.
     *
     * @param provinceId the id of the province which its cities is needed
     */
    public PresenterCities(Integer provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    protected Pair<List<Location>, String> getData(Object obj, String token) {
        // A null provinceId falls back to the int saved under "Province" in shared preferences, or
        // -1 when none is saved; the obj argument is not used.
        return Repository.getInstance().getCityList(provinceId != null ? provinceId : MelkPlusApp.getSharedPreferences().getInt("Province", -1), token);
    }

    @Override
    protected Pair<List<Location>, String> getNewData(Object obj, String token) {
        return Repository.getInstance().getCityList(provinceId != null ? provinceId : MelkPlusApp.getSharedPreferences().getInt("Province", -1), token);
    }

    @Override
    public void setSearch(String searchTextString) {
        this.searchText = searchTextString;
    }

}
