/*
 * Implements the action-based notification storage interface by wrapping each call in a task
 * object and submitting it to an executor instead of touching the database on the caller's thread.
 * Job-info work (inserting, listing, and deleting by job id, by message ids or by time) goes to
 * the job executor. Message work goes to the message executor, so the two kinds run on separate
 * queues. Every task receives the shared DaoProvider and, except for job insertion, the caller's
 * callback, which is where results arrive; the methods themselves return nothing.
 */
package com.valranix.appconnect.sdk.actionbased.dao;

import com.valranix.appconnect.sdk.actionbased.ActionBasedJobInfo;
import com.valranix.appconnect.sdk.actionbased.ActionBasedMessage;
import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.internal.DeleteJobInfoByJobIdTask;
import com.valranix.appconnect.sdk.internal.DeleteJobInfoByPushMessageIdTask;
import com.valranix.appconnect.sdk.internal.DeleteJobInfoRecordsTask;
import com.valranix.appconnect.sdk.internal.DeleteMessagesTask;
import com.valranix.appconnect.sdk.internal.GetJobsTask;
import com.valranix.appconnect.sdk.internal.GetMessageTask;
import com.valranix.appconnect.sdk.internal.InsertJobTask;
import com.valranix.appconnect.sdk.internal.InsertMessageTask;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

public class ActionBasedDao
        implements
        ActionBasedNotificationDBI {

    /**
     * Handed to every task created here; the tasks use it to reach the data access objects.
     */
    public final DaoProvider daoProvider;

    /**
     * Queried for an executor on every message call rather than caching one executor in this
     * class.
     */
    public final DatabaseExecutorProvider messageExecutorProvider;

    /**
     * Queried for an executor on every job-info call; message operations never use it.
     */
    public final DatabaseExecutorProvider jobExecutorProvider;

    public ActionBasedDao(final DaoProvider daoProvider,
                          final DatabaseExecutorProvider messageExecutorProvider,
                          final DatabaseExecutorProvider jobExecutorProvider) {
        this.daoProvider = daoProvider;
        this.messageExecutorProvider = messageExecutorProvider;
        this.jobExecutorProvider = jobExecutorProvider;
    }

    @Override
    public void deleteJobInfoByJobId(final String jobId,
                                     final Callback<Boolean> callback) {
        // Only enqueues the work; when and on which thread the callback fires depends on the task
        // and the executor.
        jobExecutorProvider.getExecutor().submitTask(new DeleteJobInfoByJobIdTask(daoProvider,
                                                        callback,
                                                        jobId));
    }

    @Override
    public void deleteJobInfoByPushMessageId(final List<String> messageIds,
                                             final Callback<Boolean> callback) {
        // The whole list of message ids goes to a single task, so one callback reports for all of
        // them.
        jobExecutorProvider.getExecutor().submitTask(new DeleteJobInfoByPushMessageIdTask(daoProvider,
                                                        callback,
                                                        messageIds));
    }

    @Override
    public void deleteJobInfoRecords(final long currentTime,
                                     final Callback<Boolean> callback) {
        // currentTime is passed to the task unchanged, and the task decides which records it is
        // compared against.
        jobExecutorProvider.getExecutor().submitTask(new DeleteJobInfoRecordsTask(daoProvider,
                                                        callback,
                                                        currentTime));
    }

    @Override
    public void deleteMessages(final Callback<Boolean> callback) {
        // Takes no filter, so the task gets only the provider and the callback.
        messageExecutorProvider.getExecutor().submitTask(new DeleteMessagesTask(daoProvider,
                                                            callback));
    }

    @Override
    public void getJobs(final String notificationId,
                        final Callback<List<ActionBasedJobInfo>> callback) {
        // Uses the same GetJobsTask as the unfiltered overload; the non-null notification id is
        // the only difference.
        jobExecutorProvider.getExecutor().submitTask(new GetJobsTask(daoProvider,
                                                        callback,
                                                        notificationId));
    }

    @Override
    public void getMessage(final String notificationId,
                           final Callback<List<ActionBasedMessage>> callback) {
        messageExecutorProvider.getExecutor().submitTask(new GetMessageTask(daoProvider,
                                                            callback,
                                                            notificationId));
    }

    @Override
    public void getJobs(final Callback<List<ActionBasedJobInfo>> callback) {
        // Passing null where the other overload passes a notification id is what separates the two
        // calls; how null is treated is up to GetJobsTask.
        jobExecutorProvider.getExecutor().submitTask(new GetJobsTask(daoProvider,
                                                        callback,
                                                        null));
    }

    @Override
    public void insertJob(final ActionBasedJobInfo jobInfo) {
        // No callback is given, so the caller gets no result or completion signal for a job
        // insert.
        jobExecutorProvider.getExecutor().submitTask(new InsertJobTask(daoProvider,
                                                        jobInfo));
    }

    @Override
    public void insertMessage(final ActionBasedMessage message,
                              final Callback<Boolean> callback) {
        // Unlike insertJob, a message insert reports its outcome through the callback.
        messageExecutorProvider.getExecutor().submitTask(new InsertMessageTask(daoProvider,
                                                            callback,
                                                            message));
    }

}
