package com.solrotro.android.application;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.core.SessionManager;

/**
 * Watches how long the user of a session stays idle. The resumed activity registers itself as
 * the listener; after FOREGROUND_TIMEOUT of inactivity in the foreground it is told
 * FOREGROUND_INACTIVE and shows the warning, whose one-minute countdown
 * ({@link TimeoutManager$2}) logs out at zero. Time spent in the background is measured by
 * the activity itself (pauseTime) when it resumes.
 */
public final class TimeoutManager {

    /** Idle time in the foreground before the warning. */
    static final long FOREGROUND_TIMEOUT = 240000L;
    /** Idle time before the warning when the activity asks for the extended timeout. */
    static final long EXTENDED_FOREGROUND_TIMEOUT = 1140000L;
    /** Length of the warning countdown. */
    static final long WARNING_DURATION = 60000L;

    private static TimeoutManager instance;

    public WeakReference<TimeoutListener> listenerRef;
    public boolean isPaused;
    public boolean pendingTimeout;
    public Date pauseTime;
    public Date lastActivityTime = new Date();
    public Date warningStartTime;
    public boolean warningActive;
    public int continueCount;
    public CountDownTimer warningTimer;

    private Handler handler;
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkTimeout();
        }
    };

    public enum TimeoutType {
        FOREGROUND_INACTIVE,
        BACKGROUND_INACTIVE,
        BACKGROUND_INACTIVE_MAX,
        BACKGROUND_INACTIVE_ON_BACKGROUND
    }

    public interface TimeoutListener {
        void handleTimeout(TimeoutType type);

        void onTimeoutTick(int secondsLeft);

        void dismissTimeoutDialog();

        boolean hasExtendedTimeout();
    }

    private TimeoutManager() {
    }

    public static synchronized TimeoutManager getInstance() {
        if (instance == null) {
            instance = new TimeoutManager();
        }
        return instance;
    }

    public void setListener(TimeoutListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    TimeoutListener getListener() {
        return listenerRef == null ? null : listenerRef.get();
    }

    /** Starts watching, from now. */
    public void start() {
        resetTimeout();
    }

    /** Counts the user as active now and restarts the foreground countdown. */
    public void resetTimeout() {
        lastActivityTime = new Date();
        startTimeoutTimer();
    }

    /** Forgets the time the app went to the background. */
    public void clearBackgroundState() {
        pauseTime = null;
    }

    /** Schedules the next foreground check for the moment the idle time runs out. */
    public void startTimeoutTimer() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(checkRunnable);
        if (SessionManager.isSessionEmpty()) {
            return;
        }
        long due = lastActivityTime.getTime() + idleLimit() - System.currentTimeMillis();
        handler.postDelayed(checkRunnable, Math.max(due, 0L));
    }

    private long idleLimit() {
        TimeoutListener listener = getListener();
        return listener != null && listener.hasExtendedTimeout() ? EXTENDED_FOREGROUND_TIMEOUT : FOREGROUND_TIMEOUT;
    }

    void checkTimeout() {
        if (SessionManager.isSessionEmpty() || warningActive) {
            return;
        }
        if (isPaused) {
            pendingTimeout = true;
            return;
        }
        if (System.currentTimeMillis() - lastActivityTime.getTime() < idleLimit()) {
            startTimeoutTimer();
            return;
        }
        TimeoutListener listener = getListener();
        if (listener != null) {
            warningActive = true;
            warningStartTime = new Date();
            listener.handleTimeout(TimeoutType.FOREGROUND_INACTIVE);
        }
    }
}
