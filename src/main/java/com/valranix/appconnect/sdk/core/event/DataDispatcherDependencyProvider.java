package com.valranix.appconnect.sdk.core.event;

import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.core.event.retentionpolicy.RetentionPolicy;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.retrofit2.Call;

import java.util.List;

/**
 * Provider interface to be used for providing dependencies for a {@link DataDispatcher} implementation.
 *
 * @param <T> Type of model that this provider will work with.
 * @param <R> Type of the API response model which will be used when receiving the API calls.
 */
public interface DataDispatcherDependencyProvider<T, R> {

    /**
     * Returns a API call for given models.
     *
     * @param models The models to use in API call.
     * @return API call.
     */
    Call<R> getApiCall(final List<T> models);

    /**
     * Fetches the cached items to be dispatched.
     *
     * @param limit max number of items to be fetched.
     * @return Fetched cached items that matches the given parameters.
     */
    List<T> fetchDataToBeDispatched(final int limit);

    /**
     * Deletes the dispatched items in the cache.
     *
     * @param models The models that being dispatched. So they can be deleted immediately.
     */
    void deleteRecords(final List<T> models);

    /**
     * @return Logger instance to be used while logging information.
     */
    Logger getLogger();

    /**
     * @return AppConnect Job scheduler instance to schedule the jobs of data dispatcher.
     */
    AppConnectJobScheduler getJobScheduler();

    /**
     * Retention policy of model that this provider will work with.
     *
     * @return the retention policy of model type T.
     * @see RetentionPolicy documentation for details.
     */
    RetentionPolicy<T> getRetentionPolicy();

    /**
     * AppConnect specific time provider to get the current time.
     *
     * @return {@link CurrentTimeProvider}
     */
    CurrentTimeProvider getTimeProvider();

    /**
     * The maximum sleep interval to be used when retrying failed dispatches.
     *
     * @return maximum sleep time interval.
     */
    int getMaxSleepInterval();

    /**
     * Backoff scale factor to be used when retrying failed dispatches.
     *
     * @return Backoff scale factor.
     */
    double getBackoffScaleFactor();

    /**
     * Backoff base to be used when retrying failed dispatches.
     *
     * @return Backoff base.
     */
    double getBackoffBase();

    /**
     * Database interface that provides methods for interacting with the model tables.
     *
     * @return Implementation of {@link AppConnectDataDBI} that allows access to the database
     * operations on the data table.
     */
    AppConnectDataDBI<T> getDatabase();

    /**
     * @return Minimum number of models required in db to consider a dispatch.
     */
    int getMinBatchSize();

    /**
     * @return Maximum number of model to be dispatched at once.
     */
    int getMaxBatchSize();

    /**
     * Service class of the dispatcher service which is responsible from dispatching.
     *
     * @return Dispatch service.
     */
    Class<? extends ListenableWorker> getDispatcherServiceClass();

    /**
     * @return Class name of the model responsible from the dispatcher.
     */
    String getModelClassName();
}
