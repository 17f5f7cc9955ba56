/*
 * Answers whether a path was recorded within the last 300 seconds. It uses a static map from path
 * to millisecond timestamp, created on the first query and pruned on every query.
 */
package app.core;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RecentActionThrottle {

    private static HashMap<String, Long> recentItems;

    public static synchronized boolean isRecent(String path) {
        if (recentItems == null) {
            recentItems = new HashMap<String, Long>();
        }

        pruneExpired();
        boolean recent = false;
        Long date = recentItems.get(path);
        long now = new Date().getTime();

        if (date != null) {
            DefaultLogger.log();
            // Elapsed time is truncated to whole seconds. 299.9 s counts as 299 and is recent.
            // 300.5 s counts as 300, survives pruneExpired's > 300 test, and is removed here.
            if (((now - date) / 1000) < 300)    {
                DefaultLogger.log();
                recent = true;
            } else {
                DefaultLogger.log();
                recentItems.remove(path);
            }
        } else {
            DefaultLogger.log();
        }
        return recent;
    }

    private static synchronized void pruneExpired() {
        long now = new Date().getTime();
        for (Iterator<Map.Entry<String, Long>> i = recentItems.entrySet().iterator(); i.hasNext();) {
            Map.Entry<String, Long> item = i.next();
            if (((now - item.getValue()) / 1000) > 300) {
                i.remove();
            }
        }
    }
}
