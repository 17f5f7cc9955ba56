/*
 * Key-value settings storage for strings, booleans, ints and longs, with presence checks and
 * removal. Defaults for the typed getters are left to each implementation.
 */
package app.core;

public interface PreferenceStore {

    public String getString2(String key, String defaultValue);

    public void putString2(String key, String value);

    public boolean getBoolean2(String key);

    public void putBoolean2(String key, boolean value);

    public void putInt2(String key, int value);

    public int getInt2(String key);

    public void putLong2(String key, long value);

    public long getLong2(String key);

    public boolean contains2(String key);

    public void remove3(String key);
}
