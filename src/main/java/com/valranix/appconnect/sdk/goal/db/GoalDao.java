/*
 * Turns the goal data interface into background work by wrapping each request in a task object and
 * handing it to an executor. Every method packs its arguments, the shared DAO provider and the
 * caller's callback into a task and submits it. It asks the executor provider for the executor
 * again on every call. Methods return at once, and results reach the caller only through the
 * callback. This class adds no ordering between tasks, so any ordering comes from the executor
 * that is returned.
 */
package com.valranix.appconnect.sdk.goal.db;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.internal.FetchActivePayloadsTask;
import com.valranix.appconnect.sdk.internal.FetchConversionEventNamesTask;
import com.valranix.appconnect.sdk.internal.InsertGoalTask;
import com.valranix.appconnect.sdk.internal.RemoveExpiredGoalsTask;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;
import java.util.List;

public class GoalDao implements GoalDataDBI {

    /**
     * Passed into every task so the task can reach the database access objects; this class never
     * uses it directly.
     */
    public final DaoProvider daoProvider;
    /**
     * Queried on each call rather than cached, so a task always goes to whatever executor the
     * provider returns at that moment.
     */
    public final DatabaseExecutorProvider executorProvider;

    public GoalDao(final DaoProvider daoProvider,
                   final DatabaseExecutorProvider executorProvider) {
        this.daoProvider = daoProvider;
        this.executorProvider = executorProvider;
    }


    @Override
    public void fetchActivePayloadsForEvent(final String event,
                                            final Date currentTime,
                                            final Callback<List<String>> callback) {
        // The current time comes from the caller, so the task that decides which payloads are
        // active uses the caller's clock and not one it reads itself.
        executorProvider.getExecutor()
                .submitTask(new FetchActivePayloadsTask(daoProvider
                        , callback
                        , event
                        , currentTime));
    }

    @Override
    public void fetchConversionEventNames(Callback<List<String>> callback) {
        executorProvider.getExecutor()
                .submitTask(new FetchConversionEventNamesTask(daoProvider,
                        callback));
    }

    /**
     * Success or failure of the insert is reported only through the Boolean callback; nothing is
     * returned or thrown here.
     */
    @Override
    public void insertGoal(final String messageId,
                           final String conversionEvent,
                           final Date expirationDate,
                           final String attributes,
                           final Callback<Boolean> callback) {
        executorProvider.getExecutor()
                .submitTask(new InsertGoalTask(daoProvider
                        , callback
                        , messageId
                        , conversionEvent
                        , expirationDate
                        , attributes));
    }

    /**
     * The cutoff is the caller's current time, so the caller decides which goals count as expired.
     */
    @Override
    public void removeExpiredGoals(final Date currentTime,
                                   final Callback<Boolean> callback) {
        executorProvider.getExecutor()
                .submitTask(new RemoveExpiredGoalsTask(daoProvider
                        , callback
                        , currentTime));
    }
}
