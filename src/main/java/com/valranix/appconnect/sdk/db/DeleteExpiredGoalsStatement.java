/*
 * Holds the reusable delete that removes Goal rows whose expiration_date is strictly below the
 * bound value; rows equal to it, or with a NULL date, are kept.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteExpiredGoalsStatement extends SharedSQLiteStatement {
    public DeleteExpiredGoalsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Goal WHERE expiration_date < ?";
    }
}
