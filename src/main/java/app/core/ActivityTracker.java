package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the activity that is on top: screens register themselves with
 * {@code setActive(this, true)} in onCreate and unregister with {@code setActive(this, false)} in onDestroy.
 * Readers (e.g. a web view reaction without its own host) take the tracked activity from {@link #getState()}.
 */
public final class ActivityTracker {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /** The tracked activity; {@code activityRef} is null when none is tracked. */
    public static final class State {
        public WeakReference<Activity> activityRef;
    }

    private final State state = new State();

    private ActivityTracker() {
    }

    public synchronized void setActive(Activity activity, boolean active) {
        if (active) {
            state.activityRef = new WeakReference<>(activity);
        } else if (state.activityRef != null && state.activityRef.get() == activity) {
            state.activityRef = null;
        }
    }

    public synchronized State getState() {
        return state;
    }
}
