/*
 * Request model bundling an optional nested location, typed text, an encoded speech file with its
 * content type, and audio and live-chat flags.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.input

import com.solrotro.android.bean.BaseGsonInput

class UgiMobileInput : BaseGsonInput() {

    var ugiLocationInput: UgiLocationInput? = null
    /**
     * The text and speech fields start as empty strings, not null.
     */
    var userTextInput = ""
    var audioResponse = false
    var encodedSpeechFile = ""
    var audioContentType = ""
    var liveChatActive = false

    override fun addSecurityValues(domainKey: String) {
        super.addSecurityValues(domainKey)
        // Hash over timestamp, dialect, application id and session id
        addHashValue(StringBuilder().append(timestamp).append(dialect).append(applicationId).append(domainKey))
    }
}
