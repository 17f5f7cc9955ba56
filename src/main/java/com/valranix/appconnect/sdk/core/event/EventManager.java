/*
 * Admits events into storage. addEvent filters by config, attaches super and geolocation
 * attributes, validates, updates rate limiting and notifies subscribers, then inserts into the
 * event database, whose callback triggers a heuristic dispatch check. The dispatch methods only
 * forward to the event dispatcher. The handlers are taken from the provider once in the
 * constructor, while the dispatcher, logger, config, validators and database are fetched on each
 * call.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.util.Callback;

public class EventManager implements AppConnectEventManager {

    public final EventManagerDependencyProvider dependencies;

    public final EventSubscriptionManager subscriptionManager;

    public final RateLimitingHandler rateLimitingHandler;

    public final SuperAttributeHandler superAttributeHandler;

    public final GeolocationHandler geolocationHandler;

    /**
     * Runs after each insert. A null or false result is logged as a failure and schedules nothing.
     */
    public final Callback<Boolean> insertCallback = processed -> {
        if (processed != null && processed) {
            EventManager.this.dependencies.getLogger().debug("New event has been processed");
            EventManager.this.dependencies.getEventDispatcher().heuristicCheckForDispatch();
        } else {
            EventManager.this.dependencies.getLogger().error("Failed to process event");
        }
    };

    public EventManager(final EventManagerDependencyProvider dependencies) {
        this.dependencies = dependencies;
        this.subscriptionManager = dependencies.getEventSubscriptionManager();
        this.rateLimitingHandler = dependencies.getRateLimitingHandler();
        this.superAttributeHandler = dependencies.getSuperAttributeHandler();
        this.geolocationHandler = dependencies.getGeolocationHandler();
    }

    @Override
    public void addEvent(final Event event) {
        this.addEvent(event, false);
    }

    @Override
    public void dispatch() {
        dependencies.getEventDispatcher().tryDispatchImmediately();
    }

    @Override
    public void heuristicCheckForDispatch() {
        dependencies.getEventDispatcher().heuristicCheckForDispatch();
    }

    @Override
    public void softImmediateDispatch() {
        dependencies.getEventDispatcher().softImmediateDispatch();
    }

    @Override
    public void addEvent(final Event event, final boolean isSystemEvent) {
        // System events bypass the disabled-collection switch.
        if (dependencies.getConfig().isEventCollectingDisabled() && !isSystemEvent) {
            dependencies.getLogger().debug("Event collection is disabled, dropping: " + event.toString());
            return;
        }

        rateLimitingHandler.unblockEventsIfNeeded();
        // Attributes are attached before validation so the validators see the final event.
        event.setSuperAttributes(superAttributeHandler.getAll());
        event.setGeolocationAttributes(geolocationHandler.getAll());

        final int validationResult = EventValidatorUtility.validate(
            event,
            dependencies.getEventValidators(),
            rateLimitingHandler,
            subscriptionManager,
            dependencies.getLogger()
        );

        if (EventValidatorUtility.shouldDropEvent(validationResult)) {
            return;
        }

        // Only events that pass validation are counted, so dropped events do not use up the rate
        // limit.
        rateLimitingHandler.blockEventsIfNeeded();
        rateLimitingHandler.incrementCounterForCurrentEventBlock();

        // Subscribers are notified before the insert is requested, whatever its result turns out
        // to be.
        subscriptionManager.notifySubscribers(
            event.getEventName(),
            event
        );

        dependencies.getLogger().debug("Scheduling event to be processed", event);

        dependencies.getEventDB().insert(event, insertCallback);
    }
}
