package com.valranix.appconnect.sdk.core.event;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.callbacks.AppConnectSynchronousCallBack;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.network.error.AppConnectRetrofitError;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.retrofit2.Call;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base implementation of job services working as a data dispatchers.
 *
 * @param <M>             AppConnectEntity imp
 * @param <ResponseModelT> Generic type extends {@link BaseResponseModel} that is going to store dispatch result.
 */
public abstract class AppConnectDataDispatchJobService<M, ResponseModelT extends BaseResponseModel> extends Worker {

    /**
     * Provider for dependencies used in {@link AppConnectDataDispatchJobService}.
     */
    public DataDispatcherDependencyProvider<M, ResponseModelT> dependencyProvider;

    /**
     * Input data keys. The attempt number counts tries in a retry chain. The delay holds the sum
     * of randomized backoff seconds carried from retry to retry.
     */
    private static final String INPUT_DATA_ATTEMPT_NUMBER = "attemptNo";
    private static final String INPUT_DATA_BACKOFF_DELAY = "delay";
    public final String instanceId;
    public final Logger logger;
    public int maxBatchSize;

    /**
     * Shared by all dispatch workers; supplies the random part of retry delays.
     */
    public static final SecureRandom random = new SecureRandom();

    /**
     * Creates initial input data for the jobs with a first attempt number applied.
     *
     * @return Initial {@link Data} for service dispatcher.
     */
    public static Data createInitialInputData() {
        // Starts at 1, so the first scheduled retry becomes attempt 2.
        return new Data.Builder()
                .putInt(INPUT_DATA_ATTEMPT_NUMBER, 1)
                .build();
    }

    public AppConnectDataDispatchJobService(final Context context, final WorkerParameters parameters) {
        super(context, parameters);

        // Selects which AppConnect instance this worker dispatches for. That instance may be gone
        // by the time the worker runs.
        instanceId = parameters.getInputData()
                .getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");

        AppConnect connect = AppConnectHolder.getInstance(instanceId);

        // With no instance, dependencyProvider stays null and maxBatchSize stays 0. doWork checks
        // for this and exits before any dispatch.
        if (connect == null) {
            logger = new ConnectLog("AppConnectDataDispatchJobService");
            return;
        }

        dependencyProvider = createDependencyProvider(connect);
        maxBatchSize = dependencyProvider.getMaxBatchSize();
        // Produces a tag like "AppConnectDataDispatchJobService-<model class>][jobId=<id>".
        logger = new ConnectTaggedLog(dependencyProvider.getLogger(),
                new StringBuilder()
                        .append("AppConnectDataDispatchJobService")
                        .append("-")
                        .append(dependencyProvider.getModelClassName())
                        .append("]")
                        .append("[jobId=")
                        .append(getId())
                        .toString());
    }

    /**
     * Creates {@link DataDispatcherDependencyProvider} for selected AppConnect instance.
     *
     * @param connect selected AppConnect instance
     * @return dependencies of provider.
     */
    public abstract DataDispatcherDependencyProvider<M, ResponseModelT> createDependencyProvider(
            final AppConnect connect);

    @Override
    public Result doWork() {

        // if fails to instantiate dependencies, returns.
        if (dependencyProvider == null) {
            logger.error("Dependency provider is null, cannot dispatch data");

            // Reports success so WorkManager does not rerun a worker that can never obtain its
            // dependencies.
            return Result.success();
        }

        logger.verbose("Dependency setup completed. Starting dispatch");

        return dispatchData(false);
    }

    /**
     * Dispatches unsent data.
     * <p>
     * If no data to dispatch found, this method will be stopped without dispatching.
     * <p>
     * When data is fetched from storage successfully, this method will determine dispatchable
     * records by validating them. If no valid data found, it will be deleted.
     * <p>
     * If there is valid data, this method will schedule them to being dispatched. If dispatch
     * is successful, dispatched data will be removed from storage.
     * If dispatch fails due to a network error, data will not be deleted. At this point,
     * dispatched job will schedule a new work to retry later by exponential backoff option.
     * <p>
     * # After a successful dispatch finishes, this method will go back to the first step to check if
     * there is any extra stored data to dispatch.
     *
     * @param isBackoffRetry {@code true} if this retry is scheduled by backoff
     */
    public final Result dispatchData(boolean isBackoffRetry) {

        // Each pass sends one batch of at most maxBatchSize records. The loop ends on empty
        // storage, all-invalid data, a missing call, a stop request, a failed dispatch or a failed
        // delete.
        do {

            List<M> fetchedData;

            // fetch data from storage
            try {
                // A failing fetch is treated like empty storage, ending the job with success.
                fetchedData = dependencyProvider.fetchDataToBeDispatched(maxBatchSize);
            } catch (final Exception e) {
                logger.error(e.toString());
                fetchedData = null;
            }

            if (fetchedData == null) {
                fetchedData = Collections.emptyList();
            }

            // validate data and get valid elements
            final List<M> validDataToDispatch = dependencyProvider
                    .getRetentionPolicy()
                    .getRetention(fetchedData);

            // return if there is no stored data
            if (CollectionUtil.isEmpty(fetchedData)) {
                logger.verbose("There is no stored data, skipped dispatch");

                return Result.success();
            }

            // if there is no valid data, delete every part of invalid fetched data permanently.
            if (CollectionUtil.isEmpty(validDataToDispatch)) {

                // A batch with no record passing retention is deleted whole, so it cannot block
                // later batches. The job reports success even when this delete fails.
                final String elements = CollectionUtil.getListElementsString(fetchedData);

                logger.debug("There is no valid data to dispatch, dispatching didn't scheduled !"
                        + "Following invalid data will be deleted from client database\n"
                        + elements);

                boolean isDeleteSuccessfull = true;

                try {
                    dependencyProvider.deleteRecords(fetchedData);
                } catch (final Exception e) {
                    logger.error("Delete records failed, ", e.toString());
                    isDeleteSuccessfull = false;
                }

                if (!isDeleteSuccessfull) {
                    logger.error("Could not delete the following invalid data from the client "
                            + "database\n" + elements);
                }

                return Result.success();
            }

            logger.verbose("Found " + validDataToDispatch.size() + " valid items to dispatch");

            // get network call for each data type
            final Call<ResponseModelT> apiCall = dependencyProvider.getApiCall(validDataToDispatch);

            if (apiCall == null) {
                logger.error("Could not construct a valid API call for dispatching, data "
                        + "dispatching skipped");

                return Result.success();
            }

            // Executes the call synchronously and blocks this worker thread until it returns.
            final AppConnectSynchronousCallBack<ResponseModelT> dispatchCall =
                    new AppConnectSynchronousCallBack<>(apiCall, logger);

            // return succes if job is cancelled or stopped
            if (isStopped()) {
                // Checked just before sending, so a stopped worker sends nothing and its records
                // stay stored.
                return Result.success();
            }

            dispatchCall.execute();

            // determine action depending on network result
            if (!dispatchCall.isSuccess()) {

                final String elements = CollectionUtil.getListElementsString(validDataToDispatch);

                final AppConnectError appConnectError = dispatchCall.getAppConnectError();

                final AppConnectRetrofitError retrofitError = dispatchCall.getRetrofitError();

                logger.error(
                        "Following data failed to dispatch due to network error: " + elements
                                + "\nAppConnectError: " + appConnectError
                                + "\nRetrofitError: " + retrofitError);

                // Only failures without an AppConnectError schedule a retry. Every other failure
                // returns success, with records kept and no follow-up job.
                final boolean failedBecauseOfNetworkingError =
                        dispatchCall.getAppConnectError() == null;

                if (failedBecauseOfNetworkingError) {
                    final int currentAttemptNumber;

                    if (isBackoffRetry) {
                        // if this job is coming from a backoff retry action, current attempt number
                        // will always greater than or equal to one. Thus make currentAttemptNumber
                        // plus one.
                        currentAttemptNumber = 2;
                    } else {
                        // Continues the chain from the input data. Initial data of 1 gives attempt
                        // 2.
                        currentAttemptNumber =
                                getInputData().getInt(INPUT_DATA_ATTEMPT_NUMBER, 1) + 1;
                    }

                    // The maximum interval comes in milliseconds and is truncated to whole
                    // seconds, e.g. 90500 ms gives 90 s.
                    final int maxSleepIntervalInSeconds = (int) TimeUnit.MILLISECONDS
                            .toSeconds(dependencyProvider.getMaxSleepInterval());

                    final double scaleFactor = dependencyProvider.getBackoffScaleFactor();

                    // The delay in seconds is min(max, base^(attempt-1) * scale), truncated to an
                    // int. With base 2, scale 5 and attempt 3 this is 20 s. With a 600 s cap,
                    // attempt 9 (1280 s) is bounded to 600. The job then waits a random 0 to
                    // delay-1 seconds.
                    final double back = dependencyProvider.getBackoffBase();

                    // prevents exceeding maximum sleep interval
                    final double backOff =
                            Math.min(maxSleepIntervalInSeconds,
                                    Math.pow(back, currentAttemptNumber - 1) * scaleFactor);

                    // calculates exponential backoff duration in seconds
                    final int backoffInterval = (int) backOff;

                    // randomizes backoff interval between 0-backoffInterval seconds
                    final int randomBackoff = random.nextInt(backoffInterval - 0) + 0;

                    final CurrentTimeProvider timeProvider = dependencyProvider.getTimeProvider();

                    // get total waiting duration
                    final int totalDelay =
                            randomBackoff + getInputData().getInt(INPUT_DATA_BACKOFF_DELAY, 0);

                    // totalDelay adds this random wait to the delay carried from earlier retries.
                    // The sum is stored for the next worker, while this retry starts after the
                    // random wait alone.
                    final long currentTime = timeProvider.getTimeInMillis();

                    final long expectedExecutionTime = currentTime + (long)
                            TimeUnit.SECONDS.toMillis(randomBackoff);

                    // Hands the attempt count and the summed delay to the next worker.
                    final Data dispatchJobData = new Data.Builder()
                            .putInt(INPUT_DATA_ATTEMPT_NUMBER, currentAttemptNumber)
                            .putInt(INPUT_DATA_BACKOFF_DELAY, totalDelay)
                            .build();

                    logger.verbose("Data dispatcher will schedule a new backoff work. "
                            + "Attempt number: "
                            + currentAttemptNumber
                            + " Start in "
                            + randomBackoff
                            + " seconds. Total backoff duration since the first job: "
                            + totalDelay);

                    // REPLACE under the service's simple class name keeps at most one pending
                    // retry per dispatcher. A newer retry replaces an older pending one.
                    final Job retryJob = new Job.Builder()
                            .setService(dependencyProvider.getDispatcherServiceClass())
                            .setUniqueWorkName(dependencyProvider.getDispatcherServiceClass()
                                    .getSimpleName())
                            .setExistingWorkPolicy(ExistingWorkPolicy.REPLACE)
                            .setExtras(dispatchJobData)
                            .setInitialDelay(randomBackoff)
                            .setConstraints(2)
                            .setBackoffExpectedStartTime(expectedExecutionTime)
                            .build();

                    dependencyProvider.getJobScheduler().schedule(retryJob, null);
                }

                // Every dispatch failure returns success. Retries happen only through the explicit
                // job above, never through WorkManager's own backoff.
                return Result.success();
            }

            // if dispatched temp data successfully, delete them permanently.
            final String elements = CollectionUtil.getListElementsString(fetchedData);

            logger.debug("Following data has been dispatched successfully and will be deleted from "
                    + "client database\n"
                    + elements);

            boolean isSuccessfullyDeleted = true;

            try {
                // Deletes every fetched record, including those retention filtered out, only after
                // the batch was sent.
                dependencyProvider.deleteRecords(fetchedData);
            } catch (final Exception e) {
                logger.error("Delete records failed, ", e.toString());
                isSuccessfullyDeleted = false;
            }

            if (!isSuccessfullyDeleted) {
                // The only failure result. The sent records stay stored.
                return Result.failure();
            }

            // query for more data to dispatch
            List<M> queryResult = null;
            try {
                // A failure here counts as no data left. If records remain, the next pass fetches
                // again with isBackoffRetry set, so a later failure starts at attempt 2.
                queryResult = dependencyProvider.fetchDataToBeDispatched(maxBatchSize);
            } catch (final Exception e) {
                logger.error(e.toString());
            }

            if (queryResult == null) {
                queryResult = Collections.emptyList();
            }

            // no more data left
            if (CollectionUtil.isEmpty(queryResult)) {
                logger.verbose("There is no stored data left, dispatching completed");

                return Result.success();
            }

            // failures of the following batches are treated as backoff retries
            isBackoffRetry = true;

            // if database has more data to dispatch, continue doing dispatch
            logger.verbose("Found " + queryResult.size() + " items. Dispatching will continue with "
                    + "another batch.");


        } while (true);
    }
}
