/*
 * Response model holding an active flag and a lastUpdatedDate string.
 */
package com.solrotro.mobilebanking.financialhealth.model

import com.solrotro.android.bean.BaseGsonOutput

class CarbonOffsetCheckHealthOutput : BaseGsonOutput() {
    var active = false
    var lastUpdatedDate = ""
}
