/*
 * Every read and write goes to one private preferences file. Reads go through the generic get,
 * which type-checks the stored value against the default. Writes go through put, which picks the
 * editor method from the value's runtime type. The typed helpers only box and unbox around these
 * two.
 */
package com.valtator.yihui.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one preferences file.
 */
public class PreferenceUtils {

    private static final String NAME = "yihui_prefs";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or def when the key is absent or holds another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T def) {
        // Reading from the getAll map lets a value be fetched without knowing in advance which
        // type it was stored as.
        Object value = prefs(context).getAll().get(key);
        // The stored object must be an instance of def's class. Example: an Integer 5 with def ""
        // returns "". With a null def, any stored value is returned under an unchecked cast.
        return value != null && (def == null || def.getClass().isInstance(value)) ? (T) value : def;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Boolean, Integer, Long and Float keep their own types. Anything else, such as a Double,
        // is stored as its toString text.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // SharedPreferences treats putString with null as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static int getInt(Context context, String key, int def) {
        // The int default is boxed to Integer, so a value stored as a Long fails the type check
        // and def is returned.
        return get(context, key, def);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key, String def) {
        return get(context, key, def);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string.
        return getString(context, key, "");
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return get(context, key, def);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }
}
