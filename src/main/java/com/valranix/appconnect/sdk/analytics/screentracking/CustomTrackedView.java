/*
 * Tracks a view that the app reports by hand and identifies by an int id. TrackedView records the
 * enter time, exit time and duration, and this class then sends view start and stop events through
 * the core, with those values written into the screen attributes.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;
import com.valranix.appconnect.sdk.internal.ScreenEventTracker;
import com.valranix.appconnect.sdk.internal.TrackedView;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Class implementation for custom (not detected automatically) views
 */
public class CustomTrackedView
        extends
        TrackedView {

    /**
     * Fixed when the object is built and returned by getId.
     */
    public final int viewId;

    public CustomTrackedView(final ScreenTrackingAttributes screenTrackingAttributes,
                             final ScreenEventTracker eventTracker,
                             final CurrentTimeProvider currentTimeProvider,
                             final int viewId,
                             final Logger logger) {
        super(screenTrackingAttributes,
              eventTracker,
              currentTimeProvider,
              logger);
        this.viewId = viewId;
    }

    public int getId() {
        return viewId;
    }

    @Override
    public void start() {
        // The base class runs before the event is built, so getEnterTime below reads whatever
        // start has just recorded.
        super.start();

        eventTracker.core.collectInternalEvent(AppConnectEventNames.VIEW_START.eventName(),
                                                    attributes.setEnterTimeInfo(getEnterTime()));

        logger.debug("View started: " + attributes);
    }

    @Override
    public void stop() {
        super.stop();

        // The stop event is built from the base class's enter time, exit time and duration, set
        // into the same attributes object that the start event used.
        eventTracker.core.collectInternalEvent(AppConnectEventNames.VIEW_STOP.eventName(),
                               attributes.setExitTimeInfo(getEnterTime(),
                                                                    getExitTime(),
                                                                    getDuration()));

        // Logged only after the event has been handed to the core.
        logger.debug("View stopped: " + attributes);
    }

}
