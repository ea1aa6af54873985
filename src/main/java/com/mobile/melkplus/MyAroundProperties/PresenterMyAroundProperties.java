/*
 * Loads properties near the view's location on a background task and hands them to a
 * ViewMyAroundProperties. loadData cancels any running load, reads the filter choices and the
 * view's LatLng, and asks the Repository for properties within Configuration.DISTANCE_KM; the
 * resulting Pair carries either a list or an error message. Call finish when the view goes away:
 * it cancels the task and clears view, which each callback checks before use.
 */
package com.mobile.melkplus.MyAroundProperties;

import android.os.AsyncTask;
import android.util.Pair;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.NearestPropertyFilers;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.base.SmartAsyncTask;

import java.util.List;

public class PresenterMyAroundProperties {
    private ViewMyAroundProperties view;
    /**
     * The latest load; each loadData call replaces it.
     */
    private SmartAsyncTask<Property> task;

    public PresenterMyAroundProperties(ViewMyAroundProperties view) {
        this.view = view;
    }

    public void loadData() {
        cancelTask();
        task = new SmartAsyncTask<>(new SmartAsyncTask.SmartAsyncTaskCallback() {
            @Override
            public Pair<List<Property>, String> doInBackground() {
                AssignmentType assignmentType = FilterMyAroundPropertiesView.getAssignmentType();
                PropertyType propertyType = FilterMyAroundPropertiesView.getPropertyType();
                // Reads view once into a local, so a concurrent finish cannot null it between the
                // checks below; with no view or no location, lat and lon are sent as null.
                ViewMyAroundProperties v = view;
                Double lat = v != null && v.getLatLng() != null ? v.getLatLng().latitude : null;
                Double lon = v != null && v.getLatLng() != null ? v.getLatLng().longitude : null;
                return Repository.getInstance().getNearestProperties(new NearestPropertyFilers(propertyType, assignmentType, lat, lon, Configuration.DISTANCE_KM));
            }

            @Override
            public void onPreExecute() {
                if (view != null)
                    view.showLoading(true);
            }

            @Override
            public void onPostExecute(Pair result) {
                if (view != null) {
                    view.showLoading(false);
                    if (result.first != null) {
                        view.setData((List) result.first);
                    } else
                        view.showError((String) result.second);
                }
            }
        });
        task.execute();
    }

    private void cancelTask() {
        // Only a RUNNING task is cancelled, with interruption allowed.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    public void finish() {
        cancelTask();
        view = null;
    }
}
