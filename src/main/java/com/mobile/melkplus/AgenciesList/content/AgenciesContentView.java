/*
 * Adds reading the current agency filter to the recycler-view contract between the presenter and
 * fragment.
 */
package com.mobile.melkplus.AgenciesList.content;

import com.mobile.melkplus.Base.models.AgencyFilter;
import com.mobile.melkplus.Base.models.User;
import com.mobile.ruhallah.commons.fragment.recyclerview.IFragmentRecyclerView;

public interface AgenciesContentView extends IFragmentRecyclerView<User> {
    public AgencyFilter.Filter getFilter();
}
