/*
 * Exposes a static e(tag, message) error-logging call with the same signature as Android's Log.e.
 */
package com.mobile.melkplus.Management;

public class Log {

    public static void e(String tag, String message) {
    }
}
