package com.mobile.melkplus.Base.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Gson deserializer mapping a numeric JSON value to the StateEnum constant with that code.
 */
public class StateEnumDeserializer implements JsonDeserializer<StateEnum> {
    @Override
    public StateEnum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        for (StateEnum s: StateEnum.values()) {
            if (s.getCode() == json.getAsInt())
                return s;
        }
        return null;
    }
}
