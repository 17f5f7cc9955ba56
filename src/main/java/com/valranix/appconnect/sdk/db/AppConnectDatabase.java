/*
 * Builds and opens the Room database for one SDK instance and exposes typed data-access objects on
 * top of it. newInstance takes the file name from the instance id and the encryption flag and
 * registers six schema migrations. For encrypted storage it requires a 32-byte key and falls back
 * to a no-op implementation when the key is missing or the wrong size. After the build it pushes
 * the config into the shared DAO provider, and when encryption is on it checks the key on a
 * background thread, closing the database if a test query fails. Each data-access object gets an
 * ExecutorProvider keyed by a Room DAO class. getThreadPoolExecutorFor caches one executor per key
 * in a static map shared by all database instances.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.actionbased.dao.ActionBasedDao;
import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.db.noop.NoOpAppConnectDBI;
import com.valranix.appconnect.sdk.goal.db.GoalDao;
import com.valranix.appconnect.sdk.goal.db.GoalDataDBI;
import com.valranix.appconnect.sdk.inbox.InboxDataDBI;
import com.valranix.appconnect.sdk.inbox.query.InboxDao;
import com.valranix.appconnect.sdk.internal.AppConnectMigrations;
import com.valranix.appconnect.sdk.internal.ApmRecordDataSource;
import com.valranix.appconnect.sdk.internal.AppHandler;
import com.valranix.appconnect.sdk.internal.ConnectThreadPoolExecutor;
import com.valranix.appconnect.sdk.internal.DatabaseHandlerImpl;
import com.valranix.appconnect.sdk.internal.DatabaseNameProvider;
import com.valranix.appconnect.sdk.internal.EventDataSource;
import com.valranix.appconnect.sdk.internal.ExecutorProvider;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SupportFactory;

import dbsupport.DbBuilders;

public abstract class AppConnectDatabase extends RoomDatabase implements AppConnectDBI {

  /**
   * This is static, so one handler is shared by every database instance in the process.
   */
  public static final DatabaseHandlerImpl handler = new DatabaseHandlerImpl();
  public static final ConcurrentHashMap<Class<?>, DatabaseThreadPoolExecutor> threadPoolExecutors = new ConcurrentHashMap<>();
  /**
   * The provider is created with this database before its config is known; newInstance calls
   * setupDependencies on it after the build, and every data source below shares this one provider.
   */
  public final AppConnectDaoProvider daoProvider = new AppConnectDaoProvider(this);
  public final EventDataSource eventDataDao = new EventDataSource(daoProvider,
      new ExecutorProvider(EventRoomDao.class));
  public final ApmRecordDataSource apmDataDao = new ApmRecordDataSource(daoProvider,
      new ExecutorProvider(APMRecordRoomDao.class));
  public final InboxDao inboxDao = new InboxDao(daoProvider,
      new ExecutorProvider(InboxRoomDao.class));
  public final GoalDao goalDao = new GoalDao(daoProvider,
      new ExecutorProvider(GoalRoomDao.class));
  public final KeyValueDao keyValueDao = new KeyValueDao(daoProvider,
      new ExecutorProvider(KeyValueRoomDao.class));
  /**
   * The action-based DAO gets two executor providers, one keyed by the message DAO and one by the
   * job-info DAO.
   */
  public final ActionBasedDao actionBasedDao = new ActionBasedDao(daoProvider,
      new ExecutorProvider(ActionBasedMessageRoomDao.class),
      new ExecutorProvider(ActionBasedJobInfoRoomDao.class));

  public static AppHandler getHandler() {
    return handler;
  }

  /**
   * The method-level lock makes the check and the put atomic, so concurrent first calls for the
   * same key create only one executor and every caller gets that same instance.
   */
  public static synchronized DatabaseThreadPoolExecutor getThreadPoolExecutorFor(Class<?> key) {
    if (threadPoolExecutors.get(key) == null) {
      final TimeUnit unit = TimeUnit.SECONDS;
      final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
      Logger connectLog = new ConnectLog(DatabaseThreadPoolExecutor.class.getSimpleName());
      threadPoolExecutors.put(key, new ConnectThreadPoolExecutor(unit, workQueue, connectLog));
    }
    return threadPoolExecutors.get(key);
  }

  public static AppConnectDBI newInstance(
      final ApplicationContextProvider applicationContextProvider,
      final AppConnectConfig config,
      Logger logger) {
    final ConnectTaggedLog dbLog = new ConnectTaggedLog(logger, "Database");
    dbLog.debug("Database setup started");

    final boolean databaseEncryptionEnabled = config.isDatabaseEncryptionEnabled();
    // The encryption flag picks the prefix passed to DatabaseNameProvider, so the two modes hand
    // it different prefixes for the same instance id.
    final String databaseName =
        getDatabaseName(config.getInstanceId(), databaseEncryptionEnabled);

    RoomDatabase.Builder<AppConnectDatabase> databaseBuilder =
        DbBuilders.create(
            applicationContextProvider.getContext(),
            AppConnectDatabase.class,
            databaseName)
            .addMigrations(
                AppConnectMigrations.FIRST_MIGRATION,
                AppConnectMigrations.SECOND_MIGRATION,
                AppConnectMigrations.THIRD_MIGRATION,
                AppConnectMigrations.FOURTH_MIGRATION,
                AppConnectMigrations.FIFTH_MIGRATION,
                AppConnectMigrations.SIXTH_MIGRATION
            );
    databaseBuilder.fromMediaItem = false;
    databaseBuilder.RemoteActionCompatParcelizer = true;

    if (databaseEncryptionEnabled) {
      byte[] encryptionKey = config.getDatabaseEncryptionKey();
      // A 16-byte key, for example, fails this check; no database is built, and the no-op instance
      // is returned instead.
      if (encryptionKey == null || encryptionKey.length != 32) {
        dbLog.error("Database encryption key is invalid");
        dbLog.error("Database encryption setup failed, NO-OP instance will be used");
        return new NoOpAppConnectDBI(dbLog);
      }
      // encrypted databases are opened through SQLCipher
      databaseBuilder.IconCompatParcelizer = new SupportFactory(encryptionKey, null, true);
    }

    final AppConnectDatabase database = databaseBuilder.build();
    // This has to come after build: only now is the config applied to the provider, replacing its
    // default limits and logger with the config values and the tagged database log.
    database.daoProvider.setupDependencies(config, dbLog);
    if (databaseEncryptionEnabled) {
      // The check runs asynchronously, so newInstance returns the database before the key is
      // confirmed, and a rejected key closes that same instance later.
      verifyEncryptionKeyAsync(database, isAccepted -> closeOnKeyRejected(dbLog, database, isAccepted), dbLog);
    }

    dbLog.debug("Database setup successful, encryption enabled:", databaseEncryptionEnabled);
    return database;
  }

  public static void verifyEncryptionKeyAsync(AppConnectDatabase database,
      Callback<Boolean> resultCallback, ConnectTaggedLog log) {
    Logger databaseLog = log;
    // A new thread is started for each call, keeping the verification query off the caller's
    // thread.
    new Thread(() -> {
      try {
        database.encryptionRoomDao().verifyEncryptionKey();
        resultCallback.onComplete(Boolean.TRUE);
      } catch (Exception e) {
        databaseLog.error("Database encryption key is wrong", e.toString());
        resultCallback.onComplete(Boolean.FALSE);
      }
    }).start();
  }

  public static void closeOnKeyRejected(final Logger log,
      final AppConnectDatabase database,
      final Boolean isAccepted) {
    // Only a false result closes the database; an accepted key leaves it open.
    if (!isAccepted) {
      log.error("Database encryption key not accepted, NO-OP instance will be used");

      try {
        database.close();
      } catch (Exception e) {
        log.error("Could not close database", e.toString());
      }
    }
  }

  public static String getDatabaseName(final String instanceId,
      final boolean isDbEncryptionEnabled) {
    String prefix = isDbEncryptionEnabled ? "D6942b415" : "AppConnect";

    return DatabaseNameProvider.buildName(instanceId, prefix);
  }

  @Override
  public AppConnectDataDBI<Event> getEventDB() {
    synchronized (this) {
      return eventDataDao;
    }
  }

  @Override
  public AppConnectDataDBI<APMRecord> getAPMDB() {
    synchronized (this) {
      return apmDataDao;
    }
  }

  @Override
  public InboxDataDBI getInboxDB() {
    synchronized (this) {
      return inboxDao;
    }
  }

  @Override
  public GoalDataDBI getGoalDao() {
    return goalDao;
  }

  @Override
  public KeyValueDBI getKeyValueDBI() {
    return keyValueDao;
  }

  @Override
  public ActionBasedNotificationDBI getActionBasedNotificationDB() {
    synchronized (this) {
      return actionBasedDao;
    }
  }
}
