/*
 * Wraps a list of NotificationLogInput entries so that Gson can write them as one JSON object and
 * parse them back into a new instance.
 */
package com.solrotro.pfm.gcm.logging

import com.solrotro.android.bean.BaseGsonInput
import com.google.gson.Gson

data class NotificationLogInputContainerInput(
    var logs: List<NotificationLogInput>?
): BaseGsonInput() {

    fun toJson(): String {
        return Gson().toJson(this)
    }

    fun fromJson(jsonString: String): NotificationLogInputContainerInput {
        return Gson().fromJson(jsonString, NotificationLogInputContainerInput::class.java)
    }
}
