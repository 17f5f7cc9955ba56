package com.valranix.appconnect.sdk.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Simple {@link BroadcastReceiver} for listening {@link Intent#ACTION_BOOT_COMPLETED} event.
 * This class will perform a heuristic check for dispatching any event that saved
 * as offline.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

  public static final ConnectLog log = new ConnectLog("BootCompleteReceiver");

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // Any other action sent to this receiver is ignored. Only boot completion starts the check.
    if (!TextUtils.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
      return;
    }

    log.debug("Device has been booted, AppConnect will initialize again automatically. " +
        "Will do heuristic check for dispatch any event stored before boot");

    // Let every instance check whether events stored before boot should be dispatched.
    for (final AppConnect appConnect : AppConnectHolder.getInstances().values()) {
      // Every instance held by AppConnectHolder is asked to check its stored events. When no
      // instance is held, nothing happens.
      appConnect.getCoreClient().heuristicCheckForDispatch();
    }
  }

}
