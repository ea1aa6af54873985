package com.mobile.melkplus.Base.activites;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.mobile.melkplus.ConnectUs.ConnectUsFragment;
import com.mobile.melkplus.Rules.RulesFragment;

/**
 * Shows each dialog under a fixed tag. If a fragment with that tag already exists, back-stack
 * entries up to and including the one named by the tag are popped first. A new instance is then
 * shown.
 */
public class DialogHelper {


    public static void showConnectUs(final AppCompatActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        ConnectUsFragment repairsRequestFragment = (ConnectUsFragment) fm.findFragmentByTag("fragment_ConnectUs");
        if (repairsRequestFragment != null) {
            fm.popBackStack(repairsRequestFragment.getTag().toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        ConnectUsFragment.newInstance().show(fm, "fragment_ConnectUs");
    }

    public static void showRulesFragment(final AppCompatActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        RulesFragment rulesFragment = (RulesFragment) fm.findFragmentByTag("fragment_RulesFragment");
        if (rulesFragment != null) {
            fm.popBackStack(rulesFragment.getTag().toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        RulesFragment.newInstance().show(fm, "fragment_RulesFragment");
    }
}
