/*
 * Request model with defaults: empty deviceId and model, status "N", channelType "android".
 */
package com.solrotro.mobilebanking.financialhealth.model

import com.solrotro.android.bean.BaseGsonInput

class CarbonOffsetCheckHealthInput : BaseGsonInput() {
    var deviceId = ""
    var status = "N"
    var channelType = "android"
    var model = ""
}
