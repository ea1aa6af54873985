/*
 * Runs the package-purchase flow for a property passed in the launching Intent under "Property".
 * On creation it adds a ShowPackagesFragment for that property over the content area and puts it
 * on the back stack. If a FragmentSubmitProperty or ShowPackagesFragment is on top, back
 * navigation, including the up arrow, asks for confirmation before leaving. Any other fragment is
 * simply popped, and with an empty stack the activity finishes.
 */
package com.mobile.melkplus.BuyPackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.callback.DoneCallback;
import com.mobile.melkplus.Base.models.CreatePropertyResponseViewModel;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.BuyPackage.ShowPackages.ShowPackagesFragment;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.FragmentSubmitProperty;

public class BuyPackageActivity extends ActivityConfigAware {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_package);

        // The property's id, total price and assignment type all come from this extra.
        Property property= (Property) getIntent().getSerializableExtra("Property");

        Fragment fragment = ShowPackagesFragment.getInstance(new CreatePropertyResponseViewModel(12,property.getId(),34,45.5f),property.getTotalPrice(), property.getAssignmentType(),false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The same string is used for the fragment tag and the back-stack name, because
        // onBackPressed finds the top fragment by the entry's name.
        fragmentTransaction.add(android.R.id.content, fragment, "FragmentSubmitProperty");
        fragmentTransaction.addToBackStack("FragmentSubmitProperty");
        fragmentTransaction.commit();


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path ends here, the confirmation callback included, so all of them fade out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Looks at the top entry only; its name is then used as a fragment tag.
            int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
            FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt(index);
            String tag = backEntry.getName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

            if (fragment instanceof FragmentSubmitProperty | fragment instanceof ShowPackagesFragment) {

                // Leaving needs confirmation; the activity finishes only from the dialog's done
                // callback.
                UIUtils.showAlarm(this, getString(R.string.warning), getString(R.string.sure_exit_page), R.drawable.ic_exit_page, new DoneCallback() {
                    @Override
                    public void done() {
                        BuyPackageActivity.this.finish();
                    }
                });


            } else {
                super.onBackPressed();
            }


        } else {
            // With nothing to pop, back leaves the activity.
            this.finish();
        }
    }

}
