/*
 * Remembers the user's chosen language in the default shared preferences and applies it to a
 * Context. onAttach reads the saved choice, falling back to a given or the device language.
 * setLocale then saves it, sets the process default Locale and returns a Context carrying that
 * locale. Callers must use the returned Context, because on API 24 and later it is a new object.
 */
package com.mobile.melkplus.Management;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Falls back to the device's current language when no language has been saved.
     */
    public static Context onAttach(Context context) {
        String lang = getSavedLanguage(context, Locale.getDefault().getLanguage());
        return setLocale(context, lang);
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String lang = getSavedLanguage(context, defaultLanguage);
        return setLocale(context, lang);
    }

    public static String getLanguage(Context context) {
        return getSavedLanguage(context, Locale.getDefault().getLanguage());
    }

    /**
     * Saves even when the language is unchanged, so onAttach rewrites the stored value every time
     * it runs.
     */
    public static Context setLocale(Context context, String language) {
        saveLanguage(context, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationContextApi24(context, language);
        } else {
            return updateResourcesLegacy(context, language);
        }
    }

    private static String getSavedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    /**
     * apply writes asynchronously, so the value is visible in memory at once but may reach disk
     * later.
     */
    private static void saveLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString("Locale.Helper.Selected.Language", language).apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationContextApi24(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        android.content.res.Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Mutates the shared Resources in place and returns the same context. Layout direction is set
     * only from API 17, where the method exists.
     */
    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
