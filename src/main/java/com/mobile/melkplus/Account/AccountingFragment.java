/*
 * Builds a two-tab screen with sign-up and log-in pages. onCreateView binds the views and installs
 * the toolbar as the activity's action bar, with an empty title and an up arrow. setupViewPager
 * then fills a pager adapter, links it to the tab layout, replaces each tab label with a
 * SmartTextView and opens the log-in page. A tab listener restyles those custom views: the
 * selected tab gets the medium font and white text, and the others get the default font and
 * blue-grey text.
 */
package com.mobile.melkplus.Account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Account.LogIn.LogInFragment;
import com.mobile.melkplus.Account.SignUp.SignUpFragment;
import com.mobile.melkplus.Base.adapters.ViewPagerAdapter;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

public class AccountingFragment extends Fragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs_layout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounting, container, false);
        // Fills the three @BindView fields from the inflated view; they are null before this call,
        // so the toolbar and pager code below must follow it.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        setupViewPager();

        return view;
    }

    /**
     * Setup ViewPager for signUp and logIn fragment
     */
    private void setupViewPager() {
        // Add SignUp and LogIn fragment to view pager
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Pages are added sign-up first, then log-in, so setCurrentItem(1) below opens the log-in
        // page.
        adapter.addFragment(new SignUpFragment(), getString(R.string.sign_up));
        adapter.addFragment(new LogInFragment(), getString(R.string.log_in));
        // With only two pages, the offscreen limit of 4 keeps both fragments alive while the user
        // switches tabs.
        viewPager.setAdapter(adapter);
        // prevent view pager destroy fragments
        viewPager.setOffscreenPageLimit(4);
        // Attach ViewPager to TabLayout
        tabLayout.setupWithViewPager(viewPager);
        // add listener for tab selected
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SmartTextView textView = (SmartTextView) tab.getCustomView();
                // A tab without a custom view is left unstyled instead of failing on the cast.
                if (textView == null)
                    return;

                textView.applyFont(Configuration.FontFamily.MEDIUM.toString());
                textView.setTextColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SmartTextView textView = (SmartTextView) tab.getCustomView();
                if (textView == null)
                    return;

                textView.applyFont(Configuration.FontFamily.DEFAULT.toString());
                textView.setTextColor(getResources().getColor(R.color.blue_grey_800));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The custom views are made after setupWithViewPager, because that call creates the tabs
        // and their titles, which setupTabs copies. The later setCurrentItem(1) selects the log-in
        // tab, so the listener gives it the selected style and gives tab 0 the unselected style.
        setupTabs();
        viewPager.setCurrentItem(1);
    }

    /**
     * Setup tabs of tab layout
     */
    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab's title goes into a new 12sp, centred SmartTextView in the unselected
            // colour, and setCustomView shows this view in place of the default label.
            SmartTextView tv = new SmartTextView(getContext());
            tv.setText(tabLayout.getTabAt(i).getText());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.blue_grey_800));

            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }
}
