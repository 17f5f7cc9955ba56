/*
 * Implements PreferenceStore over one named SharedPreferences file. Each call fetches that file
 * from the stored Context, and each write is committed with apply.
 */
package app.core;

import android.content.Context;

public final class SharedPrefsStore implements PreferenceStore {
    private Context context;
    private String prefsName;

    public SharedPrefsStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    @Override
    public final String getString2(String key, String defaultValue) {
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app's UID.
        return this.context.getSharedPreferences(this.prefsName, 0).getString(key, defaultValue);
    }

    @Override
    public final void putString2(String key, String value) {
        // apply updates memory at once and writes to disk asynchronously, so a read right after
        // sees the new value even before it is saved.
        this.context.getSharedPreferences(this.prefsName, 0).edit().putString(key, value).apply();
    }

    @Override
    public final boolean getBoolean2(String key) {
        // A missing key reads as false.
        boolean string = this.context.getSharedPreferences(this.prefsName, 0).getBoolean(key, false);
        return string;
    }

    @Override
    public final boolean contains2(String key) {
        return this.context.getSharedPreferences(this.prefsName, 0).contains(key);
    }

    @Override
    public final void putBoolean2(String key, boolean value) {
        this.context.getSharedPreferences(this.prefsName, 0).edit().putBoolean(key, value).apply();
    }

    @Override
    public final void putInt2(String key, int value) {
        this.context.getSharedPreferences(this.prefsName, 0).edit().putInt(key, value).apply();
    }

    @Override
    public final int getInt2(String key) {
        // A missing key reads as -1, the same as a stored -1; use contains2 to tell them apart.
        return this.context.getSharedPreferences(this.prefsName, 0).getInt(key, -1);
    }

    @Override
    public final void putLong2(String key, long value) {
        this.context.getSharedPreferences(this.prefsName, 0).edit().putLong(key, value).apply();
    }

    @Override
    public final long getLong2(String key) {
        // A missing key reads as -1, as in getInt2.
        return this.context.getSharedPreferences(this.prefsName, 0).getLong(key, -1);
    }

    @Override
    public final void remove3(String key) {
        this.context.getSharedPreferences(this.prefsName, 0).edit().remove(key).apply();
    }

}
