/*
 * Runs a list-producing job through Android's AsyncTask by forwarding each lifecycle step to a
 * callback. onPreExecute runs first, then doInBackground off the main thread, then onPostExecute
 * receives the same Pair the callback produced. The Pair carries the result list together with a
 * String. The task holds no other state, so all behaviour comes from the callback.
 */
package com.mobile.ruhallah.commons.base;

import android.os.AsyncTask;
import android.util.Pair;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SmartAsyncTask<T> extends AsyncTask<Void, Void, Pair<List<T>, String>> {
    /**
     * Stored as the raw interface type, so the list element type the callback returns is not
     * checked against T.
     */
    private SmartAsyncTaskCallback callback;

    public SmartAsyncTask(SmartAsyncTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Pair<List<T>, String> doInBackground(Void... params) {
        return callback.doInBackground();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onPreExecute();
    }

    @Override
    protected void onPostExecute(Pair<List<T>, String> result) {
        super.onPostExecute(result);
        callback.onPostExecute(result);
    }

    public interface SmartAsyncTaskCallback<T> {
        Pair<List<T>, String> doInBackground();

        void onPreExecute();

        void onPostExecute(Pair<List<T>, String> result);

    }
}
