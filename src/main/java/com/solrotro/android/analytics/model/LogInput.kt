/*
 * Holds one analytics log record and converts it to and from JSON with Gson.
 */
package com.solrotro.android.analytics.model

import com.google.gson.Gson
import com.solrotro.android.bean.BaseGsonInput

data class LogInput(
    var userIdentifier: String? = "",
    var eventName: String? = "",
    var bundleID: String? = "",
    var appVersion: String? = "",
    var device: String? = "",
    var deviceOrientation: Int? = 0,
    var operatingSystemVersion: String? = "",
    var logCreationTimestamp: String? = "",
    var customParameters: Map<String, Any>? = null,
    var properties: Map<String, Any>? = null,
    var deviceIdentifier: String? = "",
    var gsmOperator: String? = "",
    var connectionTechnology: String? = "",
    var userIP: String? = "",
    var longVersionCode: String? = ""
) : BaseGsonInput() {

    fun toJson(): String {
        // A new Gson is built on each call, and with its default settings any null property, such
        // as an unset map, is left out of the output.
        return Gson().toJson(this)
    }

    fun fromJson(jsonString: String): LogInput {
        // Reads none of this instance's fields and returns a separate object parsed from the
        // string.
        return Gson().fromJson(jsonString, LogInput::class.java)
    }
}
