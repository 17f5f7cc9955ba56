package com.solrotro.pfm.activity.trans.payments.billpayment

import android.os.Bundle

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import common.ActivityResultHelper
import common.HowToTypeCode

class RecordedBillDeleteContractConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This is marked active only after super.onCreate, and the flag is cleared again in
        // onDestroy.
        ActivityResultHelper.setActive(this,
            true)
    }

    override val subtitle: HowToTypeCode
        get() = HowToType.HOW_TO_TYPE_RECORDED_BILL_CANCEL

    override fun onDestroy() {
        // Clear the active flag before super.onDestroy, so each onCreate is matched by one reset.
        ActivityResultHelper.setActive(this,
            false)
        super.onDestroy()
    }

    override val screenName: String
        get() = "cs//pymnt/recordedbill/delete/ok"

    override val additionalInfo: String?
        get() = null
}
