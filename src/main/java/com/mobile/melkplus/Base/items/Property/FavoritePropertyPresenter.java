/*
 * Runs add-to-favorites and remove-from-favorites requests for one property off the main thread
 * and reports progress and outcome to a PropertyView. Each start method first cancels a running
 * task, then builds a SmartTBaseAsyncTask. Its callback calls the Repository in doInBackground and
 * passes the result to handleResult in onPostExecute, and the start method then executes it. The
 * view supplies the Property and receives loading, error and favorite-state updates. The add path
 * also changes the favorite flag on that Property object itself.
 */
package com.mobile.melkplus.Base.items.Property;

import android.os.AsyncTask;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.base.SmartTBaseAsyncTask;

public class FavoritePropertyPresenter {
    private PropertyView view;
    /**
     * Only the latest task of each kind is kept, so cancelTasks can reach it when a new request
     * starts.
     */
    private SmartTBaseAsyncTask<ServiceResult<Boolean>> addTask, removeTask;

    public FavoritePropertyPresenter(PropertyView view) {
        this.view = view;
    }

    public void startAddFavorite() {
        // A running add or remove is cancelled first; a cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so its result does not reach the view.
        cancelTasks();

        addTask = new SmartTBaseAsyncTask<>(new SmartTBaseAsyncTask.SmartTBaseAsyncTaskCallback() {

            @Override
            public Object doInBackground() {
                return addFavorite();
            }

            @Override
            public void onPostExecute(Object result) {
                handleResult((ServiceResult<Boolean>) result);
            }

            private ServiceResult<Boolean> addFavorite() {
                Property property = view.getProperty();
                // The flag is set on the view's own Property object before sending. The
                // repository receives the favorite state, and the view's copy is restored if the
                // request does not succeed.
                Boolean favorated = property.getFavorated();
                property.setFavorated(true);
                ServiceResult<Boolean> result = Repository.getInstance().addFavoriteProperty(property);
                // The old flag comes back unless the state is Successful and the data is TRUE. For
                // example, Successful with data false restores it. Boolean.TRUE.equals also treats
                // null data as failure.
                if (result.getState() != StateEnum.Successful || !Boolean.TRUE.equals(result.getData())) {
                    property.setFavorated(favorated);
                }
                return result;
            }

            @Override
            public void onPreExecute() {
                if (view != null) {
                    view.showFavoriteLoading(true);
                }
            }

            // Loading is hidden first. A non-Successful state shows the message, Successful with
            // true marks the view as favorite, and Successful with false also shows the message.
            private void handleResult(ServiceResult<Boolean> serviceResult) {
                if (view != null) {
                    view.showFavoriteLoading(false);
                    if (serviceResult.getState() != StateEnum.Successful) {
                        view.showErrorMassage(serviceResult.getMessage());
                    } else {
                        if (serviceResult.getData()) {
                            view.setFavorite(serviceResult.getData());
                        } else {
                            view.showErrorMassage(serviceResult.getMessage());
                        }
                    }

                }
            }

        });
        addTask.execute();
    }


    public void startRemoveFavorite() {
        cancelTasks();

        removeTask = new SmartTBaseAsyncTask<>(new SmartTBaseAsyncTask.SmartTBaseAsyncTaskCallback() {

            @Override
            public Object doInBackground() {
                return removeFavorite();
            }

            @Override
            public void onPostExecute(Object result) {
                handleResult((ServiceResult<Boolean>) result);
            }

            private ServiceResult<Boolean> removeFavorite() {
                return Repository.getInstance().removeFavoriteProperty(view.getProperty());
            }

            @Override
            public void onPreExecute() {
                if (view != null) {
                    view.showFavoriteLoading(true);
                }
            }

            // Here data true means the removal succeeded, so setFavorite receives its negation,
            // false. Successful with false shows the message instead, as does any other state.
            private void handleResult(ServiceResult<Boolean> serviceResult) {
                if (view != null) {
                    view.showFavoriteLoading(false);

                    if (serviceResult.getState() != StateEnum.Successful) {
                        view.showErrorMassage(serviceResult.getMessage());
                    } else {
                        if (serviceResult.getState() == StateEnum.Successful && !serviceResult.getData()) {
                            view.showErrorMassage(serviceResult.getMessage());
                        } else {
                            view.setFavorite(!serviceResult.getData());
                        }
                    }
                }
            }

        });
        removeTask.execute();
    }

    /**
     * Only tasks in RUNNING state are cancelled; a task that is still PENDING or already FINISHED
     * is left alone.
     */
    private void cancelTasks() {
        if (removeTask != null && removeTask.getStatus() == AsyncTask.Status.RUNNING) {
            removeTask.cancel(true);
        }
        if (addTask != null && addTask.getStatus() == AsyncTask.Status.RUNNING) {
            addTask.cancel(true);
        }
    }
}
