/*
 * Gson deserializer that turns a numeric JSON value into an OrderByStatus by comparing it with
 * each constant's code.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class ShowRecordStateDeserializer implements JsonDeserializer<OrderByStatus> {

    @Override
    public OrderByStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        int id = json.getAsInt();
        for (OrderByStatus s: OrderByStatus.values()) {
            if (s.getCode() == id)
                return s;
        }
        return null;
    }
}
