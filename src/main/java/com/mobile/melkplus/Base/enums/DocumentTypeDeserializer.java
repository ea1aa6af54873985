/*
 * Gson deserializer that turns a JSON number into the DocumentType with the same code.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class DocumentTypeDeserializer implements JsonDeserializer<DocumentType> {

    @Override
    public DocumentType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        DocumentType[] values = DocumentType.values();

        for (DocumentType value: values) {

            // A value of 3 gives Promise, and a number outside 0 to 9 leaves the loop without a
            // match so the method returns null. A non-numeric element makes getAsInt throw.
            if (value.getCode() == jsonElement.getAsInt())
                return value;
        }
        return null;
    }
}
