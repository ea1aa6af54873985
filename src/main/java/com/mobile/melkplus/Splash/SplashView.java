/*
 * Callback through which the splash presenter reports that a loading step has finished.
 */
package com.mobile.melkplus.Splash;

public interface SplashView {
    void finish(Steps state);

    enum Steps {
        Province
    }
}
