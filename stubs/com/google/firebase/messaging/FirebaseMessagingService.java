// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the firebase-messaging AAR and
// its Play services dependencies are not in this build), with only the members
// GarantiFirebaseMessagingService uses. Nothing here talks to Firebase: a push reaches a subclass
// when something calls onMessageReceived with a RemoteMessage, as the Firebase SDK would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
