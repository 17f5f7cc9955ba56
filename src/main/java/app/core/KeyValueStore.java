/*
 * Declares a string-keyed store of byte arrays with contains, delete and put.
 */
package app.core;

public interface KeyValueStore {
    boolean contains(String key);

    boolean delete(String key);

    void put(String key, byte[] value);
}
