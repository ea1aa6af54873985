/*
 * Shows the agencies list with a filter dialog and keeps the current filter shared by both. The
 * dialog reads the filter to prefill its fields and writes a new one through setFilter, which
 * reloads the list. The list fragment reads the same filter back through getFilter whenever it
 * fetches pages.
 */
package com.mobile.melkplus.AgenciesList;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.AgenciesList.content.AgenciesContentFragment;
import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.models.AgencyFilter;
import com.mobile.melkplus.R;

public class AgenciesActivity extends ActivityConfigAware implements AgencyFilterFragment.AgencyFilterCallback, AgenciesContentFragment.AgenciesContentCallback {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filter)
    FloatingActionButton filterBtn;



    private AgenciesContentFragment contentFragment;
    /**
     * Null until the first Done in the filter dialog; readers treat null as no filter.
     */
    private AgencyFilter.Filter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agencies);
        // Must follow setContentView so the toolbar and button exist when their fields are filled.
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        contentFragment = AgenciesContentFragment.newInstance(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, contentFragment)
                .commit();


        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button.
        super.onBackPressed();
        return true;
    }

    private void showFilterDialog() {
        // Clearing any dialog under the same tag keeps only one filter dialog open when the button
        // is tapped repeatedly.
        dismissExistingFilterDialog();
        FragmentManager fm = getSupportFragmentManager();
        AgencyFilterFragment filterDialog = AgencyFilterFragment.getInstance(this);
        filterDialog.show(fm, "fragment_filter");

    }
    private void dismissExistingFilterDialog() {
        FragmentManager fm = getSupportFragmentManager();
        AgencyFilterFragment fragment = (AgencyFilterFragment) fm.findFragmentByTag("fragment_filter");
        if (fragment != null) {
            fragment.dismiss();
        }
    }


    @Override
    public void setFilter(AgencyFilter.Filter filter) {
        // Stored before reloadPage so the reload reads the new filter.
        this.filter = filter;
        contentFragment.reloadPage();
    }

    @Override
    public AgencyFilter.Filter getFilter() {
        return this.filter;
    }
}
