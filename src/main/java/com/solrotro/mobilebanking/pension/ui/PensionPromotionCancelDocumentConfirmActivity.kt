package com.solrotro.mobilebanking.pension.ui

import app.core.AccountDetailNavigator
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import o.SubtitleType

class PensionPromotionCancelDocumentConfirmActivity : DocumentConfirmActivity() {

    override fun i_(): SubtitleType = HowToType.HOW_TO_TYPE_DOCUMENTS

    /**
     * Sends an empty BaseGsonInput to the cancel confirm route, with true as the last navigate
     * argument.
     */
    override fun newStarRating() {
        val navigator = AccountDetailNavigator(WeakReference(this))
        navigator.navigate(
            "cs//acandpr/pensionprmcancel/confirm",
            null,
            BaseGsonInput(),
            null,
            null,
            null,
            true
        )
    }
}
