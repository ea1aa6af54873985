package me.cheshmak.android.sdk.core;

/**
 * Stand-in for the CheshmakConfig of the Cheshmak analytics and push SDK, a service that is not
 * rebuilt here. Written from its caller (MelkPlusApp): it only keeps the two switches it is given.
 */
public class CheshmakConfig {
    private boolean enableAutoActivityReports;
    private boolean enableExceptionReporting;

    public void setIsEnableAutoActivityReports(boolean enable) {
        enableAutoActivityReports = enable;
    }

    public void setIsEnableExceptionReporting(boolean enable) {
        enableExceptionReporting = enable;
    }
}
