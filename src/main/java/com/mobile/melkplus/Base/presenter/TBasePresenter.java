package com.mobile.melkplus.Base.presenter;

import android.os.AsyncTask;

import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.ruhallah.commons.base.SmartTBaseAsyncTask;

public abstract class TBasePresenter<T> {

    private SmartTBaseAsyncTask<ServiceResult<T>> task;

    /**
     * Cancels any running task and loads data in a new background task
     */
    public void loadData() {
        // Cancels first so that only the newest load keeps running.
        cancelRunningTask();
        // A fresh task is built on every call, because an AsyncTask can be executed only once.
        task = new SmartTBaseAsyncTask<>(new SmartTBaseAsyncTask.SmartTBaseAsyncTaskCallback<T>() {
            @Override
            public T doInBackground() {
                return getData();
            }

            @Override
            public void onPreExecute() {
                preExecute();
            }

            @Override
            public void onPostExecute(T result) {
                postExecute(result);
            }
        });

        task.execute();
    }

    /**
     * Cancels current task
     */
    private void cancelRunningTask() {
        // Only a RUNNING task is cancelled. A task that is still PENDING or already FINISHED is
        // left untouched. Passing true interrupts the worker thread.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
            task.cancel(true);
    }

    //Cancels current task
    public void finish() {
        // Call this when the view goes away, so that a running load is stopped.
        cancelRunningTask();
    }


    // Following abstract methods must be implemented by sub-classes

    /**
     * Is called before the background work starts
     */
    protected abstract void preExecute();

    /**
     * Is called with the result after the background work is done
     */
    protected abstract void postExecute(T pairModel);

    /**
     * The actual work of subclass, done in background thread
     */
    protected abstract T getData();

}
