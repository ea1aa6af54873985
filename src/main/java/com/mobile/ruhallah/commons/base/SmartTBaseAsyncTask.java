/*
 * Same pattern as the list-based task but for a single result of any type T. The callback's
 * doInBackground result is cast to T and handed back to its own onPostExecute after AsyncTask's
 * usual pre, background and post ordering.
 */
package com.mobile.ruhallah.commons.base;

import android.os.AsyncTask;

@SuppressWarnings("WeakerAccess")
public class SmartTBaseAsyncTask<T> extends AsyncTask<Void, Void, T> {
    private SmartTBaseAsyncTaskCallback callback;

    public SmartTBaseAsyncTask(SmartTBaseAsyncTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected T doInBackground(Void... params) {
        // The callback is held as a raw type, so its result arrives as Object and is cast here.
        return (T) callback.doInBackground();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onPreExecute();
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        callback.onPostExecute(result);
    }

    public interface SmartTBaseAsyncTaskCallback<T> {
        T doInBackground();

        void onPreExecute();

        void onPostExecute(T result);

    }
}
