/*
 * Supplies the abort-on-conflict insert for ActionBasedMessage and binds an entity's three fields
 * to it, the entity arriving as a plain Object.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import dbsupport.InsertAdapter;
import dbsupport.SqlStatement;

public final class ActionBasedMessageRoomDao_Impl$InsertOrAbortAdapter extends InsertAdapter {
    public ActionBasedMessageRoomDao_Impl$InsertOrAbortAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes SQLite stop this statement with an error when the _id already exists,
        // leaving the stored row unchanged.
        return "INSERT OR ABORT INTO `ActionBasedMessage` (`_id`,`MESSAGE_ID`,`MESSAGE_PAYLOAD`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SqlStatement stmt, Object item) {
        ActionBasedMessageEntity value = (ActionBasedMessageEntity) item;
        // Null fields bind NULL instead of being skipped, keeping positions 1 to 3 aligned with
        // _id, MESSAGE_ID and MESSAGE_PAYLOAD.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id.longValue());
        }
        if (value.messageId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.messageId);
        }
        if (value.messagePayload == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.messagePayload);
        }
    }
}
