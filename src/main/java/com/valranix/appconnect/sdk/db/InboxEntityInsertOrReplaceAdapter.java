/*
 * Writes an InboxEntity into Inbox with INSERT OR REPLACE, so a row that clashes on a unique or
 * primary key is replaced instead of making the statement fail. bind fills the eight placeholders
 * in the same order as the column list. Each null field becomes SQL NULL, and both dates pass
 * through DatabaseTypeConverters.dateToTimestamp before binding.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import o.getVerticalMargins;
import o.setOnStateDescriptionOnRAndAbove;

public final class InboxEntityInsertOrReplaceAdapter extends setOnStateDescriptionOnRAndAbove {
  public InboxEntityInsertOrReplaceAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The column order here fixes the placeholder positions that bind uses: _id is position 1 and
    // STATUS is position 8.
    return "INSERT OR REPLACE INTO `Inbox` (`_id`,`INBOX_ID`,`TYPE`,`RECEIVED_DATE`,`EXPIRATION_DATE`,`CUSTOMER_ID`,`PAYLOAD`,`STATUS`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(getVerticalMargins statement, final Object item) {
    final InboxEntity entity = (InboxEntity) item;
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
    if (entity.inboxId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.inboxId);
    }
    if (entity.type == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.type);
    }
    // dateToTimestamp returns a nullable Long, so it is checked before bindLong; this avoids
    // unboxing null and stores NULL instead.
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(entity.receivedDate);
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    final Long _tmp_1 = DatabaseTypeConverters.dateToTimestamp(entity.expirationDate);
    if (_tmp_1 == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmp_1);
    }
    if (entity.customerId == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.customerId);
    }
    if (entity.payload == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.payload);
    }
    if (entity.status == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.status);
    }
  }
}
