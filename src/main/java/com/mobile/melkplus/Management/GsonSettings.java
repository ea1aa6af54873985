/*
 * Supplies one lazily built Gson shared by the app, configured so Date values are written and read
 * through DateTypeAdapter as text in the first pattern. The same instance backs Retrofit's
 * converter in MelkPlusApp and the token storage in AccountManager, so changing the date handling
 * here changes both.
 */
package com.mobile.melkplus.Management;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GsonSettings {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_PATTERN2 = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final DateFormat DATE_TIME_PATTERN_3 = new SimpleDateFormat("yyyy/MM/dd");
    private static Gson gson;

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setDateFormat(GsonSettings.DATE_TIME_PATTERN)
                    .registerTypeAdapter(Date.class, new GsonSettings.DateTypeAdapter())
                    .create();
        }
        return gson;
    }

    static class DateTypeAdapter implements JsonDeserializer, JsonSerializer {

        private DateTypeAdapter() {
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return deserializeDate(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeDate((Date) src, typeOfSrc, context);
        }

        /**
         * Locale.US keeps digits and separators fixed even after LocaleHelper has changed the
         * default locale.
         */
        public JsonElement serializeDate(Date src, Type typeOfSrc, JsonSerializationContext context) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(GsonSettings.DATE_TIME_PATTERN, Locale.US);
            return new JsonPrimitive(dateFormat.format(src));
        }

        /**
         * Each T is replaced with a space so that ISO-style values with a T between date and time
         * match the patterns. DateFormat.parse ignores trailing text, so a value with milliseconds
         * already parses with the first pattern and loses the fraction. The second pattern is used
         * only when the first fails outright, and null is returned when both fail.
         */
        public Date deserializeDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Date d = null;
            try {
                d = new SimpleDateFormat(GsonSettings.DATE_TIME_PATTERN, Locale.US).parse(json.getAsString().replaceAll("T", " "));
            } catch (ParseException e) {
                try {
                    d = new SimpleDateFormat(GsonSettings.DATE_TIME_PATTERN2, Locale.US).parse(json.getAsString().replaceAll("T", " "));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            return d;
        }
    }
}
