/*
 * Abstracts where data sources get their Room DAOs, their event, APM and inbox storage limits and
 * their logger; setupDependencies takes the config and the logger to apply.
 */
package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.util.Logger;

public interface DaoProvider {
  EventRoomDao getEventRoomDao();

  InboxRoomDao getInboxRoomDao();

  GoalRoomDao getGoalRoomDao();

  ActionBasedMessageRoomDao getActionBasedMessageRoomDao();

  ActionBasedJobInfoRoomDao getActionBasedJobInfoRoomDao();

  KeyValueRoomDao getKeyValueRoomDao();

  APMRecordRoomDao getAPMRecordRoomDao();

  int getEventStorageLimit();

  int getApmStorageLimit();

  int getInboxStorageLimit();

  void setupDependencies(AppConnectConfig config, Logger logger);

    Logger getLogger();
}
