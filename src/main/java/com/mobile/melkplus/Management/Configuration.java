/*
 * Holds compile-time app settings and the FontFamily enum, whose values resolve to font names from
 * string resources.
 */
package com.mobile.melkplus.Management;

import com.mobile.melkplus.Base.enums.ApplicationMarketType;
import com.mobile.melkplus.R;

public class Configuration {
    public static final boolean IS_DEBUG = false;
    public static final ApplicationMarketType APPLICATION_MARKET_TYPE = ApplicationMarketType.Play;
    public static final String DETAILS_LINK = "http://homes.example/property/details/";
    public static final String CHESHMAK_KEY = "YOUR_CHESHMAK_KEY";
    public static final int DISTANCE_KM = 2;
    public static final int RECORD_COUNT = 20;

    public static Boolean showSplash = false;

    /**
     * Font names, read from string resources.
     */
    public enum FontFamily {
        DEFAULT(R.string.default_font), MEDIUM(R.string.medium_font);
        private int label;

        FontFamily(int label) {
            this.label = label;
        }

        /**
         * Looks the name up through MelkPlusApp's context on every call, so it returns usable text
         * only after MelkPlusApp.onCreate has stored that context.
         */
        @Override
        public String toString() {
            return MelkPlusApp.getContext().getString(label);
        }
    }
}
