/*
 * Hosts FragmentSubmitProperty for the Property passed as an intent extra and asks for
 * confirmation before leaving. onCreate adds the fragment under the tag FragmentSubmitProperty and
 * pushes a back-stack entry with the same name. onBackPressed uses that name to find the top
 * fragment by tag. Back on that fragment or on a ShowPackagesFragment shows an exit warning, and
 * confirming it finishes the activity. Other fragments pop normally, and an empty back stack
 * finishes the activity at once.
 */
package com.mobile.melkplus.SubmitProperty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.callback.DoneCallback;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.BuyPackage.ShowPackages.ShowPackagesFragment;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;

public class SubmitPropertyActivity extends ActivityConfigAware {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_property);

        // The Property extra must be present: both its id and its assignment type are read from it
        // with no null check.
        FragmentSubmitProperty fragment = FragmentSubmitProperty.getInstance(
                ((Property) getIntent().getSerializableExtra("Property")).getId(),
                ((Property) getIntent().getSerializableExtra("Property")).getAssignmentType()
        );
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added into android.R.id.content, so the fragment covers the activity's own layout.
        transaction.add(android.R.id.content, fragment, "FragmentSubmitProperty");
        // The entry name matches the tag so onBackPressed can turn the top entry back into its
        // fragment.
        transaction.addToBackStack("FragmentSubmitProperty");
        transaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            int topIndex = getSupportFragmentManager().getBackStackEntryCount() - 1;
            String backEntryName = getSupportFragmentManager().getBackStackEntryAt(topIndex).getName();
            // A fragment whose entry name differs from its tag is not found here and falls through
            // to the default back handling.
            Fragment frag = getSupportFragmentManager().findFragmentByTag(backEntryName);

            if (frag instanceof FragmentSubmitProperty | frag instanceof ShowPackagesFragment) {
                UIUtils.showAlarm(this, getString(R.string.warning),
                        getString(R.string.sure_exit_page), R.drawable.ic_exit_page,
                        new DoneCallback() {
                            @Override
                            public void done() {
                                finish();
                            }
                        });

            } else super.onBackPressed();
        } else finish();
    }
}
