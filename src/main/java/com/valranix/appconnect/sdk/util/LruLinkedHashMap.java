package com.valranix.appconnect.sdk.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap that removes its eldest entry once it holds more than the maximum number of entries.
 *
 * @param <K> Key Class type
 * @param <V> Value Class Type
 */
public final class LruLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    public static final ConnectLog logger = new ConnectLog("LruLinkedHashMap");

    public final int maxSize;

    public LruLinkedHashMap(final int maxSize) {
        // The default constructor keeps insertion order, so the entry evicted is the first one
        // inserted, not the least recently read.
        super();
        // A negative size becomes 0, and then every entry is dropped right after it is put.
        this.maxSize = Math.max(maxSize, 0);
    }

    @Override
    public final boolean removeEldestEntry(final Map.Entry<K, V> eldest) {
        if (size() > maxSize) {
            logger.error("Maximum " + maxSize + " key-value pairs are supported . Removing the key (" + eldest.getKey() + ") with its value");
            return true;
        }
        return false;
    }
}
