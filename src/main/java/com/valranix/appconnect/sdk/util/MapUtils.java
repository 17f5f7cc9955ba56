/*
 * Map helpers: copying entries through a converter, searching nested maps for a key, following a
 * path of keys through nested maps and lists, and removing keys in bulk. None of them keep state.
 * flattenGet walks level by level, breadth-first, driven by a queue of key names.
 */
package com.valranix.appconnect.sdk.util;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class MapUtils {

    /**
     * Each entry goes through converter, and a null result skips that entry. Later entries with
     * the same converted key overwrite earlier ones. Returns destination itself.
     */
    public static <SK, SV, DK, DV> Map<DK, DV> putAll(final Map<SK, SV> source, final Map<DK, DV> destination, final Converter<Map.Entry<SK, SV>, Map.Entry<DK, DV>> converter) {
        for (final Map.Entry<SK, SV> entry : source.entrySet()) {
            final Map.Entry<DK, DV> converted = converter.convert(entry);
            if (converted != null) {
                destination.put(converted.getKey(), converted.getValue());
            }
        }
        return destination;
    }

    /**
     * Depth-first search in iteration order: a matching key returns its value at once, even if
     * that value is null. Otherwise, nested map values are searched and the first non-null hit
     * wins. A null key in any visited map throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public static Object deepGet(final Map<?, ?> map, final Object key) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            } else if (entry.getValue() instanceof Map) {
                final Object result = deepGet((Map<?, ?>) entry.getValue(), key);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * mappers holds one key per level. A key ending in "[]" marks a List or array whose elements
     * are each converted into a map for the next level. remaining counts the maps left in the
     * current level; at zero, the next key is polled. Example: mappers ["a[]","b"] and {a:[x,y]}
     * queue convert(x) and convert(y), then add each one's b value to result. A missing key adds
     * null and ends that branch. mappers is consumed.
     */
    @SuppressWarnings("unchecked")
    public static List<Object> flattenGet(final Map<String, ?> map, final Queue<String> mappers, final Converter<Object, Map<String, Object>> converter) {

        final List<Object> result = new LinkedList<>();
        final Queue<Map<String, Object>> queue = new LinkedList<>();

        queue.add((Map<String, Object>) map);

        String current = mappers.poll();
        int remaining = queue.size();
        while (!queue.isEmpty()) {
            final Map<String, Object> item = queue.remove();
            remaining--;
            if (current != null) {
                boolean isList = current.endsWith("[]");
                Object get = item.get(current.replace("[]", ""));

                if (get == null) {
                    result.add(null);
                } else if (mappers.isEmpty()) {
                    result.add(get);
                } else {
                    if (isList) {
                        if (get instanceof List) {
                            for (Object o : (List) get) {
                                queue.add(converter.convert(o));
                            }
                        } else if (get.getClass().isArray()) {
                            for (Object o : (Object[]) get) {
                                queue.add(converter.convert(o));
                            }
                        }
                    } else {
                        queue.add(converter.convert(get));
                    }
                }
            }
            if (remaining == 0) {
                current = mappers.poll();
                remaining = queue.size();
            }
        }

        return result;
    }

    /**
     * Keys absent from map are ignored.
     */
    public static <K, V> void removeKeys(final Map<K, V> map, final Iterable<K> keysToRemove) {
        for (final K key : keysToRemove) {
            map.remove(key);
        }
    }

}
