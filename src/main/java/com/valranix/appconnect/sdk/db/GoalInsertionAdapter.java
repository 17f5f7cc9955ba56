/*
 * Inserts GoalEntity values into Goal, binding id, pushIdSchId, conversionEvent, expirationDate
 * and payload to placeholders 1 to 5 in that order, with any null field bound as SQL NULL.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GoalInsertionAdapter extends EntityInsertionAdapter<GoalEntity> {
    public GoalInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GoalEntity value) {
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.id.longValue());
        }
        if (value.pushIdSchId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.pushIdSchId);
        }
        if (value.conversionEvent == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.conversionEvent);
        }
        // The date is stored as the Long from DatabaseTypeConverters.dateToTimestamp;
        // GoalRoomDao_Impl converts its query dates with the same method, so stored and compared
        // values stay on one scale.
        Long dateToTimestamp = DatabaseTypeConverters.dateToTimestamp(value.expirationDate);
        if (dateToTimestamp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, dateToTimestamp.longValue());
        }
        if (value.payload == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.payload);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint clash, such as a duplicate _id, throw, which rolls back the
        // whole DAO transaction around the batch.
        return "INSERT OR ABORT INTO `Goal` (`_id`,`PUSH_ID_SCH_ID`,`CONVERSION_EVENT`,`EXPIRATION_DATE`,`PAYLOAD`) VALUES (?,?,?,?,?)";
    }
}
