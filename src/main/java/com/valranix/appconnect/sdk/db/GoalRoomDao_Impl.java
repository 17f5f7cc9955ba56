/*
 * Reads and writes the Goal table for GoalRoomDao. Inserts and entity deletes go through the
 * adapters built in the constructor; the delete by pushIdSchId and the expiry delete reuse two
 * shared statements that are acquired, bound, run and released per call. Each write runs in its
 * own transaction that commits only if the statement returns. Reads borrow a pooled
 * RoomSQLiteQuery, turn EXPIRATION_DATE back into a Date through DatabaseTypeConverters, build
 * each GoalEntity from four columns and then set its id, and close the cursor and release the
 * query in finally.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GoalRoomDao_Impl implements GoalRoomDao {
    public final RoomDatabase __db;
    public final GoalDeletionAdapter __deletionAdapterOfGoalEntity;
    public final GoalInsertionAdapter __insertionAdapterOfGoalEntity;
    /**
     * Shared statements compile their SQL once on first acquire and are reused on later calls.
     */
    public final DeleteByPushIdSchIdStatement __preparedStmtOfDeleteByPushIdSchId;
    public final DeleteExpiredGoalsStatement __preparedStmtOfDeleteExpiredGoals;

    public GoalRoomDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfGoalEntity = new GoalInsertionAdapter(database);
        this.__deletionAdapterOfGoalEntity = new GoalDeletionAdapter(database);
        this.__preparedStmtOfDeleteByPushIdSchId = new DeleteByPushIdSchIdStatement(database);
        this.__preparedStmtOfDeleteExpiredGoals = new DeleteExpiredGoalsStatement(database);
    }

    @Override
    public final void insertAll(List<GoalEntity> goals) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a single failure leaves none of
            // the goals stored.
            this.__insertionAdapterOfGoalEntity.insert(goals);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void delete(GoalEntity goal) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows removed, which this method discards; a goal with a
            // null id removes nothing.
            this.__deletionAdapterOfGoalEntity.handle(goal);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteAll(List<GoalEntity> goals) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the delete once per goal inside one transaction, so either all matching rows go
            // or, on a throw, none do.
            this.__deletionAdapterOfGoalEntity.handleMultiple(goals);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteByPushIdSchId(String pushDeliveryIdSchId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if it is already in use;
        // it must go back through release.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByPushIdSchId.acquire();
        // A null key binds NULL, and `= NULL` never matches, so nothing is deleted.
        if (pushDeliveryIdSchId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pushDeliveryIdSchId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, even when the delete throws, so the next caller can
            // reuse the compiled statement.
            this.__preparedStmtOfDeleteByPushIdSchId.release(acquire);
        }
    }

    @Override
    public final void deleteExpiredGoals(Date value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteExpiredGoals.acquire();
        // Converted the same way stored dates are, so the strict less-than compares like values;
        // if the converter yields null, the NULL binding deletes nothing.
        Long dateToTimestamp = DatabaseTypeConverters.dateToTimestamp(value);
        if (dateToTimestamp == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, dateToTimestamp.longValue());
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returned in finally so a failed delete does not keep the shared statement checked
            // out.
            this.__preparedStmtOfDeleteExpiredGoals.release(acquire);
        }
    }

    @Override
    public final List<GoalEntity> getAll() {
        Long l;
        // No arguments, so the pooled query is acquired with zero bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Goal", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "PUSH_ID_SCH_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "CONVERSION_EVENT");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "EXPIRATION_DATE");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PAYLOAD");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // PAYLOAD defaults to null and is read only when the column is not NULL.
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (query.isNull(columnIndexOrThrow4)) {
                    l = null;
                } else {
                    l = Long.valueOf(query.getLong(columnIndexOrThrow4));
                }
                // A NULL column gives a null Long, which is passed to the converter unchanged.
                Date fromTimestamp = DatabaseTypeConverters.fromTimestamp(l);
                if (!query.isNull(columnIndexOrThrow5)) {
                    str = query.getString(columnIndexOrThrow5);
                }
                // The constructor takes no id, so the id is set on the object right after it is
                // built.
                GoalEntity goalEntity = new GoalEntity(string, string2, fromTimestamp, str);
                if (query.isNull(columnIndexOrThrow)) {
                    goalEntity.id = null;
                } else {
                    goalEntity.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                arrayList.add(goalEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final List<GoalEntity> getPayloadForEventNamesQuery(String eventName, Date expirationDate) {
        Long l;
        // The date bound here must be on the same scale as stored values, so it too goes through
        // DatabaseTypeConverters.dateToTimestamp below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Goal WHERE CONVERSION_EVENT = ? AND expiration_date > ?", 2);
        // A null event name binds NULL, and `CONVERSION_EVENT = NULL` never matches, so the result
        // is an empty list.
        if (eventName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, eventName);
        }
        // The comparison is strict: if the date converts to 1000, a goal stored with 1000 is not
        // returned here and is also not removed by deleteExpiredGoals with the same date, since
        // that uses less-than.
        Long dateToTimestamp = DatabaseTypeConverters.dateToTimestamp(expirationDate);
        if (dateToTimestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, dateToTimestamp.longValue());
        }
        // Arguments are bound before this check, but the cursor is only opened after it.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "PUSH_ID_SCH_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "CONVERSION_EVENT");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "EXPIRATION_DATE");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PAYLOAD");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (query.isNull(columnIndexOrThrow4)) {
                    l = null;
                } else {
                    l = Long.valueOf(query.getLong(columnIndexOrThrow4));
                }
                Date fromTimestamp = DatabaseTypeConverters.fromTimestamp(l);
                if (!query.isNull(columnIndexOrThrow5)) {
                    str = query.getString(columnIndexOrThrow5);
                }
                // Same construction as getAll: four fields through the constructor, then the id
                // assigned separately.
                GoalEntity goalEntity = new GoalEntity(string, string2, fromTimestamp, str);
                if (query.isNull(columnIndexOrThrow)) {
                    goalEntity.id = null;
                } else {
                    goalEntity.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                arrayList.add(goalEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void insert(GoalEntity goal) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGoalEntity.insert(goal);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Reports that this DAO needs no type converter classes; dates are converted by direct calls
     * to DatabaseTypeConverters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
