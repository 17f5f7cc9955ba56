/*
 * Supplies the replacing insert for ActionBasedMessage and binds an entity's three fields to it,
 * with the same null handling and column order as the abort-on-conflict insert.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import dbsupport.InsertAdapter;
import dbsupport.SqlStatement;

public final class ActionBasedMessageRoomDao_Impl$InsertOrReplaceAdapter extends InsertAdapter {
    public ActionBasedMessageRoomDao_Impl$InsertOrReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes a stored row whose _id conflicts and writes the new values in its
        // place, so saving an entity twice with the same non-null id keeps one row.
        return "INSERT OR REPLACE INTO `ActionBasedMessage` (`_id`,`MESSAGE_ID`,`MESSAGE_PAYLOAD`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SqlStatement stmt, Object item) {
        ActionBasedMessageEntity value = (ActionBasedMessageEntity) item;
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
