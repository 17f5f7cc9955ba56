/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.goal.db.GoalDataDBI (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (GoalDao): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.goal.db;

import com.valranix.appconnect.sdk.util.Callback;
import java.util.Date;
import java.util.List;

public interface GoalDataDBI {
    void fetchActivePayloadsForEvent(String event, Date currentTime, Callback<List<String>> callback);

    void fetchConversionEventNames(Callback<List<String>> callback);

    void insertGoal(String messageId, String conversionEvent, Date expirationDate, String attributes, Callback<Boolean> callback);

    void removeExpiredGoals(Date currentTime, Callback<Boolean> callback);
}
