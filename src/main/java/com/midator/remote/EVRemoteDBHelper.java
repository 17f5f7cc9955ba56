package com.midator.remote;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps one SQLite table of app and user key rows under the given path. Every public method opens
 * its own connection and closes it before returning.
 */
public final class EVRemoteDBHelper extends SQLiteOpenHelper {
    private static final String TAG = EVRemoteDBHelper.class.getSimpleName();
    /**
     * Starts with a separator, so a path of "/data/x" gives "/data/x/midator_db/EVService.db".
     */
    private static final String DATABASE_NAME = File.separator + "midator_db" + File.separator + "EVService.db";

    private static final String SERVICE_KEY_TABLE = "SERVICE_KEY"; // Table Name
    private static final String APP_ID_COLUMN = "APP_ID"; // Column 1
    private static final String APP_HASH_COLUMN = "APP_HASH"; // Column 2
    private static final String USER_ID_COLUMN = "USER_ID"; // Column 3
    private static final String APP_KEY_COLUMN = "APP_KEY"; // Column 4
    private static final String USER_KEY_COLUMN = "USER_KEY"; // Column 5
    /**
     * Raising this makes the next open run onUpgrade, which discards every stored row.
     */
    private static final int DATABASE_VERSION = 2;

    public EVRemoteDBHelper(Context context, String path) {
        super(context, path + DATABASE_NAME, null, DATABASE_VERSION);
        Log.d(TAG, "Created MidaTor Remote Service DB: path=" + path + DATABASE_NAME);
    }

    /**
     * Close failures are only logged, so they never replace the value or exception coming out of
     * the caller's try block.
     */
    private void close(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.close();
            } catch (Throwable tr) {
                Log.w(TAG, "Failed to close database connection", tr);
            }
        }
    }

    /**
     * @see SQLiteOpenHelper#onCreate(SQLiteDatabase)
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Create Service Key Table
        String sql = "CREATE TABLE " + SERVICE_KEY_TABLE +
                "(" + APP_ID_COLUMN + " TEXT NOT NULL" +
                ", " + APP_HASH_COLUMN + " TEXT NOT NULL" +
                ", " + USER_ID_COLUMN + " TEXT NOT NULL" +
                ", " + APP_KEY_COLUMN + " BLOB" +
                ", " + USER_KEY_COLUMN + " BLOB" +
                ", PRIMARY KEY(" + APP_ID_COLUMN + ", " + APP_HASH_COLUMN + "," + USER_ID_COLUMN + ")" +
                ");";
        // The composite primary key allows at most one row per (APP_ID, APP_HASH, USER_ID). The
        // key columns are not required by the schema.
        db.execSQL(sql);
    }

    /**
     * @see SQLiteOpenHelper#onUpgrade(SQLiteDatabase, int, int)
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade does not migrate anything: the table is dropped and recreated empty.
        Log.i(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will clear all old data.");
        String sql = "DROP TABLE IF EXISTS " + SERVICE_KEY_TABLE;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * Select distinct users for the requested privileged app and app hash.
     * 
     * @param appId
     *            Privileged App ID.
     * @param appHash
     *            Privileged App Hash.
     * @return Set of distinct registered users in the local EVService DB.
     */
    public final Set<String> select(String appId, String appHash) {
        // Arguments are logged before validation, so invalid values reach the log before the
        // exception is thrown.
        Log.d(TAG, "Starting DB select: appId=" + appId + "; appHash=" + appHash);
        validateAppId(appId, appHash);
        SQLiteDatabase db = null;
        try {
            // Opening through the helper also runs onCreate or onUpgrade when needed, even though
            // this is a read.
            db = this.getWritableDatabase();
            StringBuilder sql;
            Cursor cursor;
            // SELECT USER_ID FROM SERVICE_KEY WHERE APP_ID=? AND APP_HASH=?
            sql = new StringBuilder();
            sql.append("SELECT ").append(USER_ID_COLUMN);
            sql.append(" FROM ").append(SERVICE_KEY_TABLE);
            sql.append(" WHERE ").append(APP_ID_COLUMN).append("=?");
            sql.append(" AND ").append(APP_HASH_COLUMN).append("=?");
            // Values are bound as parameters rather than concatenated into the SQL, so they are
            // matched literally.
            cursor = db.rawQuery(sql.toString(), new String[]{appId, appHash});
            // A TreeSet returns user IDs sorted and without duplicates. It is empty when no row
            // matches.
            Set<String> successfulRegistrations = new TreeSet<>();
            if (cursor.moveToFirst()) {
                do {
                    String userId = cursor.getString(0);
                    successfulRegistrations.add(userId);
                    Log.d(TAG, "Selected registered user: userId=" + userId + "; appId=" + appId + "; appHash=" + appHash);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.d(TAG, "Finished DB records: appId=" + appId + "; appHash=" + appHash);
            return successfulRegistrations;
        } finally {
            close(db);
        }
    }

    /**
     * Count the rows for the requested privileged app and app hash.
     * 
     * @param appId
     *            Privileged App ID.
     * @param appHash
     *            Privileged App Hash.
     * @param userId
     *            User ID.
     * @return User count.
     */
    public final int count(String appId, String appHash, String userId) {
        Log.d(TAG, "Starting DB count: userId=" + userId + "; appId=" + appId + "; appHash=" + appHash);
        // The user ID is checked before the app ID and hash, so its message wins when several are
        // missing.
        validate(appId, appHash, userId);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            StringBuilder sql;
            Cursor cursor;
            // SELECT COUNT(USER_ID) FROM SERVICE_KEY WHERE APP_ID=? AND APP_HASH=? AND USER_ID=?
            sql = new StringBuilder();
            sql.append("SELECT COUNT(").append(USER_ID_COLUMN).append(")");
            sql.append(" FROM ").append(SERVICE_KEY_TABLE);
            sql.append(" WHERE ").append(APP_ID_COLUMN).append("=?");
            sql.append(" AND ").append(APP_HASH_COLUMN).append("=?");
            sql.append(" AND ").append(USER_ID_COLUMN).append("=?");
            // The user ID is lowercased before matching, so stored rows are expected to hold
            // lowercase IDs.
            cursor = db.rawQuery(sql.toString(), new String[]{appId, appHash, userId.toLowerCase()});
            // Because of the primary key, the result for one triple is only ever 0 or 1.
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
            Log.d(TAG, "Finished DB count: result=" + result + "; userId=" + userId + "; appId=" + appId + "; appHash=" + appHash);
            return result;
        } finally {
            close(db);
        }
    }

    /**
     * Delete all privileged app registrations for the user account.
     * 
     * @param userId
     *            User ID.
     */
    public final void delete(String userId) {
        Log.d(TAG, "Starting DB delete: userId=" + userId);
        validateUserId(userId);
        SQLiteDatabase db = null;
        try {
            // DELETE FROM SERVICE_KEY WHERE USER_ID=?
            db = this.getWritableDatabase();
            // This matches the lowercased user ID across every app ID and hash, removing all of
            // that user's registrations.
            int effectedRows = db.delete(SERVICE_KEY_TABLE,
                    USER_ID_COLUMN + "=?",
                    new String[]{userId.toLowerCase()});
            Log.d(TAG, "Finished DB delete: effectedRows" + effectedRows + "; userId=" + userId);
        } finally {
            close(db);
        }
    }

    /**
     * Delete all registered user accounts for all privileged apps.
     */
    public final void delete() {
        Log.d(TAG, "Starting DB delete.");
        SQLiteDatabase db = null;
        try {
            // DELETE FROM SERVICE_KEY;
            db = this.getWritableDatabase();
            // A null where clause removes every row. The table itself stays.
            int effectedRows = db.delete(SERVICE_KEY_TABLE, null, null);
            Log.d(TAG, "Finished DB delete: effectedRows" + effectedRows);
        } finally {
            close(db);
        }
    }

    /**
     * Delete the requested user account registered in the privileged app.
     * 
     * @param appId
     *            Privileged App ID.
     * @param appHash
     *            Privileged App Hash.
     * @param userId
     *            User ID.
     */
    public final void delete(String appId, String appHash, String userId) {
        Log.d(TAG, "Starting DB delete: userId=" + userId + "; appId=" + appId + "; appHash=" + appHash);
        validate(appId, appHash, userId);
        SQLiteDatabase db = null;
        try {
            // DELETE FROM SERVICE_KEY WHERE APP_ID=? AND APP_HASH=? AND USER_ID=?
            db = this.getWritableDatabase();
            // Because of the primary key, this removes at most one row.
            int effectedRows = db.delete(SERVICE_KEY_TABLE,
                    APP_ID_COLUMN + "=? AND " + APP_HASH_COLUMN + "=? AND " + USER_ID_COLUMN + "=?",
                    new String[]{appId, appHash, userId.toLowerCase()});
            Log.d(TAG, "Finished DB delete: effectedRows" + effectedRows + "; userId=" + userId + "; appId=" + appId + "; appHash=" + appHash);
        } finally {
            close(db);
        }
    }

    /**
     * Delete all user accounts registered for the privileged app.
     * 
     * @param appId
     *            Privileged App ID.
     * @param appHash
     *            Privileged App Hash.
     */
    public final void delete(String appId, String appHash) {
        Log.d(TAG, "Starting DB delete: appId=" + appId + "; appHash=" + appHash);
        validateAppId(appId, appHash);
        SQLiteDatabase db = null;
        try {
            // DELETE FROM SERVICE_KEY WHERE APP_ID=? AND APP_HASH=?
            db = this.getWritableDatabase();
            // This removes every user registered under this app ID and hash.
            int effectedRows = db.delete(SERVICE_KEY_TABLE,
                    APP_ID_COLUMN + "=? AND " + APP_HASH_COLUMN + "=?",
                    new String[]{appId, appHash});
            Log.d(TAG, "Finished DB delete: effectedRows" + effectedRows + "; appId=" + appId + "; appHash=" + appHash);
        } finally {
            close(db);
        }
    }

    /**
     * Null and empty values are rejected here, but whitespace-only values pass.
     */
    private static void validateAppId(String appId, String appHash) {
        if (appId == null || appId.length() == 0) {
            throw new IllegalArgumentException("App ID is required.");
        }
        if (appHash == null || appHash.length() == 0) {
            throw new IllegalArgumentException("App Hash is required.");
        }
    }

    private static void validateUserId(String userId) {
        if (userId == null || userId.length() == 0) {
            throw new IllegalArgumentException("User ID is required.");
        }
    }

    /**
     * The user ID is checked first, then the app ID, then the hash.
     */
    private static void validate(String appId, String appHash, String userId) {
        validateUserId(userId);
        validateAppId(appId, appHash);
    }

    /**
     * All five fields are required. The keys must be non-null and at least one byte long.
     */
    private void validate(DBRecord record) {
        if (record == null) {
            throw new IllegalArgumentException("DB Record is required.");
        }
        validate(record.getAppId(), record.getAppHash(), record.getUserId());
        if (record.getAppKey() == null || record.getAppKey().length == 0) {
            throw new IllegalArgumentException("App Key is required.");
        }
        if (record.getUserKey() == null || record.getUserKey().length == 0) {
            throw new IllegalArgumentException("User Key is required.");
        }
    }

    /**
     * Represents a user account registered to a privileged app.
     * 
     */
    public static class DBRecord {
        /**
         * Fields are mutable, and the constructor and setters keep the given arrays without
         * copying them.
         */
        private String appId;
        private String userId;
        private String appHash;
        private byte[] appKey;
        private byte[] userKey;

        /**
         * Constructor.
         * 
         * @param appId
         *            Privileged App ID.
         * @param userId
         *            User ID.
         */
        public DBRecord(String appId, String userId) {
            // The app hash and both keys stay null, so this record fails validate(DBRecord) until
            // they are set.
            this.appId = appId;
            this.userId = userId;
        }

        /**
         * Constructor.
         * 
         * @param appId
         *            Privileged App ID.
         * @param appHash
         *            Privileged App Hash.
         * @param userId
         *            User ID.
         * @param appKey
         *            App Key.
         * @param userKey
         *            User Key.
         */
        public DBRecord(String appId, String appHash, String userId, byte[] appKey, byte[] userKey) {
            this.appId = appId;
            this.appHash = appHash;
            this.userId = userId;
            this.appKey = appKey;
            this.userKey = userKey;
        }

        /**
         * Privileged App ID.
         * 
         * @return Privileged App ID.
         */
        public String getAppId() {
            return appId;
        }

        /**
         * Privileged App ID.
         * 
         * @param appId
         *            ID of the privileged app.
         */
        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Privileged App Hash.
         * 
         * @return Privileged App Hash.
         */
        public String getAppHash() {
            return appHash;
        }

        /**
         * Privileged App Hash.
         * 
         * @param appHash
         *            Hash of the privileged app.
         */
        public void setAppHash(String appHash) {
            this.appHash = appHash;
        }

        /**
         * User ID
         * 
         * @return User ID
         */
        public String getUserId() {
            return userId;
        }

        /**
         * User ID - This should always be in lowercase characters.
         * 
         * @param userId
         *            User ID.
         */
        public void setUserId(String userId) {
            // Stored as given; this setter does not lowercase. Lowercase IDs are needed for count
            // and delete to match.
            this.userId = userId;
        }

        /**
         * App Key.
         * 
         * @return App Key.
         */
        public byte[] getAppKey() {
            return appKey;
        }

        /**
         * App Key.
         * 
         * @param appKey
         *            App Key.
         */
        public void setAppKey(byte[] appKey) {
            this.appKey = appKey;
        }

        /**
         * User Key
         * 
         * @return User Key.
         */
        public byte[] getUserKey() {
            return userKey;
        }

        /**
         * User Key
         * 
         * @param userKey
         *            User Key.
         */
        public void setUserKey(byte[] userKey) {
            this.userKey = userKey;
        }

    }
}
