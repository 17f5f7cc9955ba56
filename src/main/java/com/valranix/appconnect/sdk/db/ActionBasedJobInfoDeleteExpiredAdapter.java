/*
 * Holds a reusable delete for rows whose DISPLAY_TIME_IN_MILLIS is below a bound time: with 1000
 * bound, a row at 999 is removed and a row at 1000 is kept.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ActionBasedJobInfoDeleteExpiredAdapter extends SharedSQLiteStatement {
  public ActionBasedJobInfoDeleteExpiredAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM ActionBasedJobInfo WHERE DISPLAY_TIME_IN_MILLIS < ?";
    return _query;
  }
}
