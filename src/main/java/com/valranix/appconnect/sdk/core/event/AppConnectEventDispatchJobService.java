/*
 * Worker that sends stored Event records, reusing the base class's fetch, validate, send and
 * backoff loop. It only supplies the dependency provider, built from the AppConnect instance that
 * the base constructor looks up.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.internal.EventDispatcherDependencyProvider;
import com.valranix.appconnect.sdk.network.engage.CollectEventsResponseModel;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

/**
 * Implementation of {@link AppConnectDataDispatchJobService} for {@link Event} type.
 */
public class AppConnectEventDispatchJobService
        extends AppConnectDataDispatchJobService<Event, CollectEventsResponseModel> {

    /**
     * Static, so it is already set when the base constructor calls createDependencyProvider,
     * before this subclass's instance fields exist.
     */
    public static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider
            .newInstance();

    public AppConnectEventDispatchJobService(final Context context, final WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public DataDispatcherDependencyProvider<Event, CollectEventsResponseModel> createDependencyProvider(
            final AppConnect connect) {

        // Built from the instance's config, database, currently active remote config and logger,
        // together with the shared time provider.
        return new EventDispatcherDependencyProvider(connect.getConfig(),
                connect.getAppConnectDatabase(),
                connect.getRemoteConfigClient().getActiveConfig(),
                connect.getLogger(),timeProvider);
    }
}
