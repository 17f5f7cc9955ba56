/*
 * Deletes one Inbox row by primary key: bind puts the entity's id into the single placeholder, and
 * a null id binds NULL, which matches no row because `_id = NULL` is never true.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import o.getVerticalMargins;
import o.makeLayout;

public final class InboxEntityDeletionAdapter extends makeLayout {
  public InboxEntityDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `Inbox` WHERE `_id` = ?";
  }

  @Override
  public void bind(getVerticalMargins statement, final Object item) {
    final InboxEntity entity = (InboxEntity) item;
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
  }
}
