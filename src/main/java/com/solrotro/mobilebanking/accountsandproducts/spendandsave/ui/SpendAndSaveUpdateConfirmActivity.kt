/*
 * Confirm step for the spend-and-save update: it posts to the update/ok path with no request body
 * and shows the spend-and-save how-to subtitle.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui

import app.core.IntValued
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType


class SpendAndSaveUpdateConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_SPEND_AND_SAVE

    override fun getRequestUrl() = "cs//spendandsave/update/ok"

    override fun getRequestBody(): String? = null
}
