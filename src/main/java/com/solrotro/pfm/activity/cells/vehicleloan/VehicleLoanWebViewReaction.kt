/*
 * Supplies the page name for the auto credit application web page and reacts to messages the page
 * sends back to native code. bindChannels registers reactions keyed by componentId. The native
 * channel reaction casts its payload to a Bundle and passes it to handleLoanMessage. That method
 * compares the messageToNative string with three return values and launches the dashboard, the
 * insurance applications hub or the insurance policies list. Every branch assumes the hosting
 * activity is a VehicleLoanWebViewActivity.
 */
package com.solrotro.pfm.activity.cells.vehicleloan

import android.os.Bundle
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import o.AppConnectInAppMessageService
import o.WebControllerComponent
import shared.ReactionRelation

class VehicleLoanWebViewReaction : GarantiCellsWebViewReaction() {

    private val pageName = "cs//cells/autocredit/application"
    private val returnDashboard = "return-dashboard"
    private val returnApplicationsHub = "return-applications-hub"
    private val returnShowAllPolicies = "return-show-all-policies"

    override fun componentId() : String {
        return "vehicleLoanWebViewActivityId"
    }

    /**
     * Returns a new Bundle whose only entry is the page name under the pageName key.
     */
    override fun getExtras(): Bundle {
        val bundle = android.os.Bundle()
        bundle.putString("pageName", pageName)
        return bundle
    }

    /**
     * A null bundle is ignored entirely. Each branch casts activity to VehicleLoanWebViewActivity,
     * so a reaction bound to any other activity type throws ClassCastException. A message that
     * matches none of the three values launches nothing.
     */
    private fun handleLoanMessage(bundle: android.os.Bundle?) {
        if (bundle != null) {
            if (bundle.getString("messageToNative") == returnDashboard) {
                val activity = activity as VehicleLoanWebViewActivity
                val launcher = AccountDetailNavigator(WeakReference(activity.baseActivity))
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                launcher.intentFlags = 603979776
                launcher.launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
            } else if (bundle.getString("messageToNative") == returnApplicationsHub) {
                val activity = activity as VehicleLoanWebViewActivity
                val launcher = AccountDetailNavigator(WeakReference(activity.baseActivity))
                val transactionHubViewInitializationParameters = TransactionHubViewInitializationParameters()
                transactionHubViewInitializationParameters.hubType =
                    TransactionsHubActivity.HubType.TransactionHubTypeInsuranceApplications
                transactionHubViewInitializationParameters.parentHubItemKey = 37
                transactionHubViewInitializationParameters.customPageTitle =
                    activity.baseActivity.resources.getString(R.string.ic_operation_insurance_application)
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                launcher.intentFlags = 335544320
                launcher.launchTransactionEntry("cs//transactionhubview", transactionHubViewInitializationParameters)
                // Only this branch calls finish on the web view activity itself after launching.
                activity.finish()
            } else if (bundle.getString("messageToNative") == returnShowAllPolicies) {
                val activity = activity as VehicleLoanWebViewActivity
                val launcher = AccountDetailNavigator(WeakReference(activity.baseActivity))
                launcher.launchServiceOrNavigate("cs//dashboard/insurancepolicies", null, true)
            }
            // Runs for every non-null bundle after the branch checks, including when no return
            // value matched.
            AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, activity)
        }
    }

    override fun bindChannels() {
        super.bindChannels()
        // Both chains are keyed by the activity id string. The first ends in an empty handler, and
        // only the one on the native channel forwards its payload to handleLoanMessage.
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, componentId(), ReactionRelation.Action { _, _ -> }))
        // The payload is cast to a nullable Bundle, so a null payload reaches handleLoanMessage
        // and is ignored there, while a payload of any other type throws.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, componentId(), ReactionRelation.Action { _, data -> handleLoanMessage(data as Bundle?) }))
    }
}
