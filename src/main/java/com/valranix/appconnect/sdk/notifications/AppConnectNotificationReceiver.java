/*
 * Sends every broadcast it receives to a new NotificationIntentHandler, built from the shared
 * ApplicationContextProvider and the class-wide time provider. The handler does all the work, and
 * the context argument is not used.
 */
package com.valranix.appconnect.sdk.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.NotificationIntentHandler;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

/**
 * Receiver to track notification actions from the user.
 */
public class AppConnectNotificationReceiver extends BroadcastReceiver {

    /**
     * Created once when the class loads and shared by every receiver instance and every broadcast.
     */
    public static final CurrentTimeProvider currentTimeProvider = SystemCurrentTimeProvider.newInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        new NotificationIntentHandler(ApplicationContextProvider.getInstance(), currentTimeProvider).handle(intent);
    }
}
