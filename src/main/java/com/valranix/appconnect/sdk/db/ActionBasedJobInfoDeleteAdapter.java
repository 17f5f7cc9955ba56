/*
 * Deletes one ActionBasedJobInfo row per entity, matched by its _id, which is the only value
 * bound.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedJobInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<ActionBasedJobInfoEntity> {
  public ActionBasedJobInfoDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, ActionBasedJobInfoEntity value) {
    // An entity with a null id binds NULL and so matches no row; entities read back by the DAO
    // carry the id taken from the _id column.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ActionBasedJobInfo` WHERE `_id` = ?";
  }
}
