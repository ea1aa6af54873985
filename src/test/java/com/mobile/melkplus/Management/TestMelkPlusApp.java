package com.mobile.melkplus.Management;

import java.io.File;

/**
 * The host's part of starting MelkPlusApp under Robolectric: a device sets nativeLibraryDir, which
 * Fresco's SoLoader reads, and Robolectric leaves it null. Robolectric picks this class up by name
 * for the manifest's MelkPlusApp.
 */
public class TestMelkPlusApp extends MelkPlusApp {

    @Override
    public void onCreate() {
        File libs = new File(System.getProperty("java.io.tmpdir"), "melkplus-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
