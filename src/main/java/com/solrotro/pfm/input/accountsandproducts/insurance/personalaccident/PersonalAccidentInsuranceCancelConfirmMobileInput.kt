/*
 * Request body for confirming a personal accident insurance cancellation, with a hash built from
 * the security values plus the reason code.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.personalaccident

import com.solrotro.android.bean.BaseGsonInput

data class PersonalAccidentInsuranceCancelConfirmMobileInput(var cancelReasonCode: String?):BaseGsonInput(){
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        val hashString = StringBuilder()
        hashString
            .append(timestamp)
            .append(sessionId)
            .append(operatingSystemType)

        // A null reason code appends nothing, so the hash covers only the three security values.
        cancelReasonCode?.let { hashString.append(it) }

        addHashValue(hashString)
    }
}
