/*
 * Supplies the APM-specific pieces handed to a DataDispatcher: fetching and deleting stored
 * APMRecords, the Retrofit call that uploads a batch, the worker class and job scheduler, and
 * batch, backoff and retention settings. Tunable values are read from the held RemoteConfig on
 * every call rather than copied at construction, so they follow whatever that instance reports at
 * the time. The constructor only stores its arguments, and every method works from those five
 * fields.
 */
package com.valranix.appconnect.sdk.apm;

import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.core.event.DataDispatcherDependencyProvider;
import com.valranix.appconnect.sdk.core.event.retentionpolicy.RetentionPolicy;
import com.valranix.appconnect.sdk.core.event.retentionpolicy.TimeBasedRetentionPolicy;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.AppConnectDaoProvider;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.db.query.apm.DeleteApmRecordsQuery;
import com.valranix.appconnect.sdk.db.query.apm.GetTopApmRecordsQuery;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.apm.CollectAPMRecordsRequestModel;
import com.valranix.appconnect.sdk.network.engage.CollectEventsResponseModel;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.retrofit2.Call;

import java.util.List;

public class ApmDispatcherDependencyProvider implements
        DataDispatcherDependencyProvider<APMRecord, CollectEventsResponseModel> {

    /**
     * All five fields are set once in the constructor; dbi backs both the query objects and
     * getDatabase.
     */
    public final AppConnectDBI dbi;
    public final AppConnectConfig config;
    public final RemoteConfig remoteConfig;
    public final CurrentTimeProvider timeProvider;
    public final Logger logger;

    public ApmDispatcherDependencyProvider(AppConnectConfig config,
                                           AppConnectDBI dbi,
                                           RemoteConfig remoteConfig,
                                           Logger logger,
                                           CurrentTimeProvider timeProvider) {
        this.dbi = dbi;
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.timeProvider = timeProvider;
        this.logger = logger;
    }

    @Override
    public void deleteRecords(List<APMRecord> records) {
        // A fresh DAO provider is built for each call, and the delete query runs synchronously on
        // the calling thread.
        new DeleteApmRecordsQuery(new AppConnectDaoProvider(dbi), null, records).runSync();
    }

    @Override
    public List<APMRecord> fetchDataToBeDispatched(int limit) {
        // The raw List cast turns the query result into List<APMRecord> without checking elements;
        // limit caps how many top records are returned.
        return (List) new GetTopApmRecordsQuery(new AppConnectDaoProvider(dbi), null, limit).runSync();
    }

    @Override
    public Call<CollectEventsResponseModel> getApiCall(List<APMRecord> eventsToBeDispatched) {
        // Wraps the batch in a CollectAPMRecordsRequestModel and returns a Retrofit Call that has
        // not yet run; executing it is left to the caller.
        return AppConnectServiceProvider
                .getInstance(config, logger)
                .getAPMService()
                .collectAPMRecords(new CollectAPMRecordsRequestModel(eventsToBeDispatched));
    }

    @Override
    public double getBackoffBase() {
        // Both backoff inputs, base and scale factor, are read live from remoteConfig on each
        // call.
        return remoteConfig.getApmBackoffBase();
    }

    @Override
    public double getBackoffScaleFactor() {
        return remoteConfig.getApmBackoffScaleFactor();
    }

    @Override
    public AppConnectDataDBI<APMRecord> getDatabase() {
        return dbi.getAPMDB();
    }

    @Override
    public Class<? extends ListenableWorker> getDispatcherServiceClass() {
        // Names the WorkManager worker class to schedule; that worker builds a new provider of
        // this type when it runs.
        return AppConnectApmDispatchJobService.class;
    }

    @Override
    public AppConnectJobScheduler getJobScheduler() {
        // The scheduler is resolved from the config's instance id at each call.
        return AppConnectJobSchedulerProvider.getJobScheduler(config.getInstanceId());
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public String getModelClassName() {
        // A fixed label for this record type, returned as a plain string.
        return "APMRecord";
    }

    @Override
    public int getMaxBatchSize() {
        return remoteConfig.getApmMaxBatchSize();
    }

    @Override
    public int getMaxSleepInterval() {
        // The maximum sleep interval is the APM backoff maximum interval from remote config.
        return remoteConfig.getApmBackoffMaxInterval();
    }

    @Override
    public int getMinBatchSize() {
        return remoteConfig.getApmMinBatchSize();
    }

    @Override
    public RetentionPolicy<APMRecord> getRetentionPolicy() {
        // A new TimeBasedRetentionPolicy is built on each call from the current retention setting
        // and the held time provider.
        return new TimeBasedRetentionPolicy<>(remoteConfig.getApmRetention(), timeProvider);
    }

    @Override
    public CurrentTimeProvider getTimeProvider() {
        return timeProvider;
    }
}
