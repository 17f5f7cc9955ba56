package com.valranix.appconnect.sdk.analytics.screentracking;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;

/**
 * Client interface definition for screen tracking
 */
public interface ScreenTrackerClient {

    /**
     * Triggers screen start event with provided parameters.
     *
     * @param attributes Holds the attributes of the screen
     */
    void viewStarted(final ScreenTrackingAttributes attributes);

    /**
     * Triggers screen stop event with provided parameters.
     *
     * @param attributes Attributes of the screen
     */
    void viewStopped(final ScreenTrackingAttributes attributes);

    /**
     * Triggers screen start event for the given fragment
     *
     * @param object fragment instance
     */
    void viewStarted(final Fragment object,
                     final String externalId);

    /**
     * Triggers screen stop event for the given fragment
     *
     * @param object fragment instance
     */
    void viewStopped(final Fragment object,
                     final String externalId);

    /**
     * Triggers screen start event for the given activity
     *
     * @param object activity instance
     */
    void viewStarted(final Activity object,
                     final String externalId);

    /**
     * Triggers screen stop event for the given activity
     *
     * @param object activity instance
     */
    void viewStopped(final Activity object,
                     final String externalId);

    /**
     * Triggers screen start event for the given framework fragment
     *
     * @param object fragment instance
     */
    void viewStarted(final android.app.Fragment object,
                     final String externalId);

    /**
     * Triggers screen stop event for the given framework fragment
     *
     * @param object fragment instance
     */
    void viewStopped(final android.app.Fragment object,
                     final String externalId);

    /**
     * Triggers screen start event for the given custom view
     *
     * @param view custom tracked view
     * @param viewExternalId external id for the view
     */
    void viewStarted(final View view,
                     final String viewExternalId);

    /**
     * Triggers screen stop event for the given custom view
     *
     * @param view custom tracked view
     * @param viewExternalId external id for the view
     */
    void viewStopped(final View view,
                     final String viewExternalId);

    /**
     * Gets target fragment instance for a view
     *
     * @param view view instance
     * @return fragment instance containing the view
     */
    Fragment getContainerFragmentFromView(final View view);

    /**
     * Gets target activity instance for a view
     *
     * @param view view instance
     * @return activity instance containing the view
     */
    Activity getContainerActivityFromView(final View view);

    /**
     * Gets current visible activity instance
     *
     * @return current visible activity instance or null if there is no active activity
     */
    Activity getCurrentActivity();

    /***
     * Resolves {@link ScreenTrackingAttributes} from fragment
     * @param fragment the fragment object to resolve
     * @return asset with embedded attributes
     */
    ScreenTrackingAttributes getScreenTrackingAttributes(Fragment fragment);

    /***
     * Resolves {@link ScreenTrackingAttributes} from activity
     * @param activity the activity object to resolve
     * @return asset with embedded attributes
     */
    ScreenTrackingAttributes getScreenTrackingAttributes(Activity activity);
    /**
     * Gets the id of last visible view on stack
     *
     * @return current visible view's id
     */
    String getLastVisibleViewId();


    /**
     * Gets the id of last visible view before going to background
     *
     * @return last visible view's id
     */
    String getLastVisibleViewIdBeforeBackground();

    /**
     * Gets the label of last visible view on stack
     *
     * @return current visible view's label
     */
    String getLastVisibleViewLabel();

    /**
     * Gets the class name of last visible view on stack
     *
     * @return current visible view class name
     */
    String getLastVisibleViewClass();

    /**
     * Performs required operations when {@link Fragment#onViewCreated(View, Bundle)} fires
     * @param fragment Fragment instance
     * @param view View instance
     */
    void onFragmentViewCreated(final Fragment fragment , final View view);
}
