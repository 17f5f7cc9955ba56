/*
 * Implements APM record storage over a Room database, holding the reusable insert and delete
 * adapters as fields. Each write runs in its own transaction, which is marked successful only
 * after the statement completes, so a failure part way through a batch rolls the whole call back.
 * Reads bind their arguments and run the query, then map each row to an entity with NULL columns
 * kept as null. The cursor is closed and the query released in a finally block.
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
public final class APMRecordRoomDao_Impl implements APMRecordRoomDao {
  // The database every method runs against; it is also passed to both adapters.
  public final RoomDatabase __db;

  public final APMRecordInsertAdapter __insertAdapterOfAPMRecordEntity;

  public final APMRecordDeleteAdapter __deleteAdapterOfAPMRecordEntity;

  public APMRecordRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAPMRecordEntity = new APMRecordInsertAdapter(__db);
    this.__deleteAdapterOfAPMRecordEntity = new APMRecordDeleteAdapter(__db);
  }

  @Override
  public void insert(APMRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertAdapterOfAPMRecordEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<APMRecordEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so a conflict on, say, the third of five entities
      // leaves none of the five stored.
      __insertAdapterOfAPMRecordEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<APMRecordEntity> apmRecordEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the single-row delete once per entity; an entity whose id matches no row changes
      // nothing and raises no error.
      __deleteAdapterOfAPMRecordEntity.handleMultiple(apmRecordEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(Long[] idsToDelete) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built at call time because its length depends on the input: for ids {3, 7}
    // the SQL becomes DELETE FROM APMRecord WHERE _id IN (?,?), with 3 and 7 bound in order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM APMRecord WHERE _id IN (");
    final int _inputSize = idsToDelete.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for(Long _item : idsToDelete) {
      // A null element binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction starts; only its execution
    // happens inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<APMRecordEntity> getAll(int batchSize) {
    // There is no ORDER BY, so SQLite decides which rows a limited read returns; a batchSize of 0
    // returns an empty list.
    final String _sql = "SELECT * FROM APMRecord LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batchSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD");
      // The list is sized to the row count so it never has to grow while it fills.
      final List<APMRecordEntity> _result = new ArrayList<APMRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final APMRecordEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        _item = new APMRecordEntity(_tmpId,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<APMRecordEntity> getAll() {
    final String _sql = "SELECT * FROM APMRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD");
      final List<APMRecordEntity> _result = new ArrayList<APMRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final APMRecordEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        _item = new APMRecordEntity(_tmpId,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getCount() {
    // COUNT(_id) skips rows whose _id is NULL, and an empty table gives 0.
    final String _sql = "SELECT COUNT(_id) FROM APMRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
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
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps straight to a Long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
