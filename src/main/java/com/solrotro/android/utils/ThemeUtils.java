package com.solrotro.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

/**
 * Reads from the current theme and the view tree: a colour held by a theme attribute, the activity
 * a view is shown in. (The code names it as an object with one INSTANCE.)
 */
public final class ThemeUtils {
    public static final ThemeUtils INSTANCE = new ThemeUtils();

    private ThemeUtils() {
    }

    /**
     * The colour the context's theme holds under attr (e.g. R.attr.componentTextColorSecondary):
     * a colour resource it points at is resolved, a literal colour is returned as is; 0 when the
     * theme does not define it.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /**
     * The activity whose window shows the view: the view's context, unwrapped from its
     * ContextWrappers; null when the view is not in an activity.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
