/*
 * A WorkManager worker that specialises the shared data dispatch job service to APMRecord batches
 * and CollectEventsResponseModel responses. Its only hook builds an
 * ApmDispatcherDependencyProvider from a given AppConnect instance, using that instance's
 * database, config, active remote config and logger.
 */
package com.valranix.appconnect.sdk.apm;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.core.event.AppConnectDataDispatchJobService;
import com.valranix.appconnect.sdk.core.event.DataDispatcherDependencyProvider;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.network.engage.CollectEventsResponseModel;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

public class AppConnectApmDispatchJobService extends
        AppConnectDataDispatchJobService<APMRecord, CollectEventsResponseModel> {

    /**
     * Static, so one system clock is shared by every run of this worker instead of one being
     * created per job.
     */
    public static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();

    public AppConnectApmDispatchJobService(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public DataDispatcherDependencyProvider<APMRecord, CollectEventsResponseModel>
    createDependencyProvider(AppConnect appConnect) {
        AppConnectDBI database = appConnect.getAppConnectDatabase();
        AppConnectConfig config = appConnect.getConfig();
        // The active remote config is read when the provider is built, so batch sizes, backoff and
        // retention follow whatever config is active at that moment.
        RemoteConfig engageCallsRemoteConfig = appConnect.getRemoteConfigClient().getActiveConfig();
        return new ApmDispatcherDependencyProvider(config,
                database,
                engageCallsRemoteConfig,
                appConnect.getLogger(),
                timeProvider);
    }
}
