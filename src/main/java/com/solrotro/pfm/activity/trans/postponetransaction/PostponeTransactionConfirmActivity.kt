/*
 * Confirmation page for postponing a transaction. It gives the base confirm screen its subtitle
 * and an ok-page URL, and returns null for the back-page URL.
 */
package com.solrotro.pfm.activity.trans.postponetransaction

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import shared.Subtitle

class PostponeTransactionConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): Subtitle? {
        return HowToType.HOW_TO_TYPE_POSTPONE_TRANSACTION
    }

    override fun getOkPageUrl(): String? {
        return "cs//crds/postponeTransaction/ok"
    }

    override fun getBackPageUrl(): String? {
        return null
    }
}
