/*
 * Runs the two sign-up service calls, registration and username validation, as background tasks
 * and passes the results to SignUpView. Both public entry points first cancel any running task,
 * then build a SmartTBaseAsyncTask whose callback shows loading through preExecute, calls the
 * Repository and hands the result to the matching postExecute method. Either fresh task replaces
 * the earlier one stored in its field.
 */
package com.mobile.melkplus.Account.SignUp;

import android.os.AsyncTask;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.base.SmartTBaseAsyncTask;

public class SignUpPresenter {

    SignUpView view;
    /**
     * Kept in fields so that cancelRunningTasks and finish can reach a running request.
     */
    private SmartTBaseAsyncTask<ServiceResult<Boolean>> registerTask;
    private SmartTBaseAsyncTask<ServiceResult<Integer>> validationTask;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
    }

    //--------------------------------------------------------
    //                          Service
    //--------------------------------------------------------

    protected ServiceResult<Boolean> getServiceValidationUserName() {
        // Reads the phone number from the view at call time, so the current input is checked.
        return Repository.getInstance().validationUserName(view.getSignUp().getUserName());
    }

    protected ServiceResult<Integer> getServiceRegister() {

        return Repository.getInstance().register(view.getSignUp());
    }

    //--------------------------------------------------------
    //                          Execute
    //--------------------------------------------------------

    protected void preExecute() {
        if (view != null) view.showLoading(true);
    }

    protected void postExecuteValidation(ServiceResult<Boolean> result) {
        view.showLoading(false);
        if (view != null) {
            // A NotFound state counts as an answer and is passed on with its data; only other
            // states show the error message.
            if (result.getState() == StateEnum.Successful || result.getState() == StateEnum.NotFound) {
                view.resultValidation(result.getData());
            } else view.showErrorMassage(result.getMessage());
        }
    }

    protected void postExecuteRegister(ServiceResult<Integer> result) {
        view.showLoading(false);
        if (view != null) {
            // Registration needs a Successful state and a non-null id before the confirmation
            // screen opens.
            if (result.getState() == StateEnum.Successful && result.getData() != null) {
                view.resultRegister(result.getData());
            } else view.showErrorMassage(result.getMessage());
        }
    }

    public void register() {
        // Cancels any running request first, so register and validation do not both report back at
        // once.
        cancelRunningTasks();

        registerTask = new SmartTBaseAsyncTask<>(new SmartTBaseAsyncTask.SmartTBaseAsyncTaskCallback() {

            @Override
            public Object doInBackground() {
                return doRegister();
            }

            @Override
            public void onPostExecute(Object o) {
                // The callback passes an untyped Object, so the cast to the register result type
                // happens here.
                onRegisterResult((ServiceResult<Integer>) o);
            }

            public ServiceResult<Integer> doRegister() {
                return getServiceRegister();
            }

            public void onRegisterResult(ServiceResult<Integer> result) {
                postExecuteRegister(result);
            }

            @Override
            public void onPreExecute() {
                preExecute();
            }
        });

        // Starts the task; preExecute shows loading before the Repository call runs.
        registerTask.execute();
    }


    public void validationUserName() {
        cancelRunningTasks();

        validationTask = new SmartTBaseAsyncTask<>(new SmartTBaseAsyncTask.SmartTBaseAsyncTaskCallback() {

            @Override
            public Object doInBackground() {
                return doValidation();
            }

            @Override
            public void onPostExecute(Object o) {
                // Same unchecked cast as in register, this time to the Boolean validation result.
                onValidationResult((ServiceResult<Boolean>) o);
            }

            public ServiceResult<Boolean> doValidation() {
                return getServiceValidationUserName();
            }

            public void onValidationResult(ServiceResult<Boolean> result) {
                postExecuteValidation(result);
            }

            @Override
            public void onPreExecute() {
                preExecute();
            }
        });

        validationTask.execute();
    }


    private void cancelRunningTasks() {
        // Only tasks in the RUNNING state are cancelled; a task that is still pending or already
        // finished is left alone.
        if (registerTask != null && registerTask.getStatus() == AsyncTask.Status.RUNNING) {
            registerTask.cancel(true);
        }

        if (validationTask != null && validationTask.getStatus() == AsyncTask.Status.RUNNING) {
            validationTask.cancel(true);
        }
    }

    /**
     * For the owner to call when leaving the screen, so a running request is cancelled.
     */
    public void finish() {
        cancelRunningTasks();
    }
}
