/*
 * Inserts EventEntity values into Events, binding id to the first placeholder and payload to the
 * second; a null field is bound as SQL NULL.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventInsertionAdapter extends EntityInsertionAdapter<EventEntity> {
    public EventInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EventEntity value) {
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.id.longValue());
        }
        if (value.payload == null) {
            statement.bindNull(2);
            return;
        }
        statement.bindString(2, value.payload);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint clash, such as a duplicate _id, abort the statement and
        // throw; in the DAO that skips setTransactionSuccessful, so the whole batch rolls back.
        return "INSERT OR ABORT INTO `Events` (`_id`,`PAYLOAD`) VALUES (?,?)";
    }
}
