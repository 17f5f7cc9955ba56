package com.valranix.appconnect.sdk.core.event;

import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

/**
 * Generic implementation that handles AppConnect event and other generic model dispatching.
 *
 * @param <T>  Type of model that this class will work with.
 * @param <RM> Type of the API response model which will be used when receiving the API calls.
 */
public final class DataDispatcher<T, RM extends BaseResponseModel>
    implements AppConnectDataDispatcher {

    /**
     * Tagged log instance for logging.
     */
    public final ConnectTaggedLog taggedLog;

    /**
     * Dependency provider implementation to provide dependencies for the DataDispatcher.
     */
    public final DataDispatcherDependencyProvider<T, RM> dependencyProvider;

    /**
     * Public constructor for initializing the DataDispatcher.
     *
     * @param dependencyProvider A dependency provider implementation to provide dependencies for the DataDispatcher.
     */
    public DataDispatcher(final DataDispatcherDependencyProvider<T, RM> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
        // The log tag is the model class name, so log lines from dispatchers for different model
        // types can be told apart.
        taggedLog = new ConnectTaggedLog(dependencyProvider.getLogger(), dependencyProvider.getModelClassName());
    }

    /**
     * Schedules a data dispatch work if there are at least the minimum number of records in the
     * database. Check {@link DataDispatcherDependencyProvider#getMinBatchSize()}
     */
    @Override
    public final void heuristicCheckForDispatch() {
        taggedLog.verbose("Received a heuristic check signal");

        // At most getMaxBatchSize records are fetched, so the count never exceeds the maximum.
        // Example: with min 10 and max 50, 7 records skip the dispatch and 60 records count as 50
        // and schedule one. If min is greater than max, this check never schedules.
        dependencyProvider.getDatabase()
            .getTopRecords(eventModels -> {
                // A null result and an empty result both count as zero records.
                final int totalDataInDB = CollectionUtil.isEmpty(eventModels) ? 0 : eventModels.size();

                if (totalDataInDB < dependencyProvider.getMinBatchSize()) {
                    taggedLog.verbose("Not enough data to schedule a dispatch work. minBatchSize: "
                        + dependencyProvider.getMinBatchSize()
                        + " current: " + totalDataInDB);
                    return;
                }

                taggedLog.verbose("Data dispatch work will be scheduled if necessary. itemCount: "
                    + eventModels.size()
                    + " minBatchSize: " + dependencyProvider.getMinBatchSize());

                scheduleDispatch(false);
            }, dependencyProvider.getMaxBatchSize());
    }

    /**
     * Schedules a data dispatch work if there are records saved in the database.
     * If there are no registries in the database, nothing is scheduled.
     */
    @Override
    public final void softImmediateDispatch() {
        taggedLog.verbose("Received soft immediate dispatch check signal");

        // Unlike the heuristic check, the minimum batch size is ignored here. A single stored
        // record is enough to schedule.
        dependencyProvider.getDatabase()
            .getTopRecords(eventModels -> {
                final boolean dataExistsInDB = !CollectionUtil.isEmpty(eventModels);

                if (dataExistsInDB) {
                    taggedLog.verbose(
                        "Data dispatch work will be scheduled if necessary."
                            + " data itemCount:" + eventModels.size()
                    );

                    scheduleDispatch(false);
                } else {
                    taggedLog.verbose("Skipping to schedule a data dispatch work, no stored events.");
                }
            }, dependencyProvider.getMaxBatchSize());
    }

    /**
     * Schedules an immediate data dispatch work.
     */
    @Override
    public final void tryDispatchImmediately() {
        taggedLog.verbose("Received an immediate dispatch signal");
        // The database is not checked, so this schedules work even when nothing is stored.
        scheduleDispatch(true);
    }

    public final void scheduleDispatch(final boolean immediate) {
        // The work name is the service's simple class name and the policy is KEEP. Repeated
        // signals therefore map to one unique work name, and dispatchers whose service classes
        // share a simple name share that name too.
        final Job job = new Job.Builder()
            .setService(dependencyProvider.getDispatcherServiceClass())
            .setUniqueWorkName(dependencyProvider.getDispatcherServiceClass().getSimpleName())
            .setExistingWorkPolicy(ExistingWorkPolicy.KEEP)
            .setExtras(AppConnectDataDispatchJobService.createInitialInputData())
            .setConstraints(2)
            .setImmediate(immediate)
            .build();

        dependencyProvider.getJobScheduler().schedule(job, null);
    }
}
