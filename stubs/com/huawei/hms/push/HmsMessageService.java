// Stand-in for the HMS push SDK's HmsMessageService (Huawei's push kit, not served by Maven Central),
// written from its one caller here (GarantiHuaweiMessagingService): the service the push kit hands
// messages and tokens to. No push connection is made; a message arrives only through onMessageReceived.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
