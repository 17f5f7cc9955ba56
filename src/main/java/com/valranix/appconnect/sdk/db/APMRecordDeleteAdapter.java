/*
 * Deletes one APMRecord row per entity, matched by _id, with the entity's id bound as the only
 * parameter.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class APMRecordDeleteAdapter extends EntityDeletionOrUpdateAdapter<APMRecordEntity> {
  public APMRecordDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, APMRecordEntity value) {
    // A null id binds SQL NULL, and since = NULL is never true in SQL, such an entity deletes
    // nothing.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `APMRecord` WHERE `_id` = ?";
  }
}
