/*
 * Reads and writes properties in the local database through the helper's Property Dao, and keeps
 * the province list as JSON in shared preferences. Database failures are caught and returned
 * either as a Pair with a null list and an error message, or as a ServiceResult in the
 * UnSuccessful state. putHomeProperties trims the stored rows and then inserts or updates the new
 * ones; the favorite methods insert, delete and query rows in the same table.
 */
package com.mobile.melkplus.Repository.Local;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.BasePropertyFilers;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyFilters;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Management.GsonSettings;
import com.mobile.melkplus.Management.Log;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

public class LocalDataSource {

    private static LocalDataSource instance;

    public static LocalDataSource getInstance() {
        if (instance == null) {
            instance = new LocalDataSource();
        }
        return instance;
    }

    private LocalDataSource() {

    }

    public Pair<List<Property>, String> getProperties(PropertyFilters filters, String error) {
        Pair<List<Property>, String> result;

        try {
            // Returns every stored row. On failure it returns the given error text, or the
            // has_error string when none is given.
            result = Pair.create(MelkPlusApp.getDatabaseHelper().getPropertyDao().queryForAll(), null);
        } catch (SQLException e) {
            Log.e("getProperties", e.toString());
            result = Pair.create(null, error == null ? MelkPlusApp.getContext().getString(R.string.has_error) : error);
        }
        return result;
    }

    public Pair<List<Property>, String> getFavoriteProperties(BasePropertyFilers filers) {
        // Only the first page, with no last-visited id, is served. Any later page, and any query
        // failure, gets the has_error message.
        if (filers.getLastVisitedId() == null) {
            try {
                return Pair.create(MelkPlusApp.getDatabaseHelper().getPropertyDao().queryBuilder().where().eq("IsFavorated", true).query(), null);
            } catch (SQLException e) {
            }
        }
        return Pair.create(null, MelkPlusApp.getContext().getString(R.string.has_error));
    }

    public ServiceResult<Boolean> removeFavoriteProperty(Property property) {
        ServiceResult<Boolean> result;

        try {
            int deletedRows = MelkPlusApp.getDatabaseHelper().getPropertyDao().delete(property);
            // The state is Successful even when no row matched; the value is then false.
            result = new ServiceResult<>(deletedRows > 0, StateEnum.Successful);
        } catch (SQLException e) {
            e.printStackTrace();
            result = new ServiceResult<>(false, StateEnum.UnSuccessful);
        }
        return result;
    }

    public ServiceResult<Boolean> addFavoriteProperty(Property property) {
        ServiceResult<Boolean> result;
        try {
            Dao.CreateOrUpdateStatus status = MelkPlusApp.getDatabaseHelper().getPropertyDao().createOrUpdate(property);
            // The value is true when the row was inserted or an existing row was updated.
            result = new ServiceResult<>(status.isCreated() | status.isUpdated(), StateEnum.Successful);
        } catch (SQLException e) {
            e.printStackTrace();
            result = new ServiceResult<>(false, StateEnum.UnSuccessful);
        }
        return result;
    }

    public void putHomeProperties(List<Property> properties) {
        if (properties != null && properties.size() > 0) {
            try {
                Dao<Property, Integer> propertyDao = MelkPlusApp.getDatabaseHelper().getPropertyDao();
                List<Property> localProperties = propertyDao.queryBuilder().query();

                // Works on a snapshot of the stored rows. With 3 incoming and 5 stored rows, i
                // takes 2 then 1, so stored indexes 2 and 1 are deleted. Index 0 is never deleted
                // because the loop stops once i is no longer above 0.
                for (int i = properties.size() - 1; i > 0 && i <= localProperties.size() - 1; i--) {
                    propertyDao.delete(localProperties.get(i));
                }

                // createOrUpdate matches rows by id, so incoming rows that are already stored are
                // updated in place.
                for (Property property : properties)
                    propertyDao.createOrUpdate(property);
            } catch (SQLException e) {
                Log.e("putHomeProperties", e.toString());
            }
        }
    }

    public void putProvinces(List<Location> provinces) {
        // commit writes to storage synchronously before returning.
        MelkPlusApp.getSharedPreferences().edit().putString("Provinces", GsonSettings.getGson().toJson(provinces)).commit();
    }

    public List<Location> getProvinces() {
        // The value is null when nothing has been stored yet, and getProvinces then returns null.
        String temp = MelkPlusApp.getSharedPreferences().getString("Provinces", null);
        if (temp != null) {
            Type listType = new TypeToken<List<Location>>() {
            }.getType();
            return GsonSettings.getGson().fromJson(temp, listType);
        }
        return null;
    }
}
