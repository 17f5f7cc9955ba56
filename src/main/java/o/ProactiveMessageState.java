package o;

import android.content.Context;

import app.core.PreferenceStore2;

/** Whether a proactive message of the assistant is in force on the device (kept in the preferences). */
public final class ProactiveMessageState {
    static final String PROACTIVE_ACTIVE = "ugiProactiveActive";

    private ProactiveMessageState() {
    }

    public static boolean isActive(Context context) {
        return PreferenceStore2.getBoolean3(context, PROACTIVE_ACTIVE);
    }
}
