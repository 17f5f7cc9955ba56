/*
 * Confirmation step for cancelling spend and save. It reuses AbstractTransactionConfirmActivity,
 * supplies the spend-and-save subtitle and the cancel request path, and sends no request body.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui

import app.core.IntValued
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

class SpendAndSaveCancelConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_SPEND_AND_SAVE

    override fun getRequestUrl() = "cs//spendandsave/cancel/ok"

    override fun getRequestBody(): String? = null
}
