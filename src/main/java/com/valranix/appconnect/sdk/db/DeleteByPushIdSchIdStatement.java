/*
 * Holds the reusable delete that removes every Goal row whose PUSH_ID_SCH_ID equals the single
 * bound value; a NULL binding matches no row.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByPushIdSchIdStatement extends SharedSQLiteStatement {
    public DeleteByPushIdSchIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Goal WHERE PUSH_ID_SCH_ID = ?";
    }
}
