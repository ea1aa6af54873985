package com.mobile.melkplus.Base.views;

/**
 * Contract for a screen that shows loading, retry and error states and receives its loaded data of
 * type T through setData.
 */
public interface BaseView<T> {

    /**
     * Method to show loading screen in Activity
     *
     * @param isLoading True if Loading is being shown
     */
    void showLoading(boolean isLoading);

    /**
     * Method to show retry screen in Activity
     *
     * @param errorMessage    the error message which is going to show if an error occurs
     */
    void showRetry(String errorMessage);

    /**
     * Method to show error massage in Activity
     *
     * @param errorMessage    the error message which is going to show if an error occurs
     */
    void showErrorMassage(String errorMessage);

    /**
     * Method to put data in Activity
     */
    void setData(T data);
}
