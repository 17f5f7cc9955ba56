/*
 * Confirm screen for debt restructuring. It reports the OK page id as its request URL, sends no
 * request body and uses HOW_TO_TYPE_NONE as its subtitle. onSave builds that OK page with one
 * payment-promise button and opens it. onConfirmClicked stores three TransactionCompleteActivity
 * refresh flags in SessionStore. It then asks AccountDetailNavigator to launch or navigate to the
 * payment promise list.
 */
package com.solrotro.mobilebanking.debtstructure.ui

import core.NavigationTarget
import app.core.AccountDetailNavigator
import app.core.SessionStore
import app.core.IntValued
import android.content.Intent
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import java.lang.ref.WeakReference
import o.DebtStructurePaymentPromiseClickListener

class DebtStructureConfirmActivity : AbstractTransactionConfirmActivity() {

    companion object {
        /**
         * The same id serves as the request URL, as the page opened in onSave, and as the key from
         * which NavigationTarget.findRequestCode derives the request code.
         */
        const val PAGE_ID_DEBT_RESTRUCTURE_OK_PAGE = "cs//payments/debt/structure/ok"

        // Called by the confirm button's click handler
        @JvmStatic
        fun onConfirmClicked(activity: DebtStructureConfirmActivity) {
            // All three flags are written before any navigation call starts.
            SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true)
            SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true)
            SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true)
            // intentFlags is set inside apply before launchServiceOrNavigate runs. In Android,
            // CLEAR_TOP together with SINGLE_TOP reuses an activity already in the task and
            // removes the activities above it.
            AccountDetailNavigator(WeakReference(activity)).apply {
                intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.launchServiceOrNavigate("cs//payments/paymentpromiselist", null, false)
        }
    }

    override fun getRequestUrl(): String {
        return PAGE_ID_DEBT_RESTRUCTURE_OK_PAGE
    }

    override fun getRequestBody(): String? {
        return null
    }

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE as IntValued
    }

    override fun onSave() {
        // The OK page gets a single button titled with the payment promise string, whose action
        // comes from DebtStructurePaymentPromiseClickListener for this activity.
        val baseOutputBean: BaseOutputBean = CustomOkPageOutput().apply {
            pageTitle = getString(R.string.button_title_payment_restructure_cancel)
            customOkButtonList = listOf(
                CustomOkButton().apply {
                    title = getString(R.string.hub_payment_promise_title)
                    visible = true
                    // Inside apply, this is the CustomOkButton, so the labelled this is needed to
                    // pass the activity to the listener.
                    clickListener = DebtStructurePaymentPromiseClickListener(this@DebtStructureConfirmActivity)
                }
            )
        }
        // Opens the same page id that getRequestUrl returns, passing baseOutputBean as the
        // page content.
        AccountDetailNavigator(WeakReference(this)).navigateToPage(PAGE_ID_DEBT_RESTRUCTURE_OK_PAGE, null as BaseOutputBean?, baseOutputBean, NavigationTarget.findRequestCode(PAGE_ID_DEBT_RESTRUCTURE_OK_PAGE))
    }
}
