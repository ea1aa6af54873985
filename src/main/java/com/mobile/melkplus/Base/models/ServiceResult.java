/*
 * A generic response wrapper: Data holds the payload of type T, ResultStatus holds a StateEnum,
 * and Message, ErrorCode and Exception hold the failure details. Each of the three constructors
 * sets the state plus either the data, a message, or a message and an exception. None of them sets
 * errorCode, which is filled only when Gson parses a response.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.StateEnum;

public class ServiceResult<T> {

    @SerializedName("Data")
    private T data;

    @SerializedName("ResultStatus")
    private StateEnum state;

    @SerializedName("Message")
    private String message;

    @SerializedName("ErrorCode")
    private Integer errorCode;

    @SerializedName("Exception")
    private Exception exception;

    public T getData() {
        return data;
    }

    public StateEnum getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public ServiceResult(T data, StateEnum state) {
        this.data = data;
        this.state = state;
    }

    public ServiceResult(String message, StateEnum state) {
        this.message = message;
        this.state = state;
    }

    public ServiceResult(String message, Exception exception, StateEnum state) {
        this.message = message;
        this.exception = exception;
        this.state = state;
    }
}
