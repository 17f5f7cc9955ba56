package app.core;

import java.util.HashMap;

/**
 * Objects handed from one screen to the next under a key (the selected item of a list, the
 * caller's page name, an output to show), kept for the life of the process.
 */
public final class SessionStore {

    private static final HashMap<String, Object> values = new HashMap<>();

    private SessionStore() {
    }

    public static synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /** The object under key, which stays stored. */
    public static synchronized Object get(String key) {
        return values.get(key);
    }

    /** The object under key, which is dropped. */
    public static synchronized Object remove(String key) {
        return values.remove(key);
    }
}
