package com.mobile.melkplus.Base.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.mobile.melkplus.Management.LocaleHelper;

/**
 * Base of every activity. It attaches the base context through LocaleHelper, so each screen runs
 * in the saved language.
 */
public class ActivityConfigAware extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * A result of a request the activity itself started (ActivityHelper.openWebview) is handed on
     * to its fragments, which read it. Requests started by a fragment carry its index in the
     * upper 16 bits and are already delivered to that fragment by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
