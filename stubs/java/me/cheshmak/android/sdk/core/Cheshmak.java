package me.cheshmak.android.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cheshmak analytics and push SDK, a service that is not rebuilt here. Written
 * from its callers (MelkPlusApp, MainActivity): it keeps the config, the tracker key and the last
 * tags in memory, and sends nothing anywhere.
 */
public final class Cheshmak {
    private static CheshmakConfig config;
    private static String trackerKey;
    private static List<String> tags = new ArrayList<>();

    private Cheshmak() {
    }

    public static void with(Context context, CheshmakConfig cheshmakConfig) {
        config = cheshmakConfig;
    }

    public static void initTracker(String key) {
        trackerKey = key;
    }

    public static void sendTags(List<String> newTags) {
        tags = new ArrayList<>(newTags);
    }
}
