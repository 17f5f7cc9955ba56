// Stand-in for Google Cloud Messaging's client (play-services-gcm is not served by Maven Central),
// written from its callers in this project (PushNotifications, GcmRegistrationTask). A plain push
// stand-in: registration answers with an id made on this device; no message ever arrives.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    private final Context context;
    private String registrationId;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /**
     * @return the type of a received push intent: its "message_type" extra, "gcm" (a message)
     * when it has none (getMessageType, called under its obfuscated name).
     */
    public static String ˊ(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }

    /**
     * @return this device's registration id for the given senders (the same on every call).
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
        }
        return registrationId;
    }
}
