/*
 * Cache backed by an Android LruCache with a capacity of 1048576 size units. Each entry's size
 * comes from the supplied Sizer, and get and put pass straight through.
 */
package app.core;

import android.util.LruCache;

final class LruCacheAdapter<K, V> implements Cache<K, V> {
    private LruCache<K, V> cache;

    LruCacheAdapter(CacheFactory.Sizer<K, V> sizer) {
        this.cache = new LruCache<K, V>(1048576) {
            @Override
            protected final int sizeOf(K key, V value) {
                return sizer.sizeOf(key, value);
            }
        };
    }

    @Override
    public final V get(K key) {
        return this.cache.get(key);
    }

    @Override
    public final void put(K key, V value) {
        this.cache.put(key, value);
    }
}
