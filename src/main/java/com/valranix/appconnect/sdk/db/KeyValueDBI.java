package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.util.Callback;

/**
 * Interface for data access operations related to key value pair persistence.
 */
public interface KeyValueDBI {

    /**
     * Get the string value associated with the given key
     *
     * @param key      the key indicating the value.
     * @param callback callback to be executed when action is completed.
     */
    void getString(Key key, Callback<String> callback);

    /**
     * Set the given value according to the given key.
     *
     * @param key      the key indicating the value.
     * @param value    to be set.
     * @param callback to be executed when action is completed.
     */
    void setString(Key key, String value, Callback<Boolean> callback);

    /**
     * Get the int value associated with the given key
     *
     * @param key      the key indicating the value.
     * @param callback callback to be executed when action is completed.
     */
    void getInteger(Key key, Callback<Integer> callback);

    /**
     * Set the given value according to the given key.
     *
     * @param key      the key indicating the value.
     * @param value    to be set.
     * @param callback to be executed when action is completed.
     */
    void setInteger(Key key, Integer value, Callback<Boolean> callback);

    /**
     * Get the float value associated with the given key
     *
     * @param key      the key indicating the value.
     * @param callback callback to be executed when action is completed.
     */
    void getFloat(Key key, Callback<Float> callback);

    /**
     * Set the given value according to the given key.
     *
     * @param key      the key indicating the value.
     * @param value    to be set.
     * @param callback to be executed when action is completed.
     */
    void setFloat(Key key, Float value, Callback<Boolean> callback);

    /**
     * Get the long value associated with the given key
     *
     * @param key      the key indicating the value.
     * @param callback callback to be executed when action is completed.
     */
    void getLong(Key key, Callback<Long> callback);

    /**
     * Set the given value according to the given key.
     *
     * @param key      the key indicating the value.
     * @param value    to be set.
     * @param callback to be executed when action is completed.
     */
    void setLong(Key key, Long value, Callback<Boolean> callback);

    /**
     * Get the boolean value associated with the given key
     *
     * @param key      the key indicating the value.
     * @param callback callback to be executed when action is completed.
     */
    void getBoolean(Key key, Callback<Boolean> callback);

    /**
     * Set the given value according to the given key.
     *
     * @param key      the key indicating the value.
     * @param value    to be set.
     * @param callback to be executed when action is completed.
     */
    void setBoolean(Key key, Boolean value, Callback<Boolean> callback);

    /**
     * Remove the given key value pair from database.
     *
     * @param key      to identify the pair,
     * @param callback to be executed when action is completed.
     */
    void remove(Key key, Callback<Boolean> callback);

    /**
     * Enum class that holds all the keys for saved preferences.
     */
    enum Key {
        /**
         * The string given here, not the constant's name, is what value and getValue() return.
         * Renaming the constant leaves it unchanged, but editing the string produces a different
         * key from the one used before.
         */
        CustomerId("53acb94b6bb407b207ecd79bdad3e5ade9d5d974");

        /**
         * Set once in the constructor and final, so each constant's string cannot change at run
         * time.
         */
        public final String value;

        /**
         * Enum constructors are implicitly private; each constant supplies its own string through
         * this one.
         */
        Key(String value) {
            this.value = value;
        }

        /**
         * Returns the same string as the public value field, so either can be used.
         */
        public final String getValue() {
            return value;
        }
    }

}
