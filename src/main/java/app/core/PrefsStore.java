/*
 * Gives static typed access to the app's default SharedPreferences, with per-key defaults. The
 * preferences object is cached in a static field the first time any method gets a non-null
 * context; later calls may pass null. Getters catch every exception and return the default.
 * Setters commit synchronously without catching, so they need a non-null context to have been
 * passed at least once before.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PrefsStore {
    /**
     * Both maps are empty, so getInt and getLong fall back to 0 for every key.
     */
    private static final Map<String,Integer> intDefaults = Collections.unmodifiableMap(new HashMap<String,Integer>(){private static final long serialVersionUID = 1; });
    private static final Map<String,Long> longDefaults = Collections.unmodifiableMap(new HashMap<String,Long>(){private static final long serialVersionUID = 1; });
    /**
     * PREF_DEFINITIONS_FILE_VERSION is the only key with a string default, "1"; all other keys
     * default to "".
     */
    private static final Map<String,String> stringDefaults = Collections.unmodifiableMap(new HashMap<String,String>() {
        private static final long serialVersionUID = 1L;
        { put("PREF_DEFINITIONS_FILE_VERSION", "1"); }
    });
    // keys whose boolean value defaults to true
    private static final Set<String> booleanKeys = Collections.unmodifiableSet(new HashSet<String>() {
        private static final long serialVersionUID = 1L; {
        // Any key not in this set defaults to false in getBoolean.
        add("PREF_LOST_DEVICE_WATCH_SIMCARD"); add("PREF_ACTIVE_PROTECTION_MASTER_SWITCH");
        add("PREF_USE_CLOUD_BASED_SCANNING");
    }});
    private static SharedPreferences prefs = null;

    private static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        try {
            if (context != null && prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            }
            // A stored value of another type makes getBoolean throw ClassCastException, which is
            // caught, so the default is returned.
            return prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    public static boolean getBoolean(Context context, String key) {
        // For example, an unset PREF_USE_CLOUD_BASED_SCANNING reads as true, while an unset "ild"
        // reads as false.
        return getBooleanOrDefault(context, key, booleanKeys.contains(key));
    }

    /**
     * Always writes true. Removing the key with remove brings back the getBoolean default.
     */
    public static void setBoolean(Context context, String key) {
        if (context != null && prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        // commit writes to storage before returning, so it blocks the calling thread until the
        // write completes.
        prefs.edit().putBoolean(key, true).commit();
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        try {
            if (context != null && prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            }
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    public static int getInt(Context context, String key) {
        Integer val = intDefaults.get(key);
        // A key with no registered default falls back to 0.
        return getIntOrDefault(context, key, val == null ? 0 : val.intValue());
    }

    public static void setInt(Context context, String key, int value) {
        if (context != null && prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        prefs.edit().putInt(key, value).commit();
    }

    private static long getLongOrDefault(Context context, String key, long defaultValue) {
        try {
            if (context != null && prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            }
            return prefs.getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    public static long getLong(Context context, String key) {
        Long val = longDefaults.get(key);
        return getLongOrDefault(context, key, val == null ? 0 : val.longValue());
    }

    public static void setLong(Context context, String key, long value) {
        if (context != null && prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        prefs.edit().putLong(key, value).commit();
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        try {
            if (context != null && prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            }
            return prefs.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    public static String getString(Context context, String key) {
        String val = stringDefaults.get(key);
        // For example, an unset PREF_DEFINITIONS_FILE_VERSION reads as "1", and any other unset
        // key reads as "".
        return getStringOrDefault(context, key, val == null ? "" : val);
    }

    public static void setString(Context context, String key, String value) {
        if (context != null && prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        prefs.edit().putString(key, value).commit();
    }

    public static void remove(Context context, String key) {
        if (context != null && prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        // After removal, the typed getters return their per-key defaults again.
        prefs.edit().remove(key).commit();
    }
}
