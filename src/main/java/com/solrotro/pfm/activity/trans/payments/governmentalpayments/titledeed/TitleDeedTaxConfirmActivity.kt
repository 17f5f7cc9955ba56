package com.solrotro.pfm.activity.trans.payments.governmentalpayments.titledeed

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import common.HowToTypeCode

class TitleDeedTaxConfirmActivity : AbstractTransactionConfirmActivity() {
    /**
     * This shares the title-deed tax subtitle with the commission step; only screenName tells the
     * two screens apart.
     */
    override val subtitle: HowToTypeCode
        get() = HowToType.HOW_TO_TYPE_TAX_TITLE_DEED

    override val screenName: String
        get() = "cs//pymnt/tax/titledeed/ok"

    override val additionalInfo: String?
        get() = null
}
