/*
 * Polls the top activity of the foremost task and returns true only on the poll where the settings
 * MasterClear screen newly appears. lastActivity stores the previous top activity, so later polls
 * that see the same screen return false. An empty task list resets it to null.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TopActivityWatcher {
    private static ArrayList<Object> pending = new ArrayList<>();
    private static String lastActivity = null;

    protected static boolean checkMasterClear(Context context) {
        boolean cleared = false;
        String currentActivity = null;
        ActivityManager amgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most one task, the foremost.
        List<ActivityManager.RunningTaskInfo> tasks = amgr.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            currentActivity = tasks.get(0).topActivity.flattenToString();
        }
        if (currentActivity == null) {
            lastActivity = null;
        } else if (!currentActivity.equalsIgnoreCase(lastActivity)) {
            lastActivity = currentActivity;
            // the factory reset screen has just come to the foreground
            if (currentActivity.equalsIgnoreCase("com.android.settings/com.android.settings.MasterClear")) {
                synchronized (pending) {
                    for (int i = 0; i < pending.size(); i++) {
                        try {
                            pending.get(i);
                        } catch (Exception e) {
                            DefaultLogger.onError();
                            pending.remove(i);
                        }
                    }
                    // Set after the loop regardless of what the pending list held, including when
                    // it is empty.
                    cleared = true;
                }
            }
        }

        return cleared;
    }
}
