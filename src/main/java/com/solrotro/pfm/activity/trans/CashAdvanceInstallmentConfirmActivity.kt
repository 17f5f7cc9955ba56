/*
 * Configures the shared transaction confirm screen for an installment cash advance by giving its
 * own result endpoint and how-to subtitle, and no request body.
 */
package com.solrotro.pfm.activity.trans

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class CashAdvanceInstallmentConfirmActivity : AbstractTransactionConfirmActivity() {
    public override fun getRequestUrl(): String {
        return "cs//crds/cashadvanceinst/ok"
    }

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_CASH_ADVANCE_INSTALLMENT
    }

    override fun getRequestBody(): String? {
        return null
    }
}
