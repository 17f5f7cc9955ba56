/*
 * Counts started activities, ignoring in-app message activities, and maps the count onto a small
 * state machine: initial -1, foreground 0, transient 1, background 2. Subscribers hear 0 when an
 * activity starts from initial or background. They hear 2 only after the last activity stops and a
 * config_longAnimTime delay passes with no new start. Entering the transient state stores its end
 * time in session preferences and leaving it clears that value. On the next start a stale stored
 * time makes a session controller subscriber expire its transient session. getInstance keeps one
 * tracker per instance id.
 */
package com.valranix.appconnect.sdk.analytics.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.analytics.session.SessionInformationContainer;
import com.valranix.appconnect.sdk.analytics.session.SessionPreferences;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageActivity;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageCustomActivity;
import com.valranix.appconnect.sdk.internal.KilledStateDetector;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.ResourceRepository;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks application foreground & background events and notifies subscribers about these events.
 */
public final class ApplicationStateTracker implements AppConnectApplicationStateTracker,
        Application.ActivityLifecycleCallbacks {

    /**
     * One tracker per instance id. Each one registers its own lifecycle callbacks, so every
     * tracker receives every activity event.
     */
    public static final ConcurrentHashMap<String, ApplicationStateTracker> trackers = new ConcurrentHashMap<>();

    public static final Set<String> excludedActivities;

    static {
        // Starts and stops of these activities are skipped entirely, so showing an in-app message
        // neither changes the count nor causes a state change. Matching is by canonical name, so a
        // subclass is still counted.
        final Set<String> activities = new HashSet<>();
        activities.add(InAppMessageActivity.class.getCanonicalName());
        activities.add(InAppMessageCustomActivity.class.getCanonicalName());

        excludedActivities = Collections.unmodifiableSet(activities);
    }

    public final Handler handler;

    public final CopyOnWriteArrayList<ApplicationStateSubscriber> subscribers;

    public final CurrentTimeProvider timeProvider;

    public final KilledStateDetector killedState;

    public final Logger logger;

    public final ResourceRepository resources;

    public final SessionInformationContainer sessionContainer;

    /**
     * Number of started, non-excluded activities that have not yet stopped.
     */
    public int activityCount = 0;

    /**
     * Kept so that a start during the transient state can cancel the pending switch to background.
     */
    public Runnable backgroundTask;

    // -1 initial, 0 foreground, 1 transient, 2 background
    public int state;

    public ApplicationStateTracker(
            final ApplicationContextProvider applicationContextProvider,
            final ResourceRepository resources,
            final SessionPreferences sessionContainer,
            final CurrentTimeProvider timeProvider,
            final Logger logger) {
        this.resources = resources;
        // getHandler builds a Handler on the constructing thread's Looper, so the tracker must be
        // created on a thread that has a Looper.
        this.handler = getHandler();
        this.subscribers = new CopyOnWriteArrayList<>();
        this.state = -1;
        this.sessionContainer = sessionContainer;
        this.timeProvider = timeProvider;
        this.logger = logger;
        this.killedState = new KilledStateDetector(this, applicationContextProvider, logger);
        // From here on this object receives activity callbacks, so the fields above must already
        // be set.
        applicationContextProvider.subscribeActivityLifecycle(this);
    }

    /**
     * Retrieves the singleton instance of the {@link ApplicationStateTracker}.
     *
     * @param instanceId   the instance id
     * @param timeProvider {@link CurrentTimeProvider} instance
     * @param logger       {@link Logger} instance
     * @return a singleton instance.
     */
    public synchronized static ApplicationStateTracker getInstance(final String instanceId, final CurrentTimeProvider timeProvider, final Logger logger) {
        // The check and the put below run under the class lock, so concurrent callers with one id
        // share a single tracker.
        if (trackers.containsKey(instanceId)) {
            return trackers.get(instanceId);
        }

        final ApplicationStateTracker tracker = new ApplicationStateTracker(ApplicationContextProvider.getInstance(),
                ApplicationContextProvider.getInstance().getResourceRepository(),
                new SessionPreferences(ApplicationContextProvider.getInstance(), instanceId),
                timeProvider,
                logger);

        trackers.put(instanceId, tracker);

        return tracker;
    }

    @Override
    public int getCurrentState() {
        return this.state;
    }

    @Override
    public Handler getHandler() {
        // Each call returns a new Handler, not the stored field, so a caller cannot use the result
        // to cancel backgroundTask.
        return new Handler();
    }

    @Override
    public boolean isKilled() {
        return killedState.killed.getValue();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // not needed
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // not needed
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // not needed
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // not needed
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // not needed
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        if (excludedActivities.contains(activity.getClass().getCanonicalName())) {
            return;
        }

        final long currentTime = this.timeProvider.getTimeInMillis();

        // the kill check is skipped while the application is in the transient state
        if (state != 1) {
            final long transientSessionEndTime = sessionContainer.getTransientSessionEndTime();
            // Only a stored end time is checked, and it must be older than the delay. If the
            // resource gives 500, an end time of 10,000 and a current time of 10,800 differ by 800
            // > 500, so the session controller is told to expire the transient session.
            final boolean killedOnTransientState = transientSessionEndTime != SessionInformationContainer.DEFAULT_SESSION_TRANSIENT_END_TIME
                    && (currentTime - transientSessionEndTime) > resources.getInteger(android.R.integer.config_longAnimTime);

            if (killedOnTransientState) {
                notifyKilledOnTransientState();
            }
        }

        activityCount++;

        if (activityCount > 0) {
            if (state != 0) {
                // A return from transient to foreground is not announced, because subscribers were
                // never told the app left the foreground.
                if (state == 2 || state == -1) {
                    logger.debug("Application came to Foreground");
                    for (final ApplicationStateSubscriber subscriber : subscribers) {
                        subscriber.onApplicationStateChanged(0);
                    }
                }
                if (state == 1) {
                    // Clears the stored end time so a later start does not read it as a stale
                    // transient state.
                    sessionContainer.putTransientSessionEndTime(SessionInformationContainer.DEFAULT_SESSION_TRANSIENT_END_TIME);
                }
                state = 0;
                // Cancels the pending background switch, keeping the app in foreground without any
                // notification.
                handler.removeCallbacks(backgroundTask);
            }
        }
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        if (excludedActivities.contains(activity.getClass().getCanonicalName())) {
            return;
        }

        activityCount--;

        // Only the stop that empties the count while in foreground starts the transition. Stops
        // during transient or background do not schedule a second task.
        if (activityCount <= 0 && state == 0) {
            state = 1;
            sessionContainer.putTransientSessionEndTime(timeProvider.getTimeInMillis());
            handler.sendEmptyMessage(0);
            // If no activity starts within config_longAnimTime milliseconds, subscribers get 2.
            // The state check skips the work if a start already moved the state away from 1.
            handler.postDelayed(backgroundTask = new Runnable() {
                @Override
                public void run() {
                    if (state == 1) {
                        logger.debug("Application went to Background");
                        for (final ApplicationStateSubscriber subscriber : subscribers) {
                            subscriber.onApplicationStateChanged(2);
                        }
                        state = 2;
                        // Reset to -1 so the kill check in onActivityStarted evaluates to false on
                        // the next start from background.
                        sessionContainer.putTransientSessionEndTime(SessionInformationContainer.DEFAULT_SESSION_TRANSIENT_END_TIME);
                        handler.removeMessages(0);
                    }
                }
            }, resources.getInteger(android.R.integer.config_longAnimTime));
        }
    }

    @Override
    public void subscribeToApplicationState(final ApplicationStateSubscriber subscriber) {
        // Defaults to registering without an immediate callback.
        subscribeToApplicationState(subscriber, false);
    }

    @Override
    public boolean unsubscribeFromApplicationState(final ApplicationStateSubscriber subscriber) {
        return this.subscribers.remove(subscriber);
    }

    @Override
    public void subscribeToApplicationState(final ApplicationStateSubscriber subscriber,
                                            final boolean dispatchCurrentStateOnEvent) {
        // Duplicates are detected with equals and are logged, not added. Removal is also
        // equals-based.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
            if (dispatchCurrentStateOnEvent) {
                // Delivered synchronously on the caller's thread and can be -1 if no activity has
                // started yet.
                subscriber.onApplicationStateChanged(state);
            }
        } else {
            logger.error("You already have a subscription with this subscriber !");
        }
    }

    private void notifyKilledOnTransientState() {
        // Stops after the first session controller that expires without throwing, so at most one
        // controller is told per start.
        for (ApplicationStateSubscriber subscriber : subscribers) {
            if (subscriber instanceof AppConnectSessionStateController) {
                try {
                    ((AppConnectSessionStateController) subscriber).expireTransientSession();
                    break;
                } catch (ClassCastException ex) {
                    logger.error(StringBuilderFactory.create("on notifyKilledOnTransientState: ")
                            .append(ex.getMessage())
                            .toString());
                }
            }
        }
    }
}
