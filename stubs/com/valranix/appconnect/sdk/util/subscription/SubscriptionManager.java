// Stand-in for the AppConnect SDK's subscription list (the SDK is not served by any registry), written from its
// callers in this project (gesture, device and customer code: subscribe, notifySubscribers).
package com.valranix.appconnect.sdk.util.subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The subscribers of one kind of value; each subscribes once, and every notified value reaches all
 * of them in subscription order.
 */
public class SubscriptionManager<T> {
    private final List<Subscriber<T>> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Subscriber<T> subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unsubscribe(Subscriber<T> subscriber) {
        subscribers.remove(subscriber);
    }

    public void notifySubscribers(T value) {
        for (Subscriber<T> subscriber : subscribers) {
            subscriber.onUpdate(value);
        }
    }
}
