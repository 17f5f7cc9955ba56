// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The data layer: the events pushed to it, in order. It is ready at once (no stored state to restore).
 */
public final class TagDataLayer {
    public final CountDownLatch readyLatch = new CountDownLatch(0);
    private final List<Map<String, Object>> pushed = new ArrayList<>();

    /**
     * Alternating keys and values; an odd count or a non-String key throws IllegalArgumentException.
     */
    public static HashMap<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("expected an even number of arguments");
        }
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (!(keysAndValues[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + keysAndValues[i]);
            }
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public synchronized void push(Map<String, Object> update) {
        pushed.add(new HashMap<>(update));
    }

    public synchronized List<Map<String, Object>> getPushed() {
        return new ArrayList<>(pushed);
    }
}
