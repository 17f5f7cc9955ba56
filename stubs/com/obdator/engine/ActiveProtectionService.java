// Stand-in for the obdator engine SDK's ActiveProtectionService, written from its callers in this
// project (EngineReceiver registers its broadcasts with it; ActiveProtectionHolder keeps it as the
// listener it notifies).
package com.obdator.engine;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.obdator.engine.common.EngineReceiver;

import app.core.ActiveProtectionHolder;

/**
 * The service the engine's real-time protection runs in. The protection monitors themselves are
 * the SDK's and are not held here: the service only takes the receiver's events.
 */
public class ActiveProtectionService extends Service implements ActiveProtectionHolder.ReceiverListener {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onEvent(Context context) {
    }

    @Override
    public void onReceiverAction(Context context, EngineReceiver.Action action, Intent intent) {
    }
}
