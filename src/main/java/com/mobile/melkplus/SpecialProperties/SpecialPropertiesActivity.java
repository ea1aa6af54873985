/*
 * Hosts the special-properties list: it inflates its layout, binds the toolbar, makes that toolbar
 * the action bar with an up arrow, and places a new SpecialPropertiesFragment in the content
 * container.
 */
package com.mobile.melkplus.SpecialProperties;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.R;

public class SpecialPropertiesActivity extends ActivityConfigAware {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_properties);
        // Binding has to come before setSupportActionBar, because toolbar stays null until then.
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new SpecialPropertiesFragment())
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
