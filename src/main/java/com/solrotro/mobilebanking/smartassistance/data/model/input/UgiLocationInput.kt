/*
 * Location request model: the coordinates stay null until set, and gpsActive defaults to false.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.input

import com.solrotro.android.bean.BaseGsonInput

class UgiLocationInput : BaseGsonInput() {

    var longitude: Double? = null
    var latitude: Double? = null
    var gpsActive = false

    override fun addSecurityValues(domainKey: String) {
        // The base class adds its security values first, then this class appends one more hash.
        super.addSecurityValues(domainKey)
        // Hash over timestamp, dialect, application id and session id
        addHashValue(StringBuilder().append(timestamp).append(dialect).append(applicationId).append(domainKey))
    }
}
