/*
 * Every accessor opens the same private file through the application context, so any Context
 * reaches the same values. Writes use apply, which saves to disk in the background; a read made
 * right after the write already sees the new value.
 */
package com.cyrilio.base_module.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The app's preferences, in one file. */
public final class SharedPrefsUtil {
    public static final String FILE = "cleaner_prefs";

    private SharedPrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context means an activity passed in is not what opens the file.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key) {
        // Each call gets a new empty set as its default, so callers never share one default.
        return getStringSet(context, key, new HashSet<>());
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        // The returned set belongs to SharedPreferences; copy it before changing it and store the
        // copy with putStringSet.
        return prefs(context).getStringSet(key, defValue);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        // apply returns at once; the write reaches disk later.
        prefs(context).edit().putStringSet(key, value).apply();
    }
}
