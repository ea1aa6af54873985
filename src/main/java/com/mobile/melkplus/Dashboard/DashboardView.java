/*
 * View contract for the dashboard, typed to receive a list of Location objects.
 */
package com.mobile.melkplus.Dashboard;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.views.BaseView;

import java.util.List;

public interface DashboardView extends BaseView<List<Location>> {
}
