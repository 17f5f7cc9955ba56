/*
 * Runs a count over sqlite_master, which has to read the schema table. AppConnectDatabase calls it
 * on a background thread to test the encryption key and treats any thrown exception as a rejected
 * key.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import dbsupport.CursorQuery;
import dbsupport.SqlQuery;

public final class EncryptionDao_Impl implements EncryptionDao {
    public final RoomDatabase __db;

    public EncryptionDao_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public int verifyEncryptionKey() throws Exception {
        final String _sql = "SELECT count(*) FROM sqlite_master;";
        final SqlQuery _statement = SqlQuery.create(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = CursorQuery.run(this.__db, _statement, false, null);
        try {
            final int _result;
            // An empty cursor gives 0 instead of failing; the only caller ignores the count and
            // cares only whether the query succeeds.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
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
