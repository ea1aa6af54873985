package com.mobile.ruhallah.commons.fragment.recyclerview;

import android.os.AsyncTask;
import android.util.Pair;

import com.mobile.ruhallah.commons.base.SmartAsyncTask;

import java.util.List;

/**
 * SmartPresenterRecyclerView is the presenter layer of recyclerView pattern of Clean Architecture.
 * It has a View ref of {@link IFragmentRecyclerView}
 */
public abstract class SmartPresenterRecyclerView<T> implements IPresenterRecyclerView {

    /**
     * View ref of current Presenter
     */
    protected IFragmentRecyclerView view;

    public SmartPresenterRecyclerView() {
    }

    public void setView(IFragmentRecyclerView view) {
        this.view = view;
    }

    /**
     * Abstract a method for get new data. This method should get new data related to searchPhrase belongs top of existing data
     * which shows by recyclerView.
     *
     * @param lastItem     first item of the list in recyclerView
     * @param searchPhrase search phrase which entered by user
     */
    protected abstract Pair<List<T>, String> getNewData(Object lastItem, String searchPhrase);

    /**
     * Abstract a method for get data. This method should get data related to searchPhrase belongs under existing data
     * which shows by recyclerView.
     *
     * @param lastItem     last item of the list in recyclerView
     * @param searchPhrase search phrase which entered by user
     */
    protected abstract Pair<List<T>, String> getData(Object lastItem, String searchPhrase);

    /**
     * One task per presenter; each new load replaces the reference.
     */
    private SmartAsyncTask<T> asyncTask;

    @Override
    public void loadNewData(final Object lastItem, final String searchPhrase) {

        // A running load or refresh is interrupted so only the newest result reaches the view.
        cancelRunningTask();

        asyncTask = new SmartAsyncTask<T>(new SmartAsyncTask.SmartAsyncTaskCallback() {
            @Override
            public Pair<List<T>, String> doInBackground() {
                return getNewData(lastItem, searchPhrase);
            }

            @Override
            public void onPreExecute() {
                // view is null until setView is called.
                if (view != null)
                    view.showLoading(true);
            }

            @Override
            public void onPostExecute(Pair pair) {
                if (view != null) {
                    view.showLoading(false);
                    // A null list signals failure, with the message in second; any list, even
                    // empty, counts as success.
                    if (pair.first != null)
                        view.setNewData((List) pair.first);
                    else
                        view.showRefreshError((String) pair.second);
                }
            }
        });

        asyncTask.execute();
    }

    @Override
    public void loadData(final Object lastItem, final String searchPhrase, final Responsive responsive) {

        cancelRunningTask();

        asyncTask = new SmartAsyncTask<T>(new SmartAsyncTask.SmartAsyncTaskCallback() {
            @Override
            public Pair<List<T>, String> doInBackground() {
                return getData(lastItem, searchPhrase);
            }

            @Override
            public void onPreExecute() {
                if (view != null)
                    view.showLoading(true);
            }

            @Override
            public void onPostExecute(Pair pair) {
                if (view != null) {
                    view.showLoading(false);
                    // An empty list goes to setData, which turns off load-more.
                    if (pair.first != null)
                        view.setData((List) pair.first);
                    else {
                        // ON shows the message; OFF takes the silent path, which retries.
                        if (responsive == Responsive.ON)
                            view.showError((String) pair.second);
                        else
                            view.showError();
                    }
                }
            }
        });

        asyncTask.execute();
    }

    private void cancelRunningTask() {
        // Only a task in RUNNING state is cancelled; pending or finished ones are left alone.
        if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING)
            asyncTask.cancel(true);
    }

    @Override
    public void finish() {
        // Called from the fragment's onDestroy.
        cancelRunningTask();
    }
}
