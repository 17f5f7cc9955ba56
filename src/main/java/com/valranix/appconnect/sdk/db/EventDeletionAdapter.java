/*
 * Deletes one Events row per entity by primary key, binding the entity's id into the single
 * placeholder of a statement that is reused across a batch.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter<EventEntity> {
    public EventDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EventEntity value) {
        // A null id binds NULL, and `_id = NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.id.longValue());
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Events` WHERE `_id` = ?";
    }
}
