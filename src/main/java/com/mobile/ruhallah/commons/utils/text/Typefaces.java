/*
 * Keeps a process-wide cache of Typeface objects loaded from the assets' fonts folder, keyed by
 * file name, plus an entry under the key "default" that setDefaultFont sets. get loads a font on
 * its first request and then reuses it, while an empty name falls back to that default entry or to
 * Typeface.DEFAULT. Both kinds of entry share one map, so a font file named "default" and the
 * default entry overwrite each other.
 */
package com.mobile.ruhallah.commons.utils.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Typefaces {
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context c, String name) {
        if (!StringUtils.isEmpty(name)) {
            synchronized (cache) {
                if (!cache.containsKey(name)) {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), String.format("%s", "fonts/" + name));
                    cache.put(name, t);
                    return cache.get(name);
                } else {
                    return cache.get(name);
                }
            }
        } else {
            if (cache.containsKey("default")) {
                return cache.get("default");
            } else {
                return Typeface.DEFAULT;
            }
        }
    }

    public static void setDefaultFont(Context c, String name) {
        synchronized (cache) {
            Typeface t = Typeface.createFromAsset(c.getAssets(), String.format("%s", "fonts/" + name));
            if (t != null) {
                if (cache.containsKey("default")) {
                    cache.remove("default");
                }

                cache.put("default", t);
            }
        }
    }

    /**
     * Reloads the font even when it is cached, replacing the earlier entry.
     */
    public static void setFont(Context c, String name) {
        synchronized (cache) {
            Typeface t = Typeface.createFromAsset(c.getAssets(), String.format("%s", "fonts/" + name));
            if (t != null) {
                if (cache.containsKey(name)) {
                    cache.remove(name);
                }

                cache.put(name, t);
            }
        }
    }
}
