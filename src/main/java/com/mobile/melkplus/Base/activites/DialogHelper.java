package com.mobile.melkplus.Base.activites;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.mobile.melkplus.ConnectUs.ConnectUsFragment;
import com.mobile.melkplus.Rules.RulesFragment;

/**
 * Shows each dialog under a fixed tag. If a fragment with that tag already exists, it is
 * dismissed first. A new instance is then shown.
 */
public class DialogHelper {


    public static void showConnectUs(final AppCompatActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        ConnectUsFragment connectUsFragment = (ConnectUsFragment) fm.findFragmentByTag("fragment_ConnectUs");
        if (connectUsFragment != null) {
            connectUsFragment.dismiss();
        }
        ConnectUsFragment.newInstance().show(fm, "fragment_ConnectUs");
    }

    public static void showRulesFragment(final AppCompatActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        RulesFragment rulesFragment = (RulesFragment) fm.findFragmentByTag("fragment_RulesFragment");
        if (rulesFragment != null) {
            rulesFragment.dismiss();
        }
        RulesFragment.newInstance().show(fm, "fragment_RulesFragment");
    }
}
