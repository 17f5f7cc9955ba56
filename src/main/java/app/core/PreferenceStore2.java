/*
 * Reads and writes typed values in one app-private SharedPreferences file, named by
 * customPreferenceName when it is non-null and by the default name otherwise. Every method
 * resolves that file again through the given Context, so changing customPreferenceName redirects
 * later calls. Getters return fixed defaults for missing keys. Setters write a single key and
 * persist it through apply on Gingerbread and later, and through commit before that.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers over one SharedPreferences file. customPreferenceName is assigned only in the
 * static block, so every call uses the default file name. Mode 0 is MODE_PRIVATE.
 */
public abstract class PreferenceStore2 {
    public static String customPreferenceName;

    static {
        customPreferenceName = null;
    }

    /**
     * Returns null for a missing key; a value stored under the key with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString3(Context context, String key) {
        return (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).getString(key, null);
    }

    public static void putString3(Context context, String key, String value) {
        Editor e = (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).edit().putString(key, value);
        // apply updates memory at once and writes to disk in the background; commit blocks until
        // the disk write finishes and is the only option below API 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            e.apply();
        } else {
            e.commit();
        }
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public static int getInt3(Context context,String key) {
        return (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).getInt(key, 0);
    }

    public static void putInt3(Context context,String key, int value) {
        Editor e = (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).edit().putInt(key, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            e.apply();
        } else {
            e.commit();
        }
    }

    public static long getLong3(Context context,String key) {
        return (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).getLong(key, 0);
    }

    public static void putLong3(Context context,String key, long value) {
        Editor e = (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).edit().putLong(key, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            e.apply();
        } else {
            e.commit();
        }
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean3(Context context,String key) {
        return (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).getBoolean(key, false);
    }

    public static void putBoolean3(Context context,String key, boolean value) {
        Editor e = (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).edit().putBoolean(key, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            e.apply();
        } else {
            e.commit();
        }
    }

    /**
     * The strings stored under key (a string set, so their order is not kept); null when absent.
     */
    public static List<String> read(Context context, String key) {
        Set<String> values = (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).getStringSet(key, null);
        // The set is copied into a new list, so callers may change the result without touching the
        // set held by SharedPreferences.
        return values == null ? null : new ArrayList<String>(values);
    }

    /**
     * Duplicates in values collapse into one entry and their order is lost; a null list throws
     * from the HashSet constructor. Unlike the other setters, this one always uses apply.
     */
    public static void write(Context context, String key, List<String> values) {
        (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                context.getSharedPreferences(customPreferenceName, 0)).edit().putStringSet(key, new HashSet<String>(values)).apply();
    }

    /**
     * Passing null to putStringSet removes the key, so the next read returns null. Returns false
     * only when building or saving the edit throws.
     */
    public static boolean clearStringSet(Context context,String key) {
        try {
            Editor e = (customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) :
                    context.getSharedPreferences(customPreferenceName, 0)).edit().putStringSet(key, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                e.apply();
            } else {
                e.commit();
            }
            return true;
        } catch (Exception e2) {
            return false;
        }
    }
}
