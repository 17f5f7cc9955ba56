/*
 * Implements ActionBasedJobInfo storage over a Room database with five adapters built once in the
 * constructor: two inserts that differ in how they handle conflicts, an entity delete, and two
 * shared statements that delete by job id and by expiry time. Each write runs in its own
 * transaction, which commits only if the statement finishes. The shared statements are handed back
 * in the finally block so later calls can reuse them. Reads build each entity from the job id,
 * notification id and display time, then set its id.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings(
        { "unchecked", "deprecation" })
public final class ActionBasedJobInfoRoomDao_Impl implements ActionBasedJobInfoRoomDao {
  public final RoomDatabase __db;

  // Plain insert that throws on a conflict; used by insertAll.
  public final ActionBasedJobInfoInsertAdapter __insertAdapterOfActionBasedJobInfoEntity;

  // Insert that replaces a conflicting row; used by insertOrReplace.
  public final ActionBasedJobInfoInsertOrReplaceAdapter __insertAdapterOfActionBasedJobInfoEntity_1;

  public final ActionBasedJobInfoDeleteAdapter __deleteAdapterOfActionBasedJobInfoEntity;

  // Shared statements are compiled once and reused across calls; each use needs acquire before it
  // and release after it.
  public final ActionBasedJobInfoDeleteExpiredAdapter __preparedStmtOfDeleteExpired;

  public final ActionBasedJobInfoDeleteByJobIdAdapter __preparedStmtOfDeleteByJobId;

  public ActionBasedJobInfoRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfActionBasedJobInfoEntity = new ActionBasedJobInfoInsertAdapter(__db);
    this.__insertAdapterOfActionBasedJobInfoEntity_1 = new ActionBasedJobInfoInsertOrReplaceAdapter(__db);
    this.__deleteAdapterOfActionBasedJobInfoEntity = new ActionBasedJobInfoDeleteAdapter(__db);
    this.__preparedStmtOfDeleteExpired = new ActionBasedJobInfoDeleteExpiredAdapter(__db);
    this.__preparedStmtOfDeleteByJobId = new ActionBasedJobInfoDeleteByJobIdAdapter(__db);
  }

  @Override
  public void insertAll(List<ActionBasedJobInfoEntity> actionBasedJobInfoEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a conflict on any entity rolls back every row
      // this call has already inserted.
      __insertAdapterOfActionBasedJobInfoEntity.insert(actionBasedJobInfoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(ActionBasedJobInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces a conflicting row instead of throwing, so repeating the call for the same row
      // overwrites it rather than failing.
      __insertAdapterOfActionBasedJobInfoEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ActionBasedJobInfoEntity> actionBasedJobInfoEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by each entity's _id; an entity whose id is null or unknown removes nothing.
      __deleteAdapterOfActionBasedJobInfoEntity.handleMultiple(actionBasedJobInfoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpired(Long currentTime) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; it must be returned with release, which the finally block does
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    int _argIndex = 1;
    // A null time binds NULL, and since a comparison with NULL is never true, no row is deleted.
    if (currentTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Only rows with a display time strictly below currentTime are deleted: for 5000, a row at
      // 4999 is deleted and a row at 5000 stays; rows with a NULL display time never match.
      _stmt.bindLong(_argIndex, currentTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is returned whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  @Override
  public void deleteByJobId(String jobId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
    int _argIndex = 1;
    // A null job id matches no row, so the call deletes nothing.
    if (jobId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jobId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByJobId.release(_stmt);
    }
  }

  @Override
  public void deleteByPushMessageId(List<String> pushMessageId) {
    __db.assertNotSuspendingTransaction();
    // Built per call because the IN list needs one placeholder per id: for [a, b, c] the SQL ends
    // in IN (?,?,?), with the three ids bound in list order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ActionBasedJobInfo WHERE NOTIFICATION_ID IN (");
    final int _inputSize = pushMessageId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh each time rather than shared, since its text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pushMessageId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActionBasedJobInfoEntity> getAll() {
    final String _sql = "SELECT * FROM ActionBasedJobInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups by name happen once, before the loop; a missing column throws before any row
      // is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "JOB_ID");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTIFICATION_ID");
      final int _cursorIndexOfDisplayTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_TIME_IN_MILLIS");
      final List<ActionBasedJobInfoEntity> _result = new ArrayList<ActionBasedJobInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionBasedJobInfoEntity _item;
        final String _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
        }
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        final Long _tmpDisplayTimeInMillis;
        if (_cursor.isNull(_cursorIndexOfDisplayTimeInMillis)) {
          _tmpDisplayTimeInMillis = null;
        } else {
          _tmpDisplayTimeInMillis = _cursor.getLong(_cursorIndexOfDisplayTimeInMillis);
        }
        // The constructor takes no id, so the _id column is read on its own and assigned to the
        // field afterwards; deleteAll relies on that id to find the row.
        _item = new ActionBasedJobInfoEntity(_tmpJobId,_tmpNotificationId,_tmpDisplayTimeInMillis);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActionBasedJobInfoEntity> getAll(String pushMessageId) {
    // A null pushMessageId binds NULL, and = NULL matches nothing, so the result is an empty list.
    final String _sql = "SELECT * FROM ActionBasedJobInfo WHERE NOTIFICATION_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pushMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushMessageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "JOB_ID");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTIFICATION_ID");
      final int _cursorIndexOfDisplayTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_TIME_IN_MILLIS");
      // Each matching row becomes one entity, built the same way as in the unfiltered read.
      final List<ActionBasedJobInfoEntity> _result = new ArrayList<ActionBasedJobInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionBasedJobInfoEntity _item;
        final String _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
        }
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        final Long _tmpDisplayTimeInMillis;
        if (_cursor.isNull(_cursorIndexOfDisplayTimeInMillis)) {
          _tmpDisplayTimeInMillis = null;
        } else {
          _tmpDisplayTimeInMillis = _cursor.getLong(_cursorIndexOfDisplayTimeInMillis);
        }
        _item = new ActionBasedJobInfoEntity(_tmpJobId,_tmpNotificationId,_tmpDisplayTimeInMillis);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every field maps directly to a String or Long column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
