package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity that hosts a context.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * Returns the context itself when it is an activity, else the first activity down its chain of
     * wrapped base contexts, or null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
