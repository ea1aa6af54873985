package com.mobile.melkplus.Repository.Remote;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a service call synchronously; the callers are already on a background thread.
 */
public class CallExecutor {

    private static CallExecutor instance;

    public static CallExecutor getInstance() {
        if (instance == null)
            instance = new CallExecutor();
        return instance;
    }

    private CallExecutor() {

    }

    /**
     * Returns the list with a null message, or a null list with the message to show.
     */
    public <T> Pair<List<T>, String> executeForPair(Call<ServiceResult<List<T>>> call) {
        ServiceResult<List<T>> result = executeForResult(call);
        if (result.getState() == StateEnum.Successful && result.getData() != null)
            return Pair.create(result.getData(), null);
        return Pair.create(null, result.getMessage() != null ? result.getMessage() : errorMessage());
    }

    /**
     * Never returns null. The body is returned as the server sent it; with no body, or when the
     * call throws, the result is in the Exception state with a message.
     */
    public <T> ServiceResult<T> executeForResult(Call<ServiceResult<T>> call) {
        try {
            Response<ServiceResult<T>> response = call.execute();
            if (response.body() != null)
                return response.body();
            return new ServiceResult<>(errorMessage(), StateEnum.Exception);
        } catch (Exception e) {
            return new ServiceResult<>(errorMessage(), e, StateEnum.Exception);
        }
    }

    private String errorMessage() {
        return MelkPlusApp.getContext().getString(R.string.has_error);
    }
}
