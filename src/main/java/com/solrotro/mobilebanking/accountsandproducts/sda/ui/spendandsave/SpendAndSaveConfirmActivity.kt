/*
 * Supplies the base transaction confirm screen with a fixed request path, no request body and the
 * spend-and-save how-to subtitle.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.spendandsave

import app.core.IntValued
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

class SpendAndSaveConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getRequestUrl(): String = "cs//sda/rules/spendandsave/ok"

    override fun getRequestBody(): String? = null

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_SPEND_AND_SAVE
}
