package com.solrotro.pfm.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.SessionManager;

/**
 * Started by the splash screen and kept running while the app's task lives, so it learns when
 * the user removes the task (swipes the app away): the customer's session then ends with it.
 */
public class DetectDestroyIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted by the system once killed: a new start comes from the next splash.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        SessionManager.clearSession();
        stopSelf();
    }
}
