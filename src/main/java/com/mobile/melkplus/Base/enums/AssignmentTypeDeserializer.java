/*
 * Gson deserializer that turns a JSON number into the AssignmentType with the same code.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class AssignmentTypeDeserializer implements JsonDeserializer<AssignmentType> {

    @Override
    public AssignmentType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        AssignmentType[] values = AssignmentType.values();

        for (AssignmentType value: values) {

            // getAsInt is read again on each pass. A value of 1 gives Sell, and a code with no
            // constant, such as 7, makes the method return null instead of throwing as
            // AssignmentType.getValue does.
            if (value.getCode() == jsonElement.getAsInt())
                return value;
        }
        return null;
    }
}
