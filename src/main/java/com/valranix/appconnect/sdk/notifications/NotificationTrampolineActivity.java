/*
 * Invisible activity that takes the intent stored as a parcelable extra under
 * KEY_TRAMPOLINE_TARGET in its launch intent. It passes that intent to a new
 * NotificationIntentHandler and then finishes. When the extra is missing it logs an error and
 * finishes without handling anything.
 */
package com.valranix.appconnect.sdk.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.NotificationIntentHandler;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

/**
 * An intermediate {@link Activity} that handles delegated intent to capture the user interactions.
 * <p>
 * This Activity is not supposed to be visible.
 *
 */
public final class NotificationTrampolineActivity extends Activity {

    public static final String KEY_TRAMPOLINE_TARGET = "46bbd30f5c51326ee12e51973350948b4bba5bd0";
    /**
     * Shared by every launch of this activity and created once when the class loads.
     */
    public static final CurrentTimeProvider currentTimeProvider = SystemCurrentTimeProvider.newInstance();
    public static final ConnectLog log = new ConnectLog("NotificationTrampolineActivity");

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns null when the launch intent has no extra under this key.
        final Intent trampolineTargetIntent = getIntent().getParcelableExtra(KEY_TRAMPOLINE_TARGET);
        if (trampolineTargetIntent == null) {
            log.error("Trampoline target intent is null, skipping");
            finish();
            return;
        }

        final NotificationIntentHandler notificationIntentHandler = new NotificationIntentHandler(ApplicationContextProvider.getInstance(), currentTimeProvider);
        notificationIntentHandler.handle(trampolineTargetIntent);

        // Both paths call finish, so the activity never stays on screen after it has handled the
        // intent.
        finish();
    }
}
