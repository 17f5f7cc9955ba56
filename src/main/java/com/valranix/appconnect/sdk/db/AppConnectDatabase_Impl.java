/*
 * Builds and manages a SQLite database of seven tables (ActionBasedJobInfo, ActionBasedMessage,
 * APMRecord, Events, Goal, Inbox and KeyValue) for AppConnectDatabase. createOpenHelper wraps one
 * callback object in an OpenHelperDelegate and hands it to the configured factory, so table
 * creation, dropping, opening, migration hooks and schema checks are all supplied to the helper
 * through that callback. The schema check compares each table's expected columns, foreign keys and
 * indices with what the database reports, and stops at the first table that differs. Eight DAO
 * accessors each build one implementation lazily and pass it this database instance.
 * clearAllTables empties the seven tables in one transaction, then checkpoints and vacuums the
 * file.
 */
package com.valranix.appconnect.sdk.db;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.AutoMigrationSpec;
import o.Migration;
import o.OpenHelper;
import o.OpenHelperConfig;
import o.OpenHelperDelegate;
import o.SqlUtil;
import o.SqliteDatabase;
import o.TableInfo;
import o.TableTracker;

/**
 * Concrete database that fixes the table layout, the schema check and the set of DAOs, and caches
 * one DAO object per accessor in the volatile fields below.
 */
@SuppressWarnings("unchecked")
public final class AppConnectDatabase_Impl extends AppConnectDatabase {

    /**
     * Each DAO field starts null and its accessor fills it at most once, inside
     * synchronized(this). Because the field is volatile, a thread that reads a non-null value
     * without the lock also sees the fully constructed object.
     */
    public volatile ActionBasedJobInfoRoomDao_Impl actionBasedJobInfoRoomDao;

    public volatile ActionBasedMessageRoomDao_Impl actionBasedMessageRoomDao;

    public volatile APMRecordRoomDao_Impl apmRecordRoomDao;

    public volatile EventRoomDao_Impl eventRoomDao;

    public volatile GoalRoomDao_Impl goalRoomDao;

    public volatile InboxRoomDao_Impl inboxRoomDao;

    /**
     * Filled by customerRoomDao(), not by an accessor named after the field.
     */
    public volatile KeyValueRoomDao_Impl keyValueRoomDao;

    public volatile EncryptionDao_Impl encryptionRoomDao;

    @Override
    @NonNull
    public OpenHelper createOpenHelper(@NonNull final OpenHelperConfig configuration) {
        // The delegate receives the callback plus two hash strings. The first string is the same
        // literal that createAllTables writes into room_master_table as identity_hash.
        final OpenHelperDelegate _openHelper = new OpenHelperDelegate(configuration, new OpenHelperDelegate.VersionedCallback(8) {
            @Override
            public void createAllTables(@NonNull final SqliteDatabase db) {
                // Every CREATE uses IF NOT EXISTS, so a repeat call leaves existing tables
                // untouched. It also means an existing table with different columns is not altered
                // here. The schema check in onValidateSchema is what detects that case.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedJobInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `JOB_ID` TEXT, `NOTIFICATION_ID` TEXT, `DISPLAY_TIME_IN_MILLIS` INTEGER)");
                // Except for KeyValue, each table uses an INTEGER AUTOINCREMENT _id key and
                // nullable data columns, and none declares a foreign key or an index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedMessage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `MESSAGE_ID` TEXT, `MESSAGE_PAYLOAD` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `APMRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Goal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PUSH_ID_SCH_ID` TEXT, `CONVERSION_EVENT` TEXT, `EXPIRATION_DATE` INTEGER, `PAYLOAD` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Inbox` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `INBOX_ID` TEXT, `TYPE` TEXT, `RECEIVED_DATE` INTEGER, `EXPIRATION_DATE` INTEGER, `CUSTOMER_ID` TEXT, `PAYLOAD` TEXT, `STATUS` TEXT)");
                // KeyValue is keyed by a NOT NULL text key with no autoincrement id, so it holds
                // one row per key. Each value type has its own column, and booleans are stored as
                // INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValue` (`key` TEXT NOT NULL, `string_value` TEXT, `integer_value` INTEGER, `long_value` INTEGER, `float_value` REAL, `boolean_value` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id means repeated runs overwrite the same single
                // row rather than adding rows.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3a747ece30a942941c013cbf475cc07')");
            }

            @Override
            public void dropAllTables(@NonNull final SqliteDatabase db) {
                // Drops only the seven data tables. room_master_table is left in place, and
                // createAllTables later overwrites its row.
                db.execSQL("DROP TABLE IF EXISTS `ActionBasedJobInfo`");
                db.execSQL("DROP TABLE IF EXISTS `ActionBasedMessage`");
                db.execSQL("DROP TABLE IF EXISTS `APMRecord`");
                db.execSQL("DROP TABLE IF EXISTS `Events`");
                db.execSQL("DROP TABLE IF EXISTS `Goal`");
                db.execSQL("DROP TABLE IF EXISTS `Inbox`");
                db.execSQL("DROP TABLE IF EXISTS `KeyValue`");
                // Callbacks are told about the destructive step only after all drops have run. The
                // list size is read once before the loop, and a null list simply skips
                // notification.
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SqliteDatabase db) {
                // Forwards creation to each registered callback in list order. A null mCallbacks
                // list means nothing is notified.
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SqliteDatabase db) {
                // mDatabase is assigned before the invalidation tracker is set up and before any
                // callback runs, so neither step runs while mDatabase still holds an earlier
                // value.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SqliteDatabase db) {
                // Hands the connection to SqlUtil.prepareMigration before any migration step. The
                // matching post-migration hook below does nothing.
                SqlUtil.prepareMigration(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SqliteDatabase db) {
            }

            @Override
            @NonNull
            public OpenHelperDelegate.ValidationResult onValidateSchema(@NonNull final SqliteDatabase db) {
                // Each table is checked the same way. An expected TableInfo is built from
                // literals, the actual one is read from the database with readColumns,
                // readForeignKeys and readIndices, and the two are compared with equals. Each
                // map's initial capacity equals its column count, here four.
                final HashMap<String, TableInfo.Column> _columnsActionBasedJobInfo = new HashMap<String, TableInfo.Column>(4);
                // Across all tables, the third Column argument is true only for KeyValue.key, the
                // one NOT NULL column in the CREATE statements. The fourth is 1 only for each
                // table's primary-key column, so a change to either table definition must be
                // mirrored here.
                _columnsActionBasedJobInfo.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsActionBasedJobInfo.put("JOB_ID", new TableInfo.Column("JOB_ID", "TEXT", false, 0, null, 1));
                _columnsActionBasedJobInfo.put("NOTIFICATION_ID", new TableInfo.Column("NOTIFICATION_ID", "TEXT", false, 0, null, 1));
                _columnsActionBasedJobInfo.put("DISPLAY_TIME_IN_MILLIS", new TableInfo.Column("DISPLAY_TIME_IN_MILLIS", "INTEGER", false, 0, null, 1));
                // The expected foreign-key and index sets are empty, matching the CREATE
                // statements. An index added to the live table would make equals fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysActionBasedJobInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActionBasedJobInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActionBasedJobInfo = new TableInfo("ActionBasedJobInfo", _columnsActionBasedJobInfo, _foreignKeysActionBasedJobInfo, _indicesActionBasedJobInfo);
                final Map<String, TableInfo.Column> _existingColumnsActionBasedJobInfo = TableInfo.readColumns(db, "ActionBasedJobInfo");
                final Set<TableInfo.ForeignKey> _existingForeignKeysActionBasedJobInfo = TableInfo.readForeignKeys(db, "ActionBasedJobInfo");
                final Set<TableInfo.Index> _existingIndicesActionBasedJobInfo = TableInfo.readIndices(db, "ActionBasedJobInfo");
                final TableInfo _existingActionBasedJobInfo = new TableInfo("ActionBasedJobInfo", _existingColumnsActionBasedJobInfo, _existingForeignKeysActionBasedJobInfo, _existingIndicesActionBasedJobInfo);
                // On the first mismatch the check returns false with a message naming the table
                // and its entity class, followed by the expected and found descriptions. Tables
                // after that one are not examined.
                if (!_infoActionBasedJobInfo.equals(_existingActionBasedJobInfo)) {
                    return new OpenHelperDelegate.ValidationResult(false, "ActionBasedJobInfo(com.valranix.appconnect.sdk.db.ActionBasedJobInfoEntity).\n"
                          + " Expected:\n" + _infoActionBasedJobInfo + "\n"
                          + " Found:\n" + _existingActionBasedJobInfo);
                }
                // ActionBasedMessage is checked the same way, with three columns: _id as key and
                // two text columns.
                final HashMap<String, TableInfo.Column> _columnsActionBasedMessage = new HashMap<String, TableInfo.Column>(3);
                _columnsActionBasedMessage.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsActionBasedMessage.put("MESSAGE_ID", new TableInfo.Column("MESSAGE_ID", "TEXT", false, 0, null, 1));
                _columnsActionBasedMessage.put("MESSAGE_PAYLOAD", new TableInfo.Column("MESSAGE_PAYLOAD", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActionBasedMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActionBasedMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActionBasedMessage = new TableInfo("ActionBasedMessage", _columnsActionBasedMessage, _foreignKeysActionBasedMessage, _indicesActionBasedMessage);
                final Map<String, TableInfo.Column> _existingColumnsActionBasedMessage = TableInfo.readColumns(db, "ActionBasedMessage");
                final Set<TableInfo.ForeignKey> _existingForeignKeysActionBasedMessage = TableInfo.readForeignKeys(db, "ActionBasedMessage");
                final Set<TableInfo.Index> _existingIndicesActionBasedMessage = TableInfo.readIndices(db, "ActionBasedMessage");
                final TableInfo _existingActionBasedMessage = new TableInfo("ActionBasedMessage", _existingColumnsActionBasedMessage, _existingForeignKeysActionBasedMessage, _existingIndicesActionBasedMessage);
                if (!_infoActionBasedMessage.equals(_existingActionBasedMessage)) {
                    return new OpenHelperDelegate.ValidationResult(false, "ActionBasedMessage(com.valranix.appconnect.sdk.db.ActionBasedMessageEntity).\n"
                          + " Expected:\n" + _infoActionBasedMessage + "\n"
                          + " Found:\n" + _existingActionBasedMessage);
                }
                // APMRecord and Events, below, share the same two-column shape, _id plus a text
                // PAYLOAD, and differ only in table name and entity class.
                final HashMap<String, TableInfo.Column> _columnsAPMRecord = new HashMap<String, TableInfo.Column>(2);
                _columnsAPMRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsAPMRecord.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAPMRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAPMRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAPMRecord = new TableInfo("APMRecord", _columnsAPMRecord, _foreignKeysAPMRecord, _indicesAPMRecord);
                final Map<String, TableInfo.Column> _existingColumnsAPMRecord = TableInfo.readColumns(db, "APMRecord");
                final Set<TableInfo.ForeignKey> _existingForeignKeysAPMRecord = TableInfo.readForeignKeys(db, "APMRecord");
                final Set<TableInfo.Index> _existingIndicesAPMRecord = TableInfo.readIndices(db, "APMRecord");
                final TableInfo _existingAPMRecord = new TableInfo("APMRecord", _existingColumnsAPMRecord, _existingForeignKeysAPMRecord, _existingIndicesAPMRecord);
                if (!_infoAPMRecord.equals(_existingAPMRecord)) {
                    return new OpenHelperDelegate.ValidationResult(false, "APMRecord(com.valranix.appconnect.sdk.db.APMRecordEntity).\n"
                          + " Expected:\n" + _infoAPMRecord + "\n"
                          + " Found:\n" + _existingAPMRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(2);
                _columnsEvents.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsEvents.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvents = new TableInfo("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                final Map<String, TableInfo.Column> _existingColumnsEvents = TableInfo.readColumns(db, "Events");
                final Set<TableInfo.ForeignKey> _existingForeignKeysEvents = TableInfo.readForeignKeys(db, "Events");
                final Set<TableInfo.Index> _existingIndicesEvents = TableInfo.readIndices(db, "Events");
                final TableInfo _existingEvents = new TableInfo("Events", _existingColumnsEvents, _existingForeignKeysEvents, _existingIndicesEvents);
                if (!_infoEvents.equals(_existingEvents)) {
                    return new OpenHelperDelegate.ValidationResult(false, "Events(com.valranix.appconnect.sdk.db.EventEntity).\n"
                          + " Expected:\n" + _infoEvents + "\n"
                          + " Found:\n" + _existingEvents);
                }
                // Goal has five columns; EXPIRATION_DATE is expected as INTEGER and the rest
                // besides _id as TEXT.
                final HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<String, TableInfo.Column>(5);
                _columnsGoal.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsGoal.put("PUSH_ID_SCH_ID", new TableInfo.Column("PUSH_ID_SCH_ID", "TEXT", false, 0, null, 1));
                _columnsGoal.put("CONVERSION_EVENT", new TableInfo.Column("CONVERSION_EVENT", "TEXT", false, 0, null, 1));
                _columnsGoal.put("EXPIRATION_DATE", new TableInfo.Column("EXPIRATION_DATE", "INTEGER", false, 0, null, 1));
                _columnsGoal.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGoal = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGoal = new TableInfo("Goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
                final Map<String, TableInfo.Column> _existingColumnsGoal = TableInfo.readColumns(db, "Goal");
                final Set<TableInfo.ForeignKey> _existingForeignKeysGoal = TableInfo.readForeignKeys(db, "Goal");
                final Set<TableInfo.Index> _existingIndicesGoal = TableInfo.readIndices(db, "Goal");
                final TableInfo _existingGoal = new TableInfo("Goal", _existingColumnsGoal, _existingForeignKeysGoal, _existingIndicesGoal);
                if (!_infoGoal.equals(_existingGoal)) {
                    return new OpenHelperDelegate.ValidationResult(false, "Goal(com.valranix.appconnect.sdk.db.GoalEntity).\n"
                          + " Expected:\n" + _infoGoal + "\n"
                          + " Found:\n" + _existingGoal);
                }
                // Inbox has the most columns, eight. A column type change in createAllTables, such
                // as RECEIVED_DATE leaving INTEGER, would fail this comparison on databases that
                // already hold the table.
                final HashMap<String, TableInfo.Column> _columnsInbox = new HashMap<String, TableInfo.Column>(8);
                _columnsInbox.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsInbox.put("INBOX_ID", new TableInfo.Column("INBOX_ID", "TEXT", false, 0, null, 1));
                _columnsInbox.put("TYPE", new TableInfo.Column("TYPE", "TEXT", false, 0, null, 1));
                _columnsInbox.put("RECEIVED_DATE", new TableInfo.Column("RECEIVED_DATE", "INTEGER", false, 0, null, 1));
                _columnsInbox.put("EXPIRATION_DATE", new TableInfo.Column("EXPIRATION_DATE", "INTEGER", false, 0, null, 1));
                _columnsInbox.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "TEXT", false, 0, null, 1));
                _columnsInbox.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
                _columnsInbox.put("STATUS", new TableInfo.Column("STATUS", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInbox = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInbox = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInbox = new TableInfo("Inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox);
                final Map<String, TableInfo.Column> _existingColumnsInbox = TableInfo.readColumns(db, "Inbox");
                final Set<TableInfo.ForeignKey> _existingForeignKeysInbox = TableInfo.readForeignKeys(db, "Inbox");
                final Set<TableInfo.Index> _existingIndicesInbox = TableInfo.readIndices(db, "Inbox");
                final TableInfo _existingInbox = new TableInfo("Inbox", _existingColumnsInbox, _existingForeignKeysInbox, _existingIndicesInbox);
                if (!_infoInbox.equals(_existingInbox)) {
                    return new OpenHelperDelegate.ValidationResult(false, "Inbox(com.valranix.appconnect.sdk.db.InboxEntity).\n"
                          + " Expected:\n" + _infoInbox + "\n"
                          + " Found:\n" + _existingInbox);
                }
                final HashMap<String, TableInfo.Column> _columnsKeyValue = new HashMap<String, TableInfo.Column>(6);
                // key is the only column passed true in the third argument, matching its NOT NULL
                // constraint.
                _columnsKeyValue.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsKeyValue.put("string_value", new TableInfo.Column("string_value", "TEXT", false, 0, null, 1));
                _columnsKeyValue.put("integer_value", new TableInfo.Column("integer_value", "INTEGER", false, 0, null, 1));
                _columnsKeyValue.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
                _columnsKeyValue.put("float_value", new TableInfo.Column("float_value", "REAL", false, 0, null, 1));
                _columnsKeyValue.put("boolean_value", new TableInfo.Column("boolean_value", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValue = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKeyValue = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKeyValue = new TableInfo("KeyValue", _columnsKeyValue, _foreignKeysKeyValue, _indicesKeyValue);
                final Map<String, TableInfo.Column> _existingColumnsKeyValue = TableInfo.readColumns(db, "KeyValue");
                final Set<TableInfo.ForeignKey> _existingForeignKeysKeyValue = TableInfo.readForeignKeys(db, "KeyValue");
                final Set<TableInfo.Index> _existingIndicesKeyValue = TableInfo.readIndices(db, "KeyValue");
                final TableInfo _existingKeyValue = new TableInfo("KeyValue", _existingColumnsKeyValue, _existingForeignKeysKeyValue, _existingIndicesKeyValue);
                if (!_infoKeyValue.equals(_existingKeyValue)) {
                    return new OpenHelperDelegate.ValidationResult(false, "KeyValue(com.valranix.appconnect.sdk.db.KeyValueEntity).\n"
                          + " Expected:\n" + _infoKeyValue + "\n"
                          + " Found:\n" + _existingKeyValue);
                }
                // Success is reported only after all seven tables matched. room_master_table
                // itself is never compared.
                return new OpenHelperDelegate.ValidationResult(true, null);
            }
        }, "a3a747ece30a942941c013cbf475cc07", "c84c113e0d97fea45c87e0d2fd07e434");
        // The helper configuration copies only the context and name from the incoming
        // configuration and installs the delegate as its callback. The configuration's own factory
        // then decides which helper implementation is created.
        final OpenHelper.Configuration.Builder _builder = OpenHelper.Configuration.builder(configuration.context);
        _builder.name = configuration.name;
        _builder.callback = _openHelper;
        final OpenHelper.Configuration _sqliteConfig = _builder.build();
        final OpenHelper _helper = configuration.factory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public TableTracker createInvalidationTracker() {
        // The tracker gets no shadow tables and no views, only the seven data table names.
        // room_master_table is not tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new TableTracker(this, _shadowTablesMap, _viewTables, "ActionBasedJobInfo","ActionBasedMessage","APMRecord","Events","Goal","Inbox","KeyValue");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread before any database work begins, because this method
        // deletes every row and rewrites the file.
        assertNotMainThread();
        final SqliteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only if all seven DELETE statements return
            // without throwing.
            beginTransaction();
            // No table references another, so the order of the deletes does not matter.
            _db.execSQL("DELETE FROM `ActionBasedJobInfo`");
            _db.execSQL("DELETE FROM `ActionBasedMessage`");
            _db.execSQL("DELETE FROM `APMRecord`");
            _db.execSQL("DELETE FROM `Events`");
            _db.execSQL("DELETE FROM `Goal`");
            _db.execSQL("DELETE FROM `Inbox`");
            _db.execSQL("DELETE FROM `KeyValue`");
            setTransactionSuccessful();
        } finally {
            // The finally block runs on success and failure alike, so the transaction is always
            // ended and the checkpoint always attempted.
            endTransaction();
            // The checkpoint is issued as a query, and its cursor is closed at once because its
            // result is not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the VACUUM is skipped while an
            // enclosing transaction is still open on this connection. For example, if
            // clearAllTables is called from inside another transaction, the rows are deleted but
            // the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO interface types and values come from each implementation's static
        // getRequiredConverters. All eight DAOs are listed, including EncryptionDao.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ActionBasedJobInfoRoomDao.class, ActionBasedJobInfoRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ActionBasedMessageRoomDao.class, ActionBasedMessageRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(APMRecordRoomDao.class, APMRecordRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EventRoomDao.class, EventRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GoalRoomDao.class, GoalRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(InboxRoomDao.class, InboxRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(KeyValueRoomDao.class, KeyValueRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EncryptionDao.class, EncryptionDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so an empty set is returned.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
        @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The autoMigrationSpecs argument is not read. Arrays.asList over an empty array gives a
        // fixed-size list, so a caller that tries to add to it gets UnsupportedOperationException.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public ActionBasedJobInfoRoomDao actionBasedJobInfoRoomDao() {
        // Double-checked creation: the unlocked read returns the cached DAO in the common case.
        // Under the lock the field is checked again, so two racing threads still create only one
        // instance per database object.
        if (actionBasedJobInfoRoomDao != null) {
            return actionBasedJobInfoRoomDao;
        } else {
            synchronized(this) {
                if(actionBasedJobInfoRoomDao == null) {
                    actionBasedJobInfoRoomDao = new ActionBasedJobInfoRoomDao_Impl(this);
                }
                return actionBasedJobInfoRoomDao;
            }
        }
    }

    @Override
    public ActionBasedMessageRoomDao actionBasedMessageRoomDao() {
        // Same lazy, locked creation as above, caching into actionBasedMessageRoomDao.
        if (actionBasedMessageRoomDao != null) {
            return actionBasedMessageRoomDao;
        } else {
            synchronized(this) {
                if(actionBasedMessageRoomDao == null) {
                    actionBasedMessageRoomDao = new ActionBasedMessageRoomDao_Impl(this);
                }
                return actionBasedMessageRoomDao;
            }
        }
    }

    @Override
    public APMRecordRoomDao apmRecordRoomDao() {
        // Same pattern, caching into apmRecordRoomDao.
        if (apmRecordRoomDao != null) {
            return apmRecordRoomDao;
        } else {
            synchronized(this) {
                if(apmRecordRoomDao == null) {
                    apmRecordRoomDao = new APMRecordRoomDao_Impl(this);
                }
                return apmRecordRoomDao;
            }
        }
    }

    @Override
    public EventRoomDao eventRoomDao() {
        // Same pattern, caching into eventRoomDao.
        if (eventRoomDao != null) {
            return eventRoomDao;
        } else {
            synchronized(this) {
                if(eventRoomDao == null) {
                    eventRoomDao = new EventRoomDao_Impl(this);
                }
                return eventRoomDao;
            }
        }
    }

    @Override
    public GoalRoomDao goalRoomDao() {
        // Same pattern, caching into goalRoomDao.
        if (goalRoomDao != null) {
            return goalRoomDao;
        } else {
            synchronized(this) {
                if(goalRoomDao == null) {
                    goalRoomDao = new GoalRoomDao_Impl(this);
                }
                return goalRoomDao;
            }
        }
    }

    @Override
    public InboxRoomDao inboxRoomDao() {
        // Same pattern, caching into inboxRoomDao.
        if (inboxRoomDao != null) {
            return inboxRoomDao;
        } else {
            synchronized(this) {
                if(inboxRoomDao == null) {
                    inboxRoomDao = new InboxRoomDao_Impl(this);
                }
                return inboxRoomDao;
            }
        }
    }

    @Override
    public KeyValueRoomDao customerRoomDao() {
        // customerRoomDao returns a KeyValueRoomDao and caches it in keyValueRoomDao. The accessor
        // and field names differ, so a search for one will not find the other.
        if (keyValueRoomDao != null) {
            return keyValueRoomDao;
        } else {
            synchronized(this) {
                if(keyValueRoomDao == null) {
                    keyValueRoomDao = new KeyValueRoomDao_Impl(this);
                }
                return keyValueRoomDao;
            }
        }
    }

    @Override
    public EncryptionDao encryptionRoomDao() {
        // Same lazy, locked creation, caching into encryptionRoomDao. Every DAO built here
        // receives this database object in its constructor.
        if (encryptionRoomDao != null) {
            return encryptionRoomDao;
        } else {
            synchronized(this) {
                if(encryptionRoomDao == null) {
                    encryptionRoomDao = new EncryptionDao_Impl(this);
                }
                return encryptionRoomDao;
            }
        }
    }
}
