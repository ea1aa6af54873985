/*
 * Pager adapter that keeps fragments and their tab titles in two parallel lists. addFragment
 * appends to both lists, so the same index gives a page and its title, and the page count comes
 * from the fragment list.
 */
package com.mobile.melkplus.Base.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The two lists stay the same length only because addFragment is the one place that adds to
     * them; getPageTitle relies on this.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, CharSequence mTitle) {
        fragments.add(fragment);
        titles.add(mTitle);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
