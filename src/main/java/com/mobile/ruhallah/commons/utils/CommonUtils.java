/*
 * Finds the AppCompatActivity behind a Context by unwrapping ContextWrapper base contexts
 * recursively, returning null for a null context or a chain that ends in a non-wrapper.
 */
package com.mobile.ruhallah.commons.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;

public class CommonUtils {

    public static AppCompatActivity scanForActivity(Context cont) {
        if (cont == null) {
            return null;
        } else if (cont instanceof AppCompatActivity) {
            return (AppCompatActivity)cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper)cont).getBaseContext());
        }

        return null;
    }
}
