/*
 * Hands out the Room DAOs of one AppConnectDBI and holds the storage limits and logger that data
 * sources read through the DaoProvider interface. The constructor fills the limits and logger from
 * the config classes' default values. setupDependencies overwrites them together, and
 * AppConnectDatabase calls it right after building the database; until then the getters return the
 * defaults. Each DAO getter asks the database again on every call and caches nothing.
 */
package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.apm.AppConnectAPMConfig;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.Logger;

public class AppConnectDaoProvider implements DaoProvider {

  public final AppConnectDBI appConnectDb;
  public int eventStorageLimit;
  public int apmStorageLimit;
  public int inboxStorageLimit;
  /**
   * This is a logger tagged AppConnectDaoProvider until setupDependencies supplies another one.
   */
  public Logger logger;

  public AppConnectDaoProvider(AppConnectDBI appConnectDb) {
    this.appConnectDb = appConnectDb;
    this.eventStorageLimit = AppConnectConfig.getDefaultEventStorageLimit();
    this.apmStorageLimit = AppConnectAPMConfig.getDefaultStorageLimit();
    this.inboxStorageLimit = AppConnectInboxConfig.getDefaultStorageLimit();
    this.logger = new ConnectLog("AppConnectDaoProvider");
  }

  @Override
  public EventRoomDao getEventRoomDao() {
    return appConnectDb.eventRoomDao();
  }

  @Override
  public InboxRoomDao getInboxRoomDao() {
    return appConnectDb.inboxRoomDao();
  }

  @Override
  public ActionBasedJobInfoRoomDao getActionBasedJobInfoRoomDao() {
    return appConnectDb.actionBasedJobInfoRoomDao();
  }

  @Override
  public ActionBasedMessageRoomDao getActionBasedMessageRoomDao() {
    return appConnectDb.actionBasedMessageRoomDao();
  }

  @Override
  public GoalRoomDao getGoalRoomDao() {
    return appConnectDb.goalRoomDao();
  }

  @Override
  public KeyValueRoomDao getKeyValueRoomDao() {
    return appConnectDb.customerRoomDao();
  }

  @Override
  public APMRecordRoomDao getAPMRecordRoomDao() {
    return appConnectDb.apmRecordRoomDao();
  }

  @Override
  public int getEventStorageLimit() {
    return eventStorageLimit;
  }

  @Override
  public int getApmStorageLimit() {
    return apmStorageLimit;
  }

  @Override
  public int getInboxStorageLimit() {
    return inboxStorageLimit;
  }

  /**
   * Utility method for getting the logger that can be used when building Dao classes.
   *
   * @return logger to be used when initializing the Dao class.
   */
  @Override
  public Logger getLogger() {
    return logger;
  }

  /**
   * Utilities method used to initialize database dependencies when creating database.
   *
   * @param config the {@link AppConnectConfig}
   * @param logger logger to be used.
   */
  @Override
  public void setupDependencies(AppConnectConfig config, Logger logger) {
    // Each limit comes from its own part of the config: the event limit from the top level, and
    // the APM and inbox limits from nested configs, which must be non-null here.
    this.eventStorageLimit = config.getEventStorageLimit();
    this.apmStorageLimit = config.getAPMConfig().getStorageLimit();
    this.inboxStorageLimit = config.getAppConnectInboxConfig().getStorageLimit();
    // This replaces the default logger, so later getLogger calls return the caller's logger.
    this.logger = logger;
  }
}
