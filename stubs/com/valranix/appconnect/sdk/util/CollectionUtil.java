// Stand-in for the AppConnect SDK's collection helpers (the SDK is not served by any registry), written from its
// callers in this project (in-app message conditions and content, geofences, APM dispatch).
package com.valranix.appconnect.sdk.util;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** True for null or no elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True for null or no entries. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** The elements as text, separated by ", "; "" for null. */
    public static String getListElementsString(Collection<?> collection) {
        if (collection == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object element : collection) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(element);
        }
        return sb.toString();
    }
}
