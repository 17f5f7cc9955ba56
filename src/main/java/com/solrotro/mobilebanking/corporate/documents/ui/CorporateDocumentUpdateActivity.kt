/*
 * Provides the corporate variant of the document update screen on top of DocumentUpdateActivity,
 * reusing its entry data, buttonsLayout and validation. bindActionButtons turns entry.actionList
 * into one full-width button per action, and confirmDocuments either opens the digital confirm
 * route or, once the form validates, calls submitApproval. submitApproval sends the update service
 * and, on success, opens an ok page whose buttons carry listeners built from this activity. The
 * companion's static helpers reload the document list, open the dashboard or forward a chosen
 * action, and the first two do so only while clicks are allowed.
 */
package com.solrotro.mobilebanking.corporate.documents.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.documents.data.input.CorporateDocumentsListMobileInput
import com.solrotro.pfm.activity.documents.DocumentUpdateActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.common.ComboOutputData
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.IntValued
import core.NavigationTarget
import o.CameraIdModel
import o.InitializationStatus
import o.onInitCompleted
import o.setmCamera

class CorporateDocumentUpdateActivity : DocumentUpdateActivity() {
    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_CORPORATE_DOCUMENTS
    }

    override fun confirmDocuments() {
        // The update service call runs only when sequentialApply is false and validateForm() returns true.
        if (entry.sequentialApply) {
            // On the sequentialApply path the form is not validated here; the digital confirm
            // route is launched instead.
            AccountDetailNavigator(WeakReference<CorporateDocumentUpdateActivity>(this)).launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true)
        } else if (validateForm()) {
            submitApproval()
        }
    }

    override fun bindActionButtons() {
        // A null or empty list hides the layout and returns before any view is inflated.
        if (entry.actionList == null || entry.actionList.isEmpty()) {
            buttonsLayout.setVisibility(View.GONE)
            return
        }
        val size = entry.actionList.size
        for (i in 0 until size) {
            // SEND_EMAIL actions get no button, but they still take an index, so if the first
            // entry is SEND_EMAIL no button uses the submit_button layout.
            if (entry.actionList[i].displayValue != "SEND_EMAIL") {
                val comboOutputData = entry.actionList[i]
                val context: Context = this
                // Only index 0 gets the primary submit_button layout, and every later action uses
                // the secondary one.
                val gBButton = View.inflate(context, if (i == 0) R.layout.submit_button else R.layout.secondary_submit_button, null) as GBButton
                gBButton.setText(comboOutputData.displayName)
                gBButton.setOnClickListener(CameraIdModel(this, comboOutputData))
                // dp values converted to pixels
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Adding 0.5 before toInt rounds to
                // the nearest pixel: at density 1.5 the 5dp top margin is 7.5 + 0.5 = 8 px, and
                // the 16dp side margin is 24.5, which truncates to 24 px.
                layoutParams.setMargins((context.resources.displayMetrics.density * 16.0f + 0.5f).toInt(), (context.resources.displayMetrics.density * 5.0f + 0.5f).toInt(), (context.resources.displayMetrics.density * 16.0f + 0.5f).toInt(), 0)
                gBButton.setPadding(0, (context.resources.displayMetrics.density * 14.0f + 0.5f).toInt(), 0, (context.resources.displayMetrics.density * 14.0f + 0.5f).toInt())
                buttonsLayout.addView(gBButton, layoutParams)
            }
        }
        // The layout is shown only after the loop has added the buttons.
        buttonsLayout.setVisibility(View.VISIBLE)
    }

    override fun submitApproval() {
        // The request body is an empty BaseGsonInput. The lambda runs on success, and the null
        // argument and default error behaviour are handed to ServiceLauncher unchanged.
        ServiceLauncher(WeakReference<CorporateDocumentUpdateActivity>(this)).launch(BaseGsonInput(), onInitCompleted(), { bean ->
            val customOkPageOutput = CustomOkPageOutput()
            // The cast assumes the success bean is a BaseTransactionOKMobileOutput, so any other
            // type throws ClassCastException.
            customOkPageOutput.message = (bean as BaseTransactionOKMobileOutput).message
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
            val customOkButton = CustomOkButton()
            customOkButton.visible = true
            // The visible button is labelled with the corporate documents title, and the
            // second one with the dashboard name.
            customOkButton.title = GBApplication.getInstance().resources.getString(R.string.activity_title_corporate_documents)
            customOkButton.clickListener = InitializationStatus(this)
            val customOkButton2 = CustomOkButton()
            // This second button gets a title and a listener but is created hidden.
            customOkButton2.visible = false
            customOkButton2.title = GBApplication.getInstance().resources.getString(R.string.page_name_dashboard)
            customOkButton2.clickListener = setmCamera(this)
            customOkPageOutput.customOkButtonList = listOf(customOkButton, customOkButton2)
            // The request code is looked up with the same route string that is navigated to, so
            // the two stay paired.
            AccountDetailNavigator(WeakReference<CorporateDocumentUpdateActivity>(this)).navigateToPage("cs//corporate/profile/documents/update/ok", null as BaseOutputBean?, customOkPageOutput, NavigationTarget.findRequestCode("cs//corporate/profile/documents/update/ok"))
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {
        @JvmStatic
        fun reloadDocuments(activity: CorporateDocumentUpdateActivity) {
            // Reloading the list happens only while isClickAllowed() is true.
            if (activity.isClickAllowed()) {
                // A fresh list input is flagged with isFirstQuery "Y" before the list route is
                // launched with no output bean.
                val input = CorporateDocumentsListMobileInput()
                input.isFirstQuery = "Y"
                AccountDetailNavigator(WeakReference<CorporateDocumentUpdateActivity>(activity)).launchServiceAndFinish("cs//corporate/profile/documents/list", input, null as BaseOutputBean?)
            }
        }

        @JvmStatic
        fun openDashboard(activity: CorporateDocumentUpdateActivity) {
            // This uses the same isClickAllowed gate as reloadDocuments, so a blocked click does
            // nothing.
            if (activity.isClickAllowed()) {
                activity.navigateToDashboard()
            }
        }

        @JvmStatic
        fun onActionSelected(activity: CorporateDocumentUpdateActivity, data: ComboOutputData) {
            // Only the action's displayValue is passed on, and its displayName is not used.
            activity.onActionClicked(data.displayValue)
        }
    }
}
