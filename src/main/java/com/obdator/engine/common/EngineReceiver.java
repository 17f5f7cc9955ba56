package com.obdator.engine.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obdator.engine.ActiveProtectionService;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.core.ActiveProtectionHolder;
import app.core.DebugLog;

/**
 *
 * Implements a system broadcast receiver that may be used as an action trigger within the scope of a service
 */
public class EngineReceiver extends BroadcastReceiver {

    /**
     *
     * Enumerates the pre-defined action names for which this receiver is designed to classify and report
     */
    public enum Action {
        /**
         * Reported for a null action and for any action not listed below. This includes the
         * connectivity broadcasts that register subscribes to.
         */
        UNCLASSIFIED,
        BOOT_COMPLETED,
        MEDIA_MOUNTED,
        PACKAGE_ADDED,
        PACKAGE_REPLACED,
        PACKAGE_REMOVED,
        SCREEN_OFF,
        SCREEN_ON
    }

    /**
     *
     * Implements a listener interface allowing users to respond to action events as they are reported
     */
    public interface Listener {

        /**
         *
         * Callback method invoked when the engine detects an action event
         *
         * @param context is the current context passed by the caller
         * @param action is a logical reference associated with the action
         * @param intent is the informational intent passed by system
         */
        public void onReceiverAction(Context context, final Action action, Intent intent);
    }

    /**
     * Tracks whether this receiver is registered with a service. Android throws if a receiver that
     * is not registered is unregistered, so unregisterReceiver is called only while this is true.
     */
    private boolean registered;

    private static EngineReceiver instance = null;

    /**
     * Shared by every receiver instance. All reads and writes lock on the list itself, because
     * broadcasts and add/remove calls can come from different threads.
     */
    private static final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * Uses indexOf, which compares with equals, so a listener already in the list is not added a
     * second time.
     */
    public static final void addListener (Listener listener) {
        synchronized (listeners) {
            if (listeners.indexOf(listener) < 0){
                listeners.add(listener);
            }
        }
    }
    public static final void removeListener (ActiveProtectionHolder.ReceiverListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public EngineReceiver () {
        super();
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped before classification, so listeners are never called with one.
        if (intent == null){
            return;
        }
        final String intentAction = intent.getAction();
        EngineReceiver.Action action = EngineReceiver.Action.UNCLASSIFIED;
        if (intentAction != null) {
            if (intentAction.equals(Intent.ACTION_BOOT_COMPLETED)){
                action = EngineReceiver.Action.BOOT_COMPLETED;
            } else if (intentAction.equals(Intent.ACTION_MEDIA_MOUNTED)){
                action = EngineReceiver.Action.MEDIA_MOUNTED;
            } else if (intentAction.equals(Intent.ACTION_PACKAGE_ADDED)){
                action = EngineReceiver.Action.PACKAGE_ADDED;
            }  else if (intentAction.equals(Intent.ACTION_PACKAGE_REPLACED)){
                action = EngineReceiver.Action.PACKAGE_REPLACED;
            }  else if (intentAction.equals(Intent.ACTION_PACKAGE_REMOVED)){
                action = EngineReceiver.Action.PACKAGE_REMOVED;
            } else if (intentAction.equals(Intent.ACTION_SCREEN_OFF)){
                action = EngineReceiver.Action.SCREEN_OFF;
            } else if (intentAction.equals(Intent.ACTION_SCREEN_ON)){
                action = EngineReceiver.Action.SCREEN_ON;
            }
        }
        // Calls the static postBootAction(Context) by reflection, because invoke is given a null
        // target. If the lookup or the call fails, it is logged and the listeners are still
        // notified.
        if (EngineReceiver.Action.BOOT_COMPLETED == action){
            try {
                final Class<?> c = Class.forName ("com.obdator.engine.ActiveProtectionService");
                final Method m = c.getMethod("postBootAction", new Class[] {Context.class});
                m.invoke(null, new Object[] {context});
            } catch (final Exception e) {
                DebugLog.onShutdown();
            }
        }
        // Listeners run while the lock is held, so they cannot be added or removed from another
        // thread during dispatch.
        synchronized (listeners) {
            for (int i=0; i<listeners.size(); i++) {
                try {
                    listeners.get(i).onReceiverAction(context, action, intent);
                } catch (final Exception ex) {
                    // A listener that throws is taken out of the list and gets no later events.
                    DebugLog.onError();
                    listeners.remove(i--);
                }
            }
        }
    }

    /**
     *
     * Registers this receiver and the pre-defined actions, with the provided service instance
     *
     * @param service is the current service instance to use for the registration
     */
    public static final void register (final ActiveProtectionService service) {
        // One shared receiver is used for all registrations. It is created on first use.
        if (instance == null){
            instance = new EngineReceiver();
        }
        // Re-registering first removes the earlier registration, so a second call does not leave
        // the receiver registered twice.
        if (instance.registered) {
            instance.registered = false;
            service.unregisterReceiver(instance);
        }
        final IntentFilter iff = new IntentFilter(Intent.ACTION_SCREEN_ON);
        iff.addAction(Intent.ACTION_SCREEN_OFF);
        service.registerReceiver(instance, iff);
        final IntentFilter iff2p = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);
        iff2p.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI. A filter with no data scheme would not
        // match them.
        iff2p.addDataScheme("package");
        service.registerReceiver(instance, iff2p);
        // Connectivity changes reach listeners as UNCLASSIFIED. Boot, media-mounted and
        // package-added are not in any of these filters.
        final IntentFilter iff3p = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        service.registerReceiver(instance, iff3p);
        // Set only after all three registrations have returned.
        instance.registered = true;
    }

    /**
     *
     * Unregisters this receiver and the pre-defined actions from the provided service instance, and releases
     * the receiver instance.
     *
     * @param service is the current service instance to use for the unregistration
     */
    public static final void unregister (final ActiveProtectionService service) {
        if (instance == null){
            instance = new EngineReceiver();
        }
        if (instance.registered) {
            instance.registered = false;
            service.unregisterReceiver(instance);
        }
        // Clearing the instance makes the next register create a fresh receiver.
        instance = null;
    }
}
