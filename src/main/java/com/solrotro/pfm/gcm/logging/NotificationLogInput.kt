/*
 * Holds one notification log event with its app, device and connection details, and converts it to
 * and from JSON with Gson; fromJson ignores the receiver's values and returns a new object.
 */
package com.solrotro.pfm.gcm.logging

import com.solrotro.android.bean.BaseGsonInput
import com.google.gson.Gson

data class NotificationLogInput(
    var userIdentifier: String?="",
    var eventName: String? = "",
    var bundleID: String? = "",
    var appVersion: String? = "",
    var device: String? = "",
    var deviceOrientation: Int? = 0,
    var operatingSystemVersion: String? = "",
    var logCreationTimestamp: String? = "",
    var customParameters: Map<String, Any>?=null,
    var properties: Map<String, Any>?= null,
    var deviceIdentifier: String?="",
    var gsmOperator: String?="",
    var connectionTechnology: String? = ""
    ): BaseGsonInput() {

    fun toJson(): String {
        return Gson().toJson(this)
    }

    fun fromJson(jsonString: String): NotificationLogInput {
        return Gson().fromJson(jsonString, NotificationLogInput::class.java)
    }
}
