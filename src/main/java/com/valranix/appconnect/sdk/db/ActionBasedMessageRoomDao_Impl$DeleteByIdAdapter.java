/*
 * Supplies the statement that deletes one ActionBasedMessage row by its _id, binding that id from
 * an entity that arrives as a plain Object.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import dbsupport.DeleteOrUpdateAdapter;
import dbsupport.SqlStatement;

public final class ActionBasedMessageRoomDao_Impl$DeleteByIdAdapter extends DeleteOrUpdateAdapter {
    public ActionBasedMessageRoomDao_Impl$DeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `ActionBasedMessage` WHERE `_id` = ?";
    }

    @Override
    public void bind(SqlStatement stmt, Object item) {
        ActionBasedMessageEntity value = (ActionBasedMessageEntity) item;
        // A null id binds NULL, and `_id = NULL` matches no row in SQL, so an entity without an id
        // deletes nothing.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id.longValue());
        }
    }
}
