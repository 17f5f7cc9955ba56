/*
 * Implements the action-based message DAO over the ActionBasedMessage table. Writes go through
 * four statement helpers that the constructor creates once and every call reuses. Reads build a
 * query, run it through CursorQuery and map each row back into an entity. Every write runs inside
 * its own transaction, which is marked successful only after the statement returns, so a thrown
 * error rolls that write back. Both reads share one column mapping: the entity is built from the
 * message id and payload, and its _id is set afterwards.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dbsupport.ColumnIndex;
import dbsupport.CursorQuery;
import dbsupport.SqlQuery;
import dbsupport.SqlStatement;

public final class ActionBasedMessageRoomDao_Impl implements ActionBasedMessageRoomDao {
    public final RoomDatabase __db;

    /**
     * Abort-on-conflict insert, used only by insertAll; the replacing adapter below has a very
     * similar field name.
     */
    public final ActionBasedMessageRoomDao_Impl$InsertOrAbortAdapter __insertAdapterOfActionBasedMessageEntity;

    /**
     * Replacing insert, used only by insertOrReplace.
     */
    public final ActionBasedMessageRoomDao_Impl$InsertOrReplaceAdapter __insertionAdapterOfActionBasedMessageEntity;

    public final ActionBasedMessageRoomDao_Impl$DeleteByIdAdapter __deletionAdapterOfActionBasedMessageEntity;

    /**
     * Parameterless statement that is acquired and released around each deleteAll() call.
     */
    public final ActionBasedMessageRoomDao_Impl$DeleteAllAdapter __preparedStmtOfDeleteAll;

    public ActionBasedMessageRoomDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertAdapterOfActionBasedMessageEntity = new ActionBasedMessageRoomDao_Impl$InsertOrAbortAdapter(db);
        this.__insertionAdapterOfActionBasedMessageEntity = new ActionBasedMessageRoomDao_Impl$InsertOrReplaceAdapter(db);
        this.__deletionAdapterOfActionBasedMessageEntity = new ActionBasedMessageRoomDao_Impl$DeleteByIdAdapter(db);
        this.__preparedStmtOfDeleteAll = new ActionBasedMessageRoomDao_Impl$DeleteAllAdapter(db);
    }

    @Override
    public void insertAll(List<ActionBasedMessageEntity> mobileMessages) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If any entity in the list conflicts on _id, the error escapes before
            // setTransactionSuccessful, so endTransaction rolls back the rows already inserted in
            // this batch.
            this.__insertAdapterOfActionBasedMessageEntity.insert(mobileMessages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<ActionBasedMessageEntity> mobileMessages) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity is deleted by its _id alone, and its other fields are ignored; entities
            // with a null id match no row.
            this.__deletionAdapterOfActionBasedMessageEntity.handleMultiple(mobileMessages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // so it goes back even when the delete throws.
        final SqlStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public void insertOrReplace(ActionBasedMessageEntity mobileMessage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfActionBasedMessageEntity.insert(mobileMessage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ActionBasedMessageEntity> getAll() {
        final String _sql = "SELECT * FROM ActionBasedMessage";
        final SqlQuery _statement = SqlQuery.create(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = CursorQuery.run(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order that SELECT * returns.
            final int _cursorIndexOfId = ColumnIndex.indexOf(_cursor, "_id");
            final int _cursorIndexOfMessageId = ColumnIndex.indexOf(_cursor, "MESSAGE_ID");
            final int _cursorIndexOfMessagePayload = ColumnIndex.indexOf(_cursor, "MESSAGE_PAYLOAD");
            // The list is sized to the row count up front; an empty table gives an empty list,
            // never null.
            final List<ActionBasedMessageEntity> _result = new ArrayList<ActionBasedMessageEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActionBasedMessageEntity _item;
                final String _tmpMessageId;
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null;
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                }
                final String _tmpMessagePayload;
                if (_cursor.isNull(_cursorIndexOfMessagePayload)) {
                    _tmpMessagePayload = null;
                } else {
                    _tmpMessagePayload = _cursor.getString(_cursorIndexOfMessagePayload);
                }
                // The constructor takes only the message id and payload, so _id is assigned
                // afterwards and stays null when the column is NULL.
                _item = new ActionBasedMessageEntity(_tmpMessageId, _tmpMessagePayload);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActionBasedMessageEntity> getSingleByMessageId(String messageId) {
        // LIMIT 1 makes the returned list hold zero or one entity, even when several rows share
        // the message id.
        final String _sql = "SELECT * FROM ActionBasedMessage WHERE MESSAGE_ID = ? LIMIT 1";
        final SqlQuery _statement = SqlQuery.create(_sql, 1);
        // A null argument binds NULL, and `MESSAGE_ID = NULL` is never true in SQL, so the result
        // is then always an empty list.
        if (messageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, messageId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = CursorQuery.run(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = ColumnIndex.indexOf(_cursor, "_id");
            final int _cursorIndexOfMessageId = ColumnIndex.indexOf(_cursor, "MESSAGE_ID");
            final int _cursorIndexOfMessagePayload = ColumnIndex.indexOf(_cursor, "MESSAGE_PAYLOAD");
            // The mapping below matches getAll row for row.
            final List<ActionBasedMessageEntity> _result = new ArrayList<ActionBasedMessageEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActionBasedMessageEntity _item;
                final String _tmpMessageId;
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null;
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                }
                final String _tmpMessagePayload;
                if (_cursor.isNull(_cursorIndexOfMessagePayload)) {
                    _tmpMessagePayload = null;
                } else {
                    _tmpMessagePayload = _cursor.getString(_cursorIndexOfMessagePayload);
                }
                _item = new ActionBasedMessageEntity(_tmpMessageId, _tmpMessagePayload);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
