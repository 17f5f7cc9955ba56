/*
 * Gives each FragmentActivity its own fragment lifecycle callback when the activity is created, so
 * fragment ids reach the shared InstanceIdStore. Each callback is kept in a weak map keyed by its
 * activity, which lets the activity be garbage collected. At destroy time the callback is looked
 * up again and unregistered from that activity's fragment manager. All other activity lifecycle
 * events are ignored.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valranix.appconnect.sdk.internal.InstanceIdStore;

import java.util.WeakHashMap;

import o.AppCompatTextView;

public class FragmentIdActivityLifecycleTracker
        implements
        Application.ActivityLifecycleCallbacks {

    public final InstanceIdStore<Fragment> fragmentIdStore;

    /**
     * Stays null until the first onActivityCreated call, which is why onActivityDestroyed checks
     * for null before using it.
     */
    public WeakHashMap<Activity, FragmentManager.FragmentLifecycleCallbacks> activityReceivers = null;

    public FragmentIdActivityLifecycleTracker(InstanceIdStore<Fragment> fragmentIdStore) {
        // Delegates to the two-argument constructor with flags set to 0.
        this(fragmentIdStore, 0);
    }

    public FragmentIdActivityLifecycleTracker(InstanceIdStore fragmentIdStore, int flags) {
        this.fragmentIdStore = fragmentIdStore;
    }

    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle savedInstanceState) {

        if (activityReceivers == null) {
            // Lazy init
            activityReceivers = new WeakHashMap<>();
        }

        // Only FragmentActivity has a support fragment manager, so other activities get no
        // callback.
        if (activity instanceof FragmentActivity) {

            // A new callback for each activity, but every one of them writes to the same store.
            FragmentManager.FragmentLifecycleCallbacks fragmentResultReceiver =
                    new FragmentViewIdLifecycleCallback(fragmentIdStore);

            // Kept so that onActivityDestroyed can unregister this exact callback instance.
            activityReceivers.put(activity, fragmentResultReceiver);

            // Registers the callbacks recursively for child fragments as well
            final FragmentManager fm =
                    ((FragmentActivity) activity).getSupportFragmentManager();
            // The callback is added directly to the manager's dispatcher list, wrapped together
            // with a true flag.
            fm.mLifecycleCallbacksDispatcher.MediaBrowserCompat$CustomActionResultReceiver.add(
                    new AppCompatTextView.CustomActionResultReceiver(fragmentResultReceiver, true));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // If no activity has been created since this tracker was registered, the map is still
            // null and nothing is unregistered.
            if (activityReceivers != null) {

                final FragmentManager.FragmentLifecycleCallbacks resultReceiver =
                        activityReceivers.get(activity);
                final FragmentManager fm =
                        ((FragmentActivity) activity).getSupportFragmentManager();
                fm.unregisterFragmentLifecycleCallbacks(resultReceiver);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
    }
}
