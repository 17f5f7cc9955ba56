/*
 * Implements InboxRoomDao over a single RoomDatabase. Writes go through four statement adapters
 * that are built in the constructor and share that database, while reads build their SQL here, run
 * it through a cursor and map each row into an InboxEntity. Every write first asserts it is not
 * inside a suspending transaction. It then runs between beginTransaction and endTransaction and
 * marks success only after the work returns, so an exception leaves the transaction unmarked and
 * its changes uncommitted. Reads close their cursor in a finally block, and IN-clause queries size
 * their placeholders from the input list before binding each element in order.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import o.ensureMenuView;
import o.getVerticalMargins;
import o.setThumbDrawable;
import o.setThumbTintList;
import o.setTrackTintList;
import o.toggle;

public final class InboxRoomDao_Impl implements InboxRoomDao {
  /**
   * Shared by every method and by all four adapters; each method calls
   * assertNotSuspendingTransaction on it before touching the database.
   */
  public final RoomDatabase __db;

  public final InboxEntityInsertionAdapter __insertionAdapterOfInboxEntity;

  public final InboxEntityInsertOrReplaceAdapter __insertOrReplaceAdapterOfInboxEntity;

  public final InboxEntityDeletionAdapter __deletionAdapterOfInboxEntity;

  public final InboxEntityUpdateAdapter __updateAdapterOfInboxEntity;

  /**
   * Each adapter is created once here against the same database and held in a final field for the
   * DAO's lifetime.
   */
  public InboxRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxEntity = new InboxEntityInsertionAdapter(__db);
    this.__insertOrReplaceAdapterOfInboxEntity = new InboxEntityInsertOrReplaceAdapter(__db);
    this.__deletionAdapterOfInboxEntity = new InboxEntityDeletionAdapter(__db);
    this.__updateAdapterOfInboxEntity = new InboxEntityUpdateAdapter(__db);
  }

  /**
   * Inserts the whole list in one transaction. If any item fails, for example on an OR ABORT key
   * conflict, the exception skips setTransactionSuccessful, and endTransaction then leaves the
   * earlier items from the same list uncommitted.
   */
  @Override
  public void insertAll(final List<InboxEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInboxEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the long produced by insertAndReturnId only after the transaction is marked
   * successful; the finally block still ends the transaction before the value reaches the caller.
   */
  @Override
  public long insertOrReplace(final InboxEntity inboxEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertOrReplaceAdapterOfInboxEntity.insertAndReturnId(inboxEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows are written in one transaction, so a failure partway leaves none of them committed;
   * the array from insertAndReturnIdsArray is returned as is.
   */
  @Override
  public long[] insertOrReplace(final List<InboxEntity> inboxEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertOrReplaceAdapterOfInboxEntity.insertAndReturnIdsArray(inboxEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete-by-_id adapter over the given entities in one transaction; an entity with a
   * null id matches no row and deletes nothing.
   */
  @Override
  public void deleteAll(final InboxEntity... inboxEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInboxEntity.handleMultiple(inboxEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The helper receives the list size, and the loop below binds exactly that many arguments at
   * positions 1..n, so the SQL must hold one placeholder per element. For example, [5, 9] deletes
   * rows 5 and 9.
   */
  @Override
  public void deleteById(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = toggle.IconCompatParcelizer();
    _stringBuilder.append("DELETE FROM Inbox WHERE _id IN (");
    final int _inputSize = ids.size();
    toggle.RemoteActionCompatParcelizer(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final getVerticalMargins _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, and `_id IN (NULL)` is never true, so that element deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only execution runs inside the transaction; compiling and binding happen before it begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose _id equals the entity's id; an entity with no matching row, including
   * one with a null id, changes nothing.
   */
  @Override
  public void update(final InboxEntity inboxEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInboxEntity.handle(inboxEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every entity in one transaction, so a failure on one, such as an OR ABORT constraint
   * conflict, leaves none of the list's updates committed.
   */
  @Override
  public void update(final List<InboxEntity> inboxEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInboxEntity.handleMultiple(inboxEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * COUNT always yields exactly one row, so an empty Inbox gives 0, not null; COUNT(_id) counts
   * only rows whose _id is not NULL.
   */
  @Override
  public Long getCount() {
    final String _sql = "SELECT COUNT(_id) FROM Inbox";
    final setThumbDrawable _statement = setThumbDrawable.read(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = setTrackTintList.read(__db, _statement, false, null);
    try {
      final Long _result;
      // The null results guard against a cursor with no row or a NULL cell, neither of which a
      // COUNT query produces.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This runs whether reading succeeded or threw, closing the cursor before calling write on
      // the statement.
      _cursor.close();
      _statement.write();
    }
  }

  /**
   * Runs a query built by the caller and maps each row with the static converter. The converter
   * looks columns up by name and leaves a field null when its column is absent, so any projection
   * over Inbox works. The result list is presized to the cursor's row count.
   */
  @Override
  public List<InboxEntity> getSelected(final ensureMenuView query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = setTrackTintList.read(__db, query, false, null);
    try {
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxEntity _item = __entityCursorConverter_comValranixAppconnectSdkDbInboxEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns every Inbox row in whatever order SQLite yields, since the query has no ORDER BY.
   */
  @Override
  public List<InboxEntity> getAll() {
    final String _sql = "SELECT * FROM Inbox";
    final setThumbDrawable _statement = setThumbDrawable.read(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = setTrackTintList.read(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop and reused for every row, rather than
      // looked up for each row as the static converter does.
      final int _cursorIndexOfId = setThumbTintList.read(_cursor, "_id");
      final int _cursorIndexOfInboxId = setThumbTintList.read(_cursor, "INBOX_ID");
      final int _cursorIndexOfType = setThumbTintList.read(_cursor, "TYPE");
      final int _cursorIndexOfReceivedDate = setThumbTintList.read(_cursor, "RECEIVED_DATE");
      final int _cursorIndexOfExpirationDate = setThumbTintList.read(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfCustomerId = setThumbTintList.read(_cursor, "CUSTOMER_ID");
      final int _cursorIndexOfPayload = setThumbTintList.read(_cursor, "PAYLOAD");
      final int _cursorIndexOfStatus = setThumbTintList.read(_cursor, "STATUS");
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxEntity _item;
        final Long _tmpId;
        // isNull is checked first so that a NULL cell becomes a null field instead of whatever
        // value getLong returns for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpInboxId;
        if (_cursor.isNull(_cursorIndexOfInboxId)) {
          _tmpInboxId = null;
        } else {
          _tmpInboxId = _cursor.getString(_cursorIndexOfInboxId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Date _tmpReceivedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        }
        // The stored Long is turned back into a Date by the same converter class whose
        // dateToTimestamp the write adapters use.
        _tmpReceivedDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final Date _tmpExpirationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // The constructor arguments follow the table's column order: id, inbox id, type, received
        // date, expiration date, customer id, payload, status.
        _item = new InboxEntity(_tmpId,_tmpInboxId,_tmpType,_tmpReceivedDate,_tmpExpirationDate,_tmpCustomerId,_tmpPayload,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.write();
    }
  }

  /**
   * Fetches the rows whose _id is in the list, newest RECEIVED_DATE first. The output follows the
   * dates, not the list order, and duplicates collapse, so ids [3, 7, 3] return at most two rows.
   * SQLite sorts NULL as smallest, so rows without a received date come last.
   */
  @Override
  public List<InboxEntity> getByIdDescendingReceivedDate(final List<Long> ids) {
    final StringBuilder _stringBuilder = toggle.IconCompatParcelizer();
    _stringBuilder.append("SELECT * FROM Inbox WHERE _id IN (");
    final int _inputSize = ids.size();
    toggle.RemoteActionCompatParcelizer(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY RECEIVED_DATE DESC");
    final String _sql = _stringBuilder.toString();
    // _argCount equals the list size because the IN clause is the only source of arguments; it
    // sizes the statement before positions 1..n are bound.
    final int _argCount = 0 + _inputSize;
    final setThumbDrawable _statement = setThumbDrawable.read(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = setTrackTintList.read(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = setThumbTintList.read(_cursor, "_id");
      final int _cursorIndexOfInboxId = setThumbTintList.read(_cursor, "INBOX_ID");
      final int _cursorIndexOfType = setThumbTintList.read(_cursor, "TYPE");
      final int _cursorIndexOfReceivedDate = setThumbTintList.read(_cursor, "RECEIVED_DATE");
      final int _cursorIndexOfExpirationDate = setThumbTintList.read(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfCustomerId = setThumbTintList.read(_cursor, "CUSTOMER_ID");
      final int _cursorIndexOfPayload = setThumbTintList.read(_cursor, "PAYLOAD");
      final int _cursorIndexOfStatus = setThumbTintList.read(_cursor, "STATUS");
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpInboxId;
        if (_cursor.isNull(_cursorIndexOfInboxId)) {
          _tmpInboxId = null;
        } else {
          _tmpInboxId = _cursor.getString(_cursorIndexOfInboxId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Date _tmpReceivedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        }
        _tmpReceivedDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final Date _tmpExpirationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1 = new InboxEntity(_tmpId,_tmpInboxId,_tmpType,_tmpReceivedDate,_tmpExpirationDate,_tmpCustomerId,_tmpPayload,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.write();
    }
  }

  /**
   * Same shape as getByIdDescendingReceivedDate, but it matches INBOX_ID against strings; each
   * matching row is returned once, even when several rows share an inbox id, and all are ordered
   * newest first.
   */
  @Override
  public List<InboxEntity> getByInboxIdDescendingReceivedDate(final List<String> inboxIds) {
    final StringBuilder _stringBuilder = toggle.IconCompatParcelizer();
    _stringBuilder.append("SELECT * FROM Inbox WHERE INBOX_ID IN (");
    final int _inputSize = inboxIds.size();
    toggle.RemoteActionCompatParcelizer(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY RECEIVED_DATE DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final setThumbDrawable _statement = setThumbDrawable.read(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : inboxIds) {
      // A null entry binds NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = setTrackTintList.read(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = setThumbTintList.read(_cursor, "_id");
      final int _cursorIndexOfInboxId = setThumbTintList.read(_cursor, "INBOX_ID");
      final int _cursorIndexOfType = setThumbTintList.read(_cursor, "TYPE");
      final int _cursorIndexOfReceivedDate = setThumbTintList.read(_cursor, "RECEIVED_DATE");
      final int _cursorIndexOfExpirationDate = setThumbTintList.read(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfCustomerId = setThumbTintList.read(_cursor, "CUSTOMER_ID");
      final int _cursorIndexOfPayload = setThumbTintList.read(_cursor, "PAYLOAD");
      final int _cursorIndexOfStatus = setThumbTintList.read(_cursor, "STATUS");
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpInboxId;
        if (_cursor.isNull(_cursorIndexOfInboxId)) {
          _tmpInboxId = null;
        } else {
          _tmpInboxId = _cursor.getString(_cursorIndexOfInboxId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Date _tmpReceivedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        }
        _tmpReceivedDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final Date _tmpExpirationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1 = new InboxEntity(_tmpId,_tmpInboxId,_tmpType,_tmpReceivedDate,_tmpExpirationDate,_tmpCustomerId,_tmpPayload,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.write();
    }
  }

  /**
   * Returns up to limit ids, earliest RECEIVED_DATE first; with 10 rows and a limit of 3 it gives
   * the three oldest. Rows with a NULL date sort first in ascending order. A limit of 0 yields an
   * empty list, and in SQLite a negative limit removes the bound.
   */
  @Override
  public List<Long> getOldestItemIds(final int limit) {
    final String _sql = "SELECT _id FROM Inbox ORDER BY RECEIVED_DATE ASC LIMIT ?";
    final setThumbDrawable _statement = setThumbDrawable.read(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = setTrackTintList.read(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Only _id is selected, so column 0 is read directly without a name lookup.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.write();
    }
  }

  /**
   * Returns the ids of one inbox, newest first; a null inboxId binds NULL, and `INBOX_ID = NULL`
   * matches nothing, so the list comes back empty.
   */
  @Override
  public List<Long> getIdListByInboxId(final String inboxId) {
    final String _sql = "SELECT _id FROM Inbox WHERE INBOX_ID = ? ORDER BY RECEIVED_DATE DESC";
    final setThumbDrawable _statement = setThumbDrawable.read(_sql, 1);
    int _argIndex = 1;
    if (inboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inboxId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = setTrackTintList.read(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.write();
    }
  }

  /**
   * Maps the cursor's current row without moving it. getColumnIndex returns -1 for an absent
   * column, and that field is then null, so a query like SELECT _id, STATUS FROM Inbox yields an
   * entity with only id and status set.
   */
  public static InboxEntity __entityCursorConverter_comValranixAppconnectSdkDbInboxEntity(
      Cursor cursor) {
    int columnIndex_id = cursor.getColumnIndex("_id");
    int columnIndex_inboxId = cursor.getColumnIndex("INBOX_ID");
    int columnIndex_type = cursor.getColumnIndex("TYPE");
    int columnIndex_receivedDate = cursor.getColumnIndex("RECEIVED_DATE");
    int columnIndex_expirationDate = cursor.getColumnIndex("EXPIRATION_DATE");
    int columnIndex_customerId = cursor.getColumnIndex("CUSTOMER_ID");
    int columnIndex_payload = cursor.getColumnIndex("PAYLOAD");
    int columnIndex_status = cursor.getColumnIndex("STATUS");

    // Dates differ from the other fields: when the column exists, fromTimestamp is called even for
    // a NULL cell and receives null, whereas an absent column skips the converter.
    final InboxEntity _result = new InboxEntity(
            columnIndex_id != -1 && !cursor.isNull(columnIndex_id) ? cursor.getLong(columnIndex_id) : null,
            columnIndex_inboxId != -1 && !cursor.isNull(columnIndex_inboxId) ? cursor.getString(columnIndex_inboxId) : null,
            columnIndex_type != -1 && !cursor.isNull(columnIndex_type) ? cursor.getString(columnIndex_type) : null,
            columnIndex_receivedDate == -1 ? null :
              DatabaseTypeConverters.fromTimestamp(cursor.isNull(columnIndex_receivedDate) ? null : cursor.getLong(columnIndex_receivedDate)),
            columnIndex_expirationDate == -1 ? null :
              DatabaseTypeConverters.fromTimestamp(cursor.isNull(columnIndex_expirationDate) ? null : cursor.getLong(columnIndex_expirationDate)),
            columnIndex_customerId != -1 && !cursor.isNull(columnIndex_customerId) ? cursor.getString(columnIndex_customerId) : null,
            columnIndex_payload != -1 && !cursor.isNull(columnIndex_payload) ? cursor.getString(columnIndex_payload) : null,
            columnIndex_status != -1 && !cursor.isNull(columnIndex_status) ? cursor.getString(columnIndex_status) : null
    );
    return _result;
  }

  /**
   * Reports no converter classes; DatabaseTypeConverters is called directly through its static
   * methods here and in the adapters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
