/*
 * Confirmation screen for paying a credit account installment. It fills in the
 * AbstractTransactionConfirmActivity hooks with the request URL, a null request body and the
 * how-to subtitle. It marks itself active in ActivityTracker after creation and inactive before
 * destruction.
 */
package com.solrotro.mobilebanking.creditsnw.ui

import app.core.ActivityTracker

import app.core.IntValued
import android.os.Bundle

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType


class CreditAccountInstallmentPaymentConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getRequestUrl(): String? = "cs//acandpr/creditsnw/creditaccountpayment/ok"

    override fun getRequestBody(): String? = null

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_CREDIT_ACCOUNT_PAY_INSTALLMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun onDestroy() {
        // Pairs with the setActive(true) call in onCreate, so the flag is cleared before the base
        // teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
