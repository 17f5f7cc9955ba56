/*
 * Holds a reusable delete statement that removes every ActionBasedJobInfo row with a given JOB_ID;
 * the caller binds that id as parameter 1.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ActionBasedJobInfoDeleteByJobIdAdapter extends SharedSQLiteStatement {
  public ActionBasedJobInfoDeleteByJobIdAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM ActionBasedJobInfo WHERE JOB_ID = ?";
    return _query;
  }
}
