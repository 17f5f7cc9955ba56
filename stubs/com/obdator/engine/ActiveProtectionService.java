// Stand-in for the obdator engine SDK's ActiveProtectionService, written from its callers in this
// project (EngineReceiver registers its broadcasts with it; ActiveProtectionHolder keeps it as the
// listener it notifies).
package com.obdator.engine;

import android.app.Notification;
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

    private static boolean running;

    /** The service is created and not yet destroyed. */
    public static boolean isRunning() {
        return running;
    }

    /** Starts the service; a notification given keeps it in the foreground under that id. */
    public static void startWithNotification(Context context, Notification notification, int id) {
        Intent intent = new Intent(context, ActiveProtectionService.class);
        if (notification != null) {
            intent.putExtra("notification", notification);
            intent.putExtra("notificationId", id);
        }
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = intent == null ? null : (Notification) intent.getParcelableExtra("notification");
        if (notification != null) {
            startForeground(intent.getIntExtra("notificationId", 1), notification);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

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
