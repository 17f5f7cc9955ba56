/*
 * Request body for confirming a home insurance cancellation. Its hash covers timestamp, session
 * id, operating system type and, if set, the cancel reason code.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.home

import com.solrotro.android.bean.BaseGsonInput

data class HomeInsuranceCancelConfirmMobileInput(var cancelReasonCode:String?):BaseGsonInput(){

    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        val hashString = StringBuilder()
        hashString.append(timestamp).append(sessionId).append(operatingSystemType)


        cancelReasonCode?.let { hashString.append(it) }

        addHashValue(hashString)
    }
}
