package com.valranix.appconnect.sdk.core;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

/**
 * Helper class which forwards APM dispatch requests to its subscribers.
 */
public final class ApmDispatchManager {

  /**
   * Every method below sends one fixed Request value. What each value triggers is decided entirely
   * by the subscribers.
   */
  public final SubscriptionManager<Request>
    requestSubscribers = new SubscriptionManager<>();

  /**
   * Requests a dispatch of APM events from the subscribers.
   */
  public final void dispatch() {
    // Plain dispatch request, separate from the heuristic and soft immediate variants below.
    requestSubscribers.notifySubscribers(Request.REQUEST_DISPATCH);
  }

  public final void heuristicCheckForDispatch() {
    // Sent on boot through the core client, so stored events can be reconsidered.
    requestSubscribers.notifySubscribers(Request.REQUEST_HEURISTIC_DISPATCH);
  }

  public final void softImmediateDispatch() {
    requestSubscribers.notifySubscribers(Request.REQUEST_SOFT_IMMEDIATE_DISPATCH);
  }

  /**
   * Subscribes to dispatch requests.
   *
   * @param subscriber The {@link Subscriber} to be notified of requests.
   */
  public final void subscribeToRequests(final Subscriber<Request> subscriber) {
    requestSubscribers.subscribe(subscriber);
  }

  /**
   * Subscribers tell requests apart only by these values, so renaming or removing one changes what
   * they receive.
   */
  public enum Request {
    REQUEST_DISPATCH,
    REQUEST_HEURISTIC_DISPATCH,
    REQUEST_SOFT_IMMEDIATE_DISPATCH
  }
}
