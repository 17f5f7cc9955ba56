/*
 * Inserts an ActionBasedJobInfo row, binding id, job id, notification id and display time in that
 * order to match the statement's column list.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedJobInfoInsertAdapter extends EntityInsertionAdapter<ActionBasedJobInfoEntity> {
  public ActionBasedJobInfoInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, ActionBasedJobInfoEntity value) {
    // Each null field binds SQL NULL, so an entity whose id is still null is passed to the
    // database with a NULL _id.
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
    // OR ABORT throws on a constraint conflict instead of overwriting; inside the DAO's
    // transaction, that rolls back every row the call has already written.
    return "INSERT OR ABORT INTO `ActionBasedJobInfo` (`_id`,`JOB_ID`,`NOTIFICATION_ID`,`DISPLAY_TIME_IN_MILLIS`) VALUES (?,?,?,?)";
  }
}
