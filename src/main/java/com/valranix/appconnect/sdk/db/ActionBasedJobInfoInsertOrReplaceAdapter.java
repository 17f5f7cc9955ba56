/*
 * Writes an ActionBasedJobInfo row with the same bindings as the plain insert adapter, but
 * replaces any existing row it conflicts with instead of failing.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedJobInfoInsertOrReplaceAdapter extends EntityInsertionAdapter<ActionBasedJobInfoEntity> {
  public ActionBasedJobInfoInsertOrReplaceAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, ActionBasedJobInfoEntity value) {
    // Parameters 1 to 4 must stay in the same order as the column list in createQuery.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.jobId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.jobId);
    }
    if (value.notificationId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.notificationId);
    }
    if (value.displayTimeInMillis == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, value.displayTimeInMillis);
    }
  }

  @Override
  public final String createQuery() {
    // OR REPLACE deletes the conflicting row, for example one with the same _id, and inserts this
    // one in its place, so that conflict raises no exception.
    return "INSERT OR REPLACE INTO `ActionBasedJobInfo` (`_id`,`JOB_ID`,`NOTIFICATION_ID`,`DISPLAY_TIME_IN_MILLIS`) VALUES (?,?,?,?)";
  }
}
