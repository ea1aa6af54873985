/*
 * Builds the dashboard's search screen: a tab strip bound to a pager that holds a sale search form
 * and a rent search form as child fragments. When the fragment is destroyed, it calls the
 * callback's finish, but only if a callback was given.
 */
package com.mobile.melkplus.Search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.melkplus.Base.adapters.ViewPagerAdapter;
import com.mobile.melkplus.Dashboard.FragmentDashboard;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;

/**
 * Search screen of the dashboard: a sale tab and a rent tab, each with its own search form.
 */
public class FragmentSearchOptions extends Fragment {

    /**
     * Stays null when the fragment is built with the no-argument constructor, which Android uses
     * when it re-creates a fragment; onDestroy then calls nothing.
     */
    private FragmentDashboard.Callback callback;

    public FragmentSearchOptions() {

    }

    public FragmentSearchOptions(FragmentDashboard.Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_options, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // The child fragment manager makes the two pages belong to this fragment, so they live and
        // end with it.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FragmentSearchSale(), getString(R.string.sale));
        adapter.addFragment(new FragmentSearchRent(), getString(R.string.mortgage_and_rent));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after setupWithViewPager, which creates the tabs.
        Utils.changeTabsFont(tabLayout, getContext());

        return view;
    }

    @Override
    public void onDestroy() {
        if (callback != null)
            callback.finish();
        super.onDestroy();
    }
}
