package com.solrotro.pfm.activity.trans

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import common.HowToItem

class CashAdvanceConfirmActivity : AbstractTransactionConfirmActivity() {
    /**
     * The result page opened after a cash advance confirmation. No secondary page is offered.
     */
    public override fun getResultPageUrl(): String {
        return "cs//crds/cashadvance/ok"
    }

    override fun getConfirmHowToType(): HowToItem {
        return HowToType.HOW_TO_TYPE_CASH_ADVANCE_INSTALLMENT
    }

    override fun getSecondaryPageUrl(): String? {
        return null
    }
}
