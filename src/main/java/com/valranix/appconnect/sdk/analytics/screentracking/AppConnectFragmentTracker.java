package com.valranix.appconnect.sdk.analytics.screentracking;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;

/**
 * Per-fragment screen tracking hooks: resolving attributes for a fragment and reacting once its
 * view exists.
 */
public interface AppConnectFragmentTracker {

    /**
     * Retrieves screen tracking attributes from a provided fragment
     *
     * @param fragment fragment to get attribute.
     * @return {@link ScreenTrackingAttributes} object created from the given fragment instance.
     */
    ScreenTrackingAttributes getScreenTrackingAttributes(final Fragment fragment);

    /**
     * Called when {@link Fragment#onViewCreated(View, Bundle)} executed for a fragment
     *
     * @param fragment Fragment instance
     * @param view     View instance
     */
    void onViewCreated(final Fragment fragment,
                       final View view);
}
