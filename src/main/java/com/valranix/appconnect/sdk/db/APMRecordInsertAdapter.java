/*
 * Inserts an APMRecord row from an entity, binding its id and payload in the column order of the
 * insert statement.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class APMRecordInsertAdapter extends EntityInsertionAdapter<APMRecordEntity> {
  public APMRecordInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, APMRecordEntity value) {
    // Null fields bind SQL NULL rather than failing in Java.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.payload == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.payload);
    }
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint conflict, such as a duplicate _id, fail the statement with an
    // exception.
    return "INSERT OR ABORT INTO `APMRecord` (`_id`,`PAYLOAD`) VALUES (?,?)";
  }
}
