/*
 * Reads and writes the Events table for EventRoomDao. Inserts and entity deletes go through the
 * two adapters built once in the constructor, while deletion by id compiles a fresh statement per
 * call. Each write runs in its own transaction that is marked successful only after the statement
 * returns, so any throw rolls it back. Reads borrow a pooled RoomSQLiteQuery, map the _id and
 * PAYLOAD columns into EventEntity objects by name, and always close the cursor and return the
 * query to the pool in finally.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventRoomDao_Impl implements EventRoomDao {
    public final RoomDatabase __db;
    public final EventDeletionAdapter __deletionAdapterOfEventEntity;
    public final EventInsertionAdapter __insertionAdapterOfEventEntity;

    public EventRoomDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfEventEntity = new EventInsertionAdapter(database);
        this.__deletionAdapterOfEventEntity = new EventDeletionAdapter(database);
    }

    @Override
    public final void insert(EventEntity events) {
        // Room throws here if this blocking call is made while a suspending transaction is active
        // on the database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEventEntity.insert(events);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void insertAll(List<EventEntity> events) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All events share one transaction, so if any insert throws, for example on a
            // duplicate _id, none of the list is kept.
            this.__insertionAdapterOfEventEntity.insert(events);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteAll(EventEntity... events) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per entity; entities with a null id
            // match no row and are passed over without error.
            this.__deletionAdapterOfEventEntity.handleMultiple(events);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteById(Long[] ids) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        // EVENTS matches the `Events` table because SQLite table names are case-insensitive.
        builder.append("DELETE FROM EVENTS WHERE _id IN (");
        // one "?" placeholder per id
        StringUtil.appendPlaceholders(builder, ids.length);
        // For three ids the SQL becomes DELETE FROM EVENTS WHERE _id IN (?,?,?); a very long array
        // can exceed SQLite's limit on bound parameters and fail to compile.
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = this.__db.compileStatement(sql);
        // SQLite parameters are 1-based, so binding starts at 1 and follows array order; a null id
        // binds NULL, which matches no row.
        int index = 1;
        for (Long id : ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.longValue());
            }
            index++;
        }
        // Binding happens before the transaction opens, so the transaction covers only the delete
        // itself.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List<EventEntity> getAll(int limit) {
        Long valueOf;
        // Borrows a pooled query object sized for one argument; it has to be released in finally
        // so the pool can hand it out again.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Events LIMIT ?", 1);
        // SQLite treats a negative LIMIT as no limit and 0 as no rows, so getAll(-1) returns every
        // event and getAll(0) an empty list.
        acquire.bindLong(1, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are resolved by name once before the loop, and lookup throws if the
            // result lacks the column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "PAYLOAD");
            // Presized to the cursor's row count so the list does not regrow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                if (query.isNull(columnIndexOrThrow)) {
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                // A NULL PAYLOAD becomes a null field, not an empty string.
                arrayList.add(new EventEntity(valueOf, query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final List<EventEntity> getAll() {
        Long valueOf;
        // Same mapping as getAll(int) but with no LIMIT, so every row is loaded into memory at
        // once.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Events", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "PAYLOAD");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                if (query.isNull(columnIndexOrThrow)) {
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                arrayList.add(new EventEntity(valueOf, query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final Long getCount() {
        Long valueOf;
        // COUNT always yields exactly one row, 0 for an empty table, so the null branches below
        // only guard an unexpected cursor; rows whose _id is NULL are not counted.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM Events", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                if (query.isNull(0)) {
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(query.getLong(0));
                }
            } else {
                valueOf = null;
            }
            return valueOf;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Reports that this DAO needs no type converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
