/*
 * Implements every ScreenTrackerClient method as a no-op. All getters return null, and all start,
 * stop and fragment-view callbacks do nothing. Code that uses this client must cope with null from
 * every getter, including getCurrentActivity and both getScreenTrackingAttributes overloads.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;

/**
 * No-operation implementation for {@link ScreenTrackerClient}
 */
public final class AppConnectNoOpScreenTrackerClient
        implements
        ScreenTrackerClient {

    @Override
    public Activity getContainerActivityFromView(final View view) {
        // Returns null even for a non-null view that is attached to an activity.
        return null;
    }

    @Override
    public Fragment getContainerFragmentFromView(final View view) {
        return null;
    }

    @Override
    public Activity getCurrentActivity() {
        // null matches what the interface documents for the case where no activity is active.
        return null;
    }

    @Override
    public ScreenTrackingAttributes getScreenTrackingAttributes(final Activity activity) {
        // Callers that pass this result on to viewStarted(attributes) or viewStopped(attributes)
        // pass null, which those methods here ignore.
        return null;
    }

    @Override
    public ScreenTrackingAttributes getScreenTrackingAttributes(final Fragment fragment) {
        return null;
    }

    @Override
    public String getLastVisibleViewClass() {
        // The last-visible-view getters return null, not an empty string, so string operations on
        // their results need a null check.
        return null;
    }

    @Override
    public String getLastVisibleViewId() {
        return null;
    }

    @Override
    public String getLastVisibleViewIdBeforeBackground() {
        return null;
    }

    @Override
    public String getLastVisibleViewLabel() {
        return null;
    }

    /**
     * Ignores the fragment and view, so no ids are recorded for them.
     */
    @Override
    public void onFragmentViewCreated(final Fragment fragment,
                                      final View view) {

    }

    /**
     * Every start and stop overload discards its arguments, so no screen events are produced and
     * no state changes.
     */
    @Override
    public void viewStarted(final Activity activity,
                            final String customName) {
    }

    @Override
    public void viewStarted(final ScreenTrackingAttributes attributes) {
    }

    @Override
    public void viewStarted(final Fragment fragment,
                            final String customName) {
    }

    @Override
    public void viewStarted(final View view,
                            final String customName) {
    }

    @Override
    public void viewStarted(final android.app.Fragment fragment,
                            final String customName) {
    }

    @Override
    public void viewStopped(final Activity activity,
                            final String customName) {
    }

    @Override
    public void viewStopped(final ScreenTrackingAttributes attributes) {
    }

    @Override
    public void viewStopped(final Fragment fragment,
                            final String customName) {
    }

    @Override
    public void viewStopped(final View view,
                            final String customName) {
    }

    @Override
    public void viewStopped(final android.app.Fragment fragment,
                            final String customName) {
    }

}
