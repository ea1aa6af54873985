/*
 * Shows the popular-properties screen. It binds the toolbar, makes it the action bar with an up
 * arrow, and places a new FragmentPopulars in the content container; pressing up acts like back.
 */
package com.mobile.melkplus.Populars;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Populars.content.FragmentPopulars;
import com.mobile.melkplus.R;

public class PopularsActivity extends ActivityConfigAware {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_populars);

        // Binding must follow setContentView so the toolbar exists, and must precede
        // setSupportActionBar, which would otherwise get a null field.
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        FragmentPopulars content = new FragmentPopulars();
        fragmentTransaction.replace(R.id.content, content);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
