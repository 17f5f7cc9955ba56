/*
 * Schedules jobs through WorkManager for one AppConnect instance. schedule hands each job to a
 * background thread shared by all instances. For immediate jobs that thread may first cancel a
 * pending backoff run. It then enqueues unique one-time or periodic work under the job's name plus
 * the instance id, records any backoff start time, and waits for the enqueue before calling back.
 * Backoff start times live in a per-scheduler map keyed by work id: postBackoffExpectedStartTime
 * fills it and cancelBackoffWorkIfSafe reads it.
 */
package com.valranix.appconnect.sdk.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.BackoffWorkRunnable;
import com.valranix.appconnect.sdk.internal.OneTimeWorkRequestFactory;
import com.valranix.appconnect.sdk.internal.PeriodicWorkRequestFactory;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkManagerJobScheduler implements AppConnectJobScheduler {
    /**
     * Static clock shared by all instances, read only when deciding whether a backoff run is far
     * enough off to cancel.
     */
    public static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();
    /**
     * Maps request ids to the absolute time in milliseconds when their backoff run is expected;
     * entries are added when a job carries a start time and removed here only after a successful
     * cancel.
     */
    public final HashMap backoffExpectedStartTimes = new HashMap();
    public final String instanceId;
    public final Logger logger;
    public final WorkManager workManager;
    public static final String TAG = "WorkManagerJobScheduler";
    public static final String KEY_INSTANCE_ID = TAG + ".APPCONNECT_INSTANCE_ID";
    /**
     * Both the executor and the handler are created lazily under the class lock on first use, then
     * shared by every scheduler instance.
     */
    public static ExecutorService executor = null;
    public static Handler handler = null;

    public WorkManagerJobScheduler(String instanceId) {
        this.instanceId = instanceId;
        // Uses the registered instance's logger when there is one; otherwise it falls back to a
        // local log tagged with TAG and records the missing id.
        AppConnect instance = AppConnectHolder.getInstance(instanceId);
        if (instance != null) {
            this.logger = instance.getLogger();
        } else {
            this.logger = new ConnectLog(TAG);
            this.logger.error("Could not get AppConnect instance with the instanceId: " + instanceId);
        }
        this.workManager = WorkManager.getInstance(ApplicationContextProvider.getInstance().getApplication());
    }

    @Override
    public final void cancelByTag(String tag) {
        this.workManager.cancelAllWorkByTag(tag);
    }

    @Override
    public final void cancelByUniqueName(String uniqueName) {
        this.workManager.cancelUniqueWork(uniqueName);
    }

    @Override
    public final void schedule(final Job job, final Callback<UUID> callback) {
        // A single-thread executor shared by all schedulers means jobs are enqueued one at a time,
        // in the order schedule was called, off the caller's thread.
        synchronized (WorkManagerJobScheduler.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                Operation operation;
                WorkRequest request;
                // Appending the instance id keeps unique work names apart between instances, for
                // example name dispatch with instance a1 gives dispatcha1.
                String uniqueWorkName = job.getUniqueWorkName() + WorkManagerJobScheduler.this.instanceId;
                if (job.isImmediate()) {
                    WorkManagerJobScheduler.this.logger.debug("Immediate dispatch request received, any active backoff will be cancelled if safe");
                    // This runs before the enqueue, so the check sees only the work that existed
                    // before this job was added.
                    cancelBackoffWorkIfSafe(WorkManagerJobScheduler.this, uniqueWorkName);
                }
                if (job.isPeriodic()) {
                    PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequestFactory(job, WorkManagerJobScheduler.this.instanceId).build();
                    operation = WorkManagerJobScheduler.this.workManager.enqueueUniquePeriodicWork(uniqueWorkName, toPeriodicWorkPolicy(WorkManagerJobScheduler.this, job), periodicWorkRequest);
                    request = periodicWorkRequest;
                } else {
                    OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequestFactory(job, WorkManagerJobScheduler.this.instanceId).build();
                    operation = WorkManagerJobScheduler.this.workManager.enqueueUniqueWork(uniqueWorkName, resolveExistingWorkPolicy(WorkManagerJobScheduler.this, job), oneTimeWorkRequest);
                    request = oneTimeWorkRequest;
                }
                UUID id = request.getId();
                // A value of -1 marks a job with no backoff; any other value is recorded against
                // the new request id before the wait on the enqueue.
                long backoffExpectedStartTime = job.getBackoffExpectedStartTime();
                if (backoffExpectedStartTime != -1) {
                    postBackoffExpectedStartTime(WorkManagerJobScheduler.this, id, backoffExpectedStartTime);
                }
                try {
                    // Blocks this executor thread until WorkManager finishes the enqueue. The
                    // callback then runs on that thread with the request id, or with null if the
                    // enqueue failed or the wait was interrupted.
                    operation.getResult().get();
                    if (callback != null) {
                        callback.onComplete(id);
                    }
                } catch (ExecutionException | InterruptedException e) {
                    WorkManagerJobScheduler.this.logger.error("Failed to enqueue dispatch work", e);
                    if (callback != null) {
                        callback.onComplete(null);
                    }
                }
            }
        });
    }

    // Cancels the first tracked backoff work of the unique work, but only while its start is far enough away.
    public static void cancelBackoffWorkIfSafe(WorkManagerJobScheduler scheduler, String uniqueWorkName) {
        try {
            // Blocks until WorkManager returns the infos for each work under the unique name.
            Iterator<WorkInfo> iterator = scheduler.workManager.getWorkInfosForUniqueWork(uniqueWorkName).get().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                // Works without a recorded start time are skipped; the first one that has a
                // recorded time decides the outcome.
                UUID id = iterator.next().getId();
                Long expectedStartTime = (Long) scheduler.backoffExpectedStartTimes.get(id);
                if (expectedStartTime != null) {
                    // Time left before the backoff run. For example, expected 10,000 ms with now
                    // at 7,000 ms leaves 3,000, which exceeds 2048, so the work is cancelled; now
                    // at 8,500 leaves 1,500, so the work is kept.
                    long timeInMillis = expectedStartTime.longValue() - timeProvider.getTimeInMillis();
                    if (timeInMillis > 2048) {
                        scheduler.workManager.cancelWorkById(id).getResult().get();
                        // The entry is dropped only after the cancel completes; a failed cancel
                        // goes to the catch and the entry stays.
                        scheduler.backoffExpectedStartTimes.remove(id);
                        scheduler.logger.debug("Scheduled backoff work is cancelled for immediate dispatch");
                        return;
                    }
                    scheduler.logger.debug("Scheduled backoff work is not safe to cancel, skipping cancellation for immediate dispatch");
                    return;
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            scheduler.logger.error("Error occurred while attempting to cancel backoff work", e);
        }
    }

    public static void postBackoffExpectedStartTime(WorkManagerJobScheduler scheduler, UUID uuid, long expectedStartTime) {
        // The entry is stored on the calling thread before the runnable is posted.
        scheduler.backoffExpectedStartTimes.put(uuid, Long.valueOf(expectedStartTime));
        synchronized (WorkManagerJobScheduler.class) {
            if (handler == null) {
                // The handler is bound to the main looper, so BackoffWorkRunnable runs on the main
                // thread.
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(new BackoffWorkRunnable(scheduler, uuid));
    }

    // A REPLACE policy becomes APPEND while a work with the same tag is running.
    public static ExistingWorkPolicy resolveExistingWorkPolicy(WorkManagerJobScheduler scheduler, Job job) {
        ExistingWorkPolicy existingWorkPolicy = job.getExistingWorkPolicy();
        String tag = job.getUniqueWorkName() + scheduler.instanceId;
        // Only REPLACE is ever changed; KEEP, APPEND and other policies are returned as they are.
        if (existingWorkPolicy == ExistingWorkPolicy.REPLACE) {
            boolean hasRunningWork = false;
            try {
                Iterator<WorkInfo> iterator = scheduler.workManager.getWorkInfosByTag(tag).get().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (iterator.next().getState() == WorkInfo.State.RUNNING) {
                        hasRunningWork = true;
                        break;
                    }
                }
            } catch (Throwable ignored) {
                // Any failure is treated as no running work.
            }
            if (hasRunningWork) {
                scheduler.logger.verbose("WorkManager job with [" + tag + "] tag, existing work policy from replace to append");
                return ExistingWorkPolicy.APPEND;
            }
        }
        return existingWorkPolicy;
    }

    public static ExistingPeriodicWorkPolicy toPeriodicWorkPolicy(WorkManagerJobScheduler scheduler, Job job) {
        // Only KEEP stays KEEP; REPLACE, APPEND and any other one-time policy become periodic
        // REPLACE.
        return job.getExistingWorkPolicy() == ExistingWorkPolicy.KEEP ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE;
    }
}
