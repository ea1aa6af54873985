/*
 * Read-only Gson result holding a reference id, a list of result strings and a URL. The fields are
 * protected, so subclasses can fill them, and getResult returns the stored list itself.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargeResponse implements Serializable {
    @SerializedName("RefId")
    protected String refId;
    @SerializedName("Result")
    protected List<String> result;
    @SerializedName("Url")
    protected String url;

    public List<String> getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public String getRefId() {
        return refId;
    }


}
