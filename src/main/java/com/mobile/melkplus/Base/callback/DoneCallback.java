/*
 * Callback with a single no-argument method signalling that work finished.
 */
package com.mobile.melkplus.Base.callback;

public interface DoneCallback {
    void done();
}
