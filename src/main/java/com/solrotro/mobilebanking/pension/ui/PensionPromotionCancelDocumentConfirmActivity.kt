/*
 * Handles the document step of a pension promotion cancellation: approving the documents posts an
 * empty request to the cancel confirm route and finishes this activity, and the screen uses the
 * documents how-to type.
 */
package com.solrotro.mobilebanking.pension.ui

import app.core.AccountDetailNavigator
import app.core.IntValued
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference


class PensionPromotionCancelDocumentConfirmActivity : DocumentConfirmActivity() {

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_DOCUMENTS

    /**
     * Sends an empty BaseGsonInput to the cancel confirm route.
     */
    override fun approveDocuments() {
        val navigator = AccountDetailNavigator(WeakReference(this))
        navigator.launchServiceAndFinish(
            "cs//acandpr/pensionprmcancel/confirm",
            BaseGsonInput(),
            null
        )
    }
}
