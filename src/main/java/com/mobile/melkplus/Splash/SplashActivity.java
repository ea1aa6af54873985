/*
 * Sets the splash layout and opens the main screen straight from onCreate. As the SplashView, it
 * also opens the main screen once the Province step reports that it is done, so both paths lead to
 * the same screen.
 */
package com.mobile.melkplus.Splash;

import android.os.Bundle;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.R;

public class SplashActivity extends ActivityConfigAware implements SplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ActivityHelper.openMain(this);
    }

    @Override
    public void finish(Steps step) {
        // Province is the only Steps value, so any other step falls through and does nothing.
        switch (step) {
            case Province:
                ActivityHelper.openMain(this);
                break;
        }
    }
}
