/*
 * Confirms a title deed tax payment through the shared confirm base. It uses the same help type as
 * the commission step and the ok endpoint, and sends no request body.
 */
package com.solrotro.pfm.activity.trans.payments.governmentalpayments.titledeed

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class TitleDeedTaxConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_TAX_TITLE_DEED

    override fun getRequestUrl(): String = "cs//pymnt/tax/titledeed/ok"

    override fun getRequestBody(): String? = null
}
