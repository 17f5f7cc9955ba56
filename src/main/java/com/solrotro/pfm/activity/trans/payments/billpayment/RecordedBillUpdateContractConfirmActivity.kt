/*
 * Confirms an update to a recorded bill through the shared confirm base. It posts to the update
 * endpoint with no body and shows the recorded-bill-update help subtitle.
 */
package com.solrotro.pfm.activity.trans.payments.billpayment

import android.os.Bundle

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.ActivityTracker
import app.core.IntValued

class RecordedBillUpdateContractConfirmActivity : AbstractTransactionConfirmActivity() {
    /**
     * Marks this screen active in ActivityTracker after the base setup. onDestroy clears the mark
     * before the base teardown runs.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ActivityTracker.INSTANCE.setActive(this,
            true)
    }

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_RECORDED_BILL_UPDATE

    override fun onDestroy() {
        ActivityTracker.INSTANCE.setActive(this,
            false)
        super.onDestroy()
    }

    override fun getRequestUrl(): String = "cs//pymnt/recordedbill/update/ok"

    override fun getRequestBody(): String? = null
}
