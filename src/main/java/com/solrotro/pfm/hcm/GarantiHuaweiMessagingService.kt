/*
 * Handles Huawei push messages and token updates. Data payloads whose pr1 entry is not the
 * background value go to GarantiFirebaseMessagingService.notifyUserWithMessage, so Huawei and
 * Firebase pushes share one notification path. Notification payloads are only logged. Non-empty
 * new tokens are passed to PushTokenHandler.
 */
package com.solrotro.pfm.hcm

import android.os.Bundle
import com.solrotro.android.utils.GBLogger
import com.solrotro.pfm.gcm.GarantiFirebaseMessagingService
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import common.PushTokenHandler

class GarantiHuaweiMessagingService : HmsMessageService() {


    private val tag = GarantiHuaweiMessagingService::class.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {

        GBLogger.log(tag, "From: ${remoteMessage?.from}")

        val params = remoteMessage?.dataOfMap
        if (params?.size!! > 0) {
            GBLogger.log(tag, "Message data payload: ${remoteMessage?.data}")
            val source = params["pr1"]
            // Background messages are not handed on to the notification handler
            if (source == null || source != GarantiFirebaseMessagingService.Parameter1.BACKGROUND.value) {
                GarantiFirebaseMessagingService.notifyUserWithMessage(this, params)
            }
        }


        if (remoteMessage?.notification != null) {
            GBLogger.log(tag, "Message Notification Body: ${remoteMessage.notification?.body}")
        }
    }

    override fun onNewToken(token: String?, bundle: Bundle?) {
        // A null token becomes an empty string here, so both null and empty tokens are dropped
        // without reaching PushTokenHandler.
        if ((token ?: "").isNotEmpty()) {
            PushTokenHandler.onTokenRefreshed(this, token)

        }
    }
}
