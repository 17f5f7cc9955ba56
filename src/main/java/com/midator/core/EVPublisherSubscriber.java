/*
 * Relays events between native Core and Java subscribers through one lazily created shared
 * instance. Adding or removing a subscriber rebuilds the union of all subscribers' event codes and
 * passes it to native code. publishEvent flattens a key/value map into string pairs for native
 * code. Incoming events arrive in handleEvent as string pairs, are rebuilt into a sorted map and
 * delivered on the UI thread to each subscriber whose list contains the code. Dropping the last
 * subscriber clears the shared instance, so the next getInstance call builds a fresh one.
 */
package com.midator.core;

import android.util.Log;

import com.midator.MidaTor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Dispatches events between Core and the registered subscribers.
 */
public class EVPublisherSubscriber {
    /**
     * getSubscriptions is read when the combined list is rebuilt and again on every delivery. A
     * list that changes later therefore affects delivery at once, but reaches native code only on
     * the next add or remove.
     */
    public interface EVSubscriber {
        void handleEvent(int eventCode, Map<String, String> data);

        List<Integer> getSubscriptions();
    }

    private static final String TAG = EVPublisherSubscriber.class.getSimpleName();

    private ConcurrentLinkedQueue<EVSubscriber> _subscribers =
            new ConcurrentLinkedQueue<EVSubscriber>();

    /**
     * Initializing this field runs EVNatives.require() when the class is first initialized, before
     * any instance exists or any static method runs.
     */
    private static boolean load = EVNatives.require();

    static private EVPublisherSubscriber _instance = null;

    /**
     * Creates the instance on first use, and again after removeSubscriber has cleared it; each
     * creation calls the native initializer.
     */
    public static EVPublisherSubscriber getInstance() {
        if (_instance == null) {
            _instance = new EVPublisherSubscriber();
        }
        return _instance;
    }

    @Override
    protected void finalize() {
        // Native state is shared by all instances, so it is only torn down while no live instance
        // holds it.
        if (_instance == null) {
            _uninitializePublisherSubscriber();
        }
    }

    private EVPublisherSubscriber() {
        _initializePublisherSubscriber();
    }

    public void addSubscriber(EVSubscriber subscriber) {
        // Duplicates are ignored, so a subscriber added twice is notified once and the native list
        // is not resent.
        if (!_subscribers.contains(subscriber)) {
            _subscribers.add(subscriber);
            _updateSubscriptions(_getAllSubscriptions());
        }
    }

    public void removeSubscriber(EVSubscriber subscriber) {
        if (_subscribers.contains(subscriber)) {
            Log.d(TAG, "Removing subscriber: name=" + subscriber.getClass().getSimpleName());
            _subscribers.remove(subscriber);
            _updateSubscriptions(_getAllSubscriptions());
            // With no subscribers left the instance is forgotten, which is the only case in which
            // finalize tears down native state.
            if (_subscribers.size() == 0) {
                _instance = null;
            }
        } else {
            Log.d(TAG, "Cannot remove subscriber: name=" + subscriber.getClass().getSimpleName() + ", because it has not been added.");
        }
    }

    public void publishEvent(int eventCode) {
        publishEvent(eventCode, new HashMap<String, String>());
    }

    public void publishEvent(int eventCode, Map<String, String> data) {
        // Example: {"a"="1"} becomes [["a","1"]], and an empty map becomes a zero-length array;
        // code 255 is logged as 0xff.
        String[][] array = mapToArray(data);
        Log.d(TAG, "Sending event 0x" + Integer.toHexString(eventCode).toLowerCase() + " to Core");
        _publishEvent(eventCode, array);
    }

    private native static int _initializePublisherSubscriber();

    private native static int _uninitializePublisherSubscriber();

    private native static void _updateSubscriptions(int[] subscriptions);

    private native static void _publishEvent(int eventCode, String[][] data);

    public native void publishRecordedAudio(ByteBuffer audioBuffer, int length);

    /**
     * Builds the union in first-seen order: subscribers listing {1,2} and {2,3} yield [1,2,3].
     * Null lists are skipped, and no codes gives a zero-length array.
     */
    private static int[] _getAllSubscriptions() {
        ArrayList<Integer> subscriptions = new ArrayList<Integer>();
        EVPublisherSubscriber instance = EVPublisherSubscriber.getInstance();
        for (EVSubscriber subscriber : instance._subscribers) {
            List<Integer> currentSubscribers = subscriber.getSubscriptions();
            if (currentSubscribers != null) {
                for (Integer subscription : currentSubscribers) {
                    if (!subscriptions.contains(subscription)) {
                        subscriptions.add(subscription);
                    }
                }
            }
        }

        int[] allSubscriptions = new int[subscriptions.size()];
        Iterator<Integer> iterator = subscriptions.iterator();
        for (int i = 0; i < allSubscriptions.length; i++) {
            allSubscriptions[i] = iterator.next();
        }
        return allSubscriptions;
    }

    private static void handleEvent(final int dispatchEvent, String[][] eventData) {
        final String[][] params = eventData;
        // Delivery is posted to the UI thread, so this method returns before any subscriber runs.
        MidaTor.currentMidaTor.runCodeOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (EVPublisherSubscriber.getInstance()._subscribers == null || EVPublisherSubscriber.getInstance()._subscribers.size() == 0) {
                        Log.w(TAG, "Subscribers list is empty. Exit handle event: code=" + Integer.toHexString(dispatchEvent).toUpperCase());
                        return;
                    }

                    // All matching subscribers receive the same map instance.
                    Map<String, String> dataMap = arrayToMap(params);
                    // Iterating a snapshot lets a subscriber add or remove subscribers while
                    // handling the event without disturbing this loop.
                    ArrayList<EVSubscriber> currentSubscribers = new ArrayList<EVSubscriber>(EVPublisherSubscriber.getInstance()._subscribers);
                    for (EVSubscriber subscriber : currentSubscribers) {
                        List<Integer> subscriptions = subscriber.getSubscriptions();
                        if (subscriptions != null && subscriptions.contains(dispatchEvent)) {
                            subscriber.handleEvent(dispatchEvent, dataMap);
                        }
                    }
                } catch (Throwable t) {
                    // A throwable from one subscriber stops delivery to the remaining ones and is
                    // only logged.
                    Log.e(TAG, "Failed to handle event: code=" + Integer.toHexString(dispatchEvent).toUpperCase(), t);
                }
            }
        });
    }

    private static String[][] mapToArray(Map<String, String> map) {
        int n = 0;
        String[][] results = new String[map.size()][2];
        for (Map.Entry<String, String> entry : map.entrySet()) {
            results[n][0] = entry.getKey();
            results[n][1] = entry.getValue();
            n++;
        }
        return results;
    }

    private static Map<String, String> arrayToMap(String[][] array) {
        // TreeMap orders the keys, and a repeated key keeps its last value.
        Map<String, String> map = new TreeMap<String, String>();
        for (String[] arr : array) {
            map.put(arr[0], arr[1]);
        }
        return map;
    }
}
