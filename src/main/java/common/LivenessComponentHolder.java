package common;

import android.content.Context;

/** The app's one liveness component loader, made on first use. */
public final class LivenessComponentHolder {
    public static LivenessComponentHolder instance;

    public final LivenessComponentTask task;

    public LivenessComponentHolder(Context context) {
        this.task = new LivenessComponentTask(context);
    }
}
