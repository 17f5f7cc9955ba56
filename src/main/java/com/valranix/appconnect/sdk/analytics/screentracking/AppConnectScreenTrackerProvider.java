/*
 * Assembles a ScreenTrackerClientImpl by building its collaborators from the core's configuration
 * and the application context. An ActivityTracker is built from the screen tracking config, its
 * own event tracker, activity name mapping, frozen-activity preferences, the application state
 * tracker and a session controller. A FragmentTracker is built from name-mapping storage and a
 * container view tag. Both are passed to the client along with a second event tracker, screen
 * tracking preferences, fragment id stores and a registry of custom views. Each call builds a new
 * set of objects, apart from what the getInstance and provider calls return.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateControllerProvider;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateTracker;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.internal.ActivityNameMapper;
import com.valranix.appconnect.sdk.internal.ActivityTracker;
import com.valranix.appconnect.sdk.internal.FragmentIdTracker;
import com.valranix.appconnect.sdk.internal.FragmentTracker;
import com.valranix.appconnect.sdk.internal.InstanceIdStore;
import com.valranix.appconnect.sdk.internal.NameMappingStorage;
import com.valranix.appconnect.sdk.internal.ScreenEventTracker;
import com.valranix.appconnect.sdk.internal.ScreenTrackerClientImpl;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.WeakHashMap;

/***
 * Provider class that creates required dependencies and {@link ScreenTrackerClientImpl} object
 */
public final class AppConnectScreenTrackerProvider {

    /**
     * Creates appropriate {@link ScreenTrackerClient} instance
     *
     * @param appConnectCore   {@link AppConnectCore} instance required for various internal operations
     * @param idContainer      {@link AppConnectIdContainer} instance required in active fragment search
     * @param currentTimeProvider   {@link CurrentTimeProvider} instance used for getting the current time value.
     * @param logger           {@link Logger} instance that is used by the client to print out some useful
     *                         information to debug the logic.
     * @return {@link ScreenTrackerClient} client interface instance
     */
    public static ScreenTrackerClient createScreenTrackerClient(final AppConnectCore appConnectCore,
                                                                final AppConnectIdContainer idContainer,
                                                                final CurrentTimeProvider currentTimeProvider,
                                                                final Logger logger) {
        // Every setting used below comes from this config, including the instance id that scopes
        // both preference files and the application state tracker.
        final AppConnectConfig appConnectConfig = appConnectCore.getAppConnectConfig();

        // Activity tracker dependencies
        final AppConnectScreenTrackingConfig screenTrackingConfig =
                appConnectConfig.getScreenTrackingConfig();

        // The mapper and the storage below read the same mapping file path from the config; if no
        // path is set, null is passed to both.
        final ActivityNameMapper resourceManager =
                new ActivityNameMapper(ApplicationContextProvider.getInstance().getContext(),
                              screenTrackingConfig.getActivityNameMappingFile());
        final NameMappingStorage activityNameMappingStorage =
                new NameMappingStorage(ApplicationContextProvider.getInstance().getContext(),
                                            screenTrackingConfig.getActivityNameMappingFile());
        // Read again from the config; the result goes to the activity tracker, while the earlier
        // read goes to the name mapping and to the client.
        final AppConnectScreenTrackingConfig activityTrackerConfig =
                appConnectConfig.getScreenTrackingConfig();
        // This event tracker is used only by the activity tracker; the client gets a separate one
        // built from the same core.
        final ScreenEventTracker eventTracker =
                new ScreenEventTracker(appConnectCore);
        // Scoped by the config's instance id, the same id that scopes the screen tracking
        // preferences created for the client.
        final ActivityTrackerPreferences activityTrackerPreferences =
                new ActivityTrackerPreferences(ApplicationContextProvider.getInstance(),
                                               appConnectConfig.getInstanceId());
        // Obtained through getInstance rather than constructed, with the same arguments that are
        // used again for the client's state tracker.
        final ApplicationStateTracker applicationStateTracker =
                ApplicationStateTracker.getInstance(appConnectConfig.getInstanceId(),
                                                         currentTimeProvider,
                                                         logger);
        // The session controller is built with the core's delayed task executor and is given only
        // to the activity tracker.
        final AppConnectSessionStateController sessionStateController =
                AppConnectSessionStateControllerProvider.getSessionController(
                        appConnectConfig,
                        appConnectCore.getDelayedTaskExecutor(),
                        currentTimeProvider,
                        logger);
        // The activity tracker alone receives the session controller, the frozen-activity
        // preferences and the name mapper; the client is not handed them directly.
        final ActivityTracker activityTracker =
                new ActivityTracker(appConnectCore,
                                   activityTrackerConfig,
                                   eventTracker,
                                   currentTimeProvider,
                                   activityTrackerPreferences,
                                   applicationStateTracker,
                                   sessionStateController,
                                   resourceManager,
                                   logger);

        // Fragment tracker dependencies
        final FragmentTracker fragmentTracker =
                new FragmentTracker(activityNameMappingStorage, idContainer.getIdResFragmentContainerViewTag());

        // Client dependencies
        final SparseArray<CustomTrackedView> customTrackedViews =
                new SparseArray<>();
        // A separate event tracker for the client, wrapping the same core as the activity
        // tracker's one.
        final ScreenEventTracker eventTrackerForClient =
                new ScreenEventTracker(appConnectCore);
        // Holds the last view id for this instance; it is given to the client.
        final ScreenTrackingPreferences screenTrackingPreferences =
                new ScreenTrackingPreferences(ApplicationContextProvider.getInstance(),
                                              appConnectConfig.getInstanceId());
        // Two separate id stores are created, one keyed by fragment and one by view, and both go
        // only to the FragmentIdTracker.
        final InstanceIdStore<Fragment> fragmentIdStore = new InstanceIdStore<>(logger);
        final InstanceIdStore<View> fragmentViewIdStore = new InstanceIdStore<>(logger);
        new WeakHashMap<>();
        // Combines the two id stores with the logger; the client receives this tracker, not the
        // raw stores.
        final FragmentIdTracker fragmentIdLifecycleTracker =
                new FragmentIdTracker(logger,
                                                   fragmentIdStore,
                                                   fragmentViewIdStore);
        // The same context provider singleton also backs both preference objects created above.
        final ApplicationContextProvider contextProvider =
                ApplicationContextProvider.getInstance();
        // Fetched with the same instance id, time provider and logger as the activity tracker's
        // state tracker.
        final ApplicationStateTracker applicationStateTrackerClient =
                ApplicationStateTracker.getInstance(appConnectConfig.getInstanceId(),
                                                         currentTimeProvider,
                                                         logger);
        // The client gets the same CurrentTimeProvider and Logger as the activity tracker, so both
        // record times from one clock.
        return new ScreenTrackerClientImpl(screenTrackingConfig,
                                         activityTracker,
                                         fragmentTracker,
                                         customTrackedViews,
                                         eventTrackerForClient,
                                         screenTrackingPreferences,
                                         currentTimeProvider,
                                         fragmentIdLifecycleTracker,
                                         contextProvider,
                                         appConnectCore,
                                         applicationStateTrackerClient,
                                         idContainer,
                                         logger);
    }
}
