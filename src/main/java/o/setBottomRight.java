package o;

import android.content.Context;

import app.core.PreferenceStore2;

/** Whether a proactive message of the assistant is in force on the device (kept in the preferences). */
public final class setBottomRight {
    static final String PROACTIVE_ACTIVE = "ugiProactiveActive";

    private setBottomRight() {
    }

    public static boolean read(Context context) {
        return PreferenceStore2.getBoolean3(context, PROACTIVE_ACTIVE);
    }
}
