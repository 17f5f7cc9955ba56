/*
 * Supplies the fixed statement that removes every row of ActionBasedMessage; it has no
 * placeholders, so nothing is bound before it runs.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import dbsupport.SharedStatement;

public final class ActionBasedMessageRoomDao_Impl$DeleteAllAdapter extends SharedStatement {
    public ActionBasedMessageRoomDao_Impl$DeleteAllAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM ActionBasedMessage";
    }
}
