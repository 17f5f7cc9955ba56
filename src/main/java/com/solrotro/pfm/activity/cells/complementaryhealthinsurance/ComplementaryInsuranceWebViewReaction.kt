/*
 * Handles messages that a web page sends to ComplementaryHealthInsuranceWebViewActivity. The
 * reactions registered in bindChannels pass each native-channel bundle to the companion's
 * onMessage, and getExtras gives the page its name. onMessage matches the bundle's messageToNative
 * string against three private values. On a match it navigates through AccountDetailNavigator,
 * using the activity's baseActivity as context.
 */
package com.solrotro.pfm.activity.cells.complementaryhealthinsurance

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import o.WebControllerComponent
import shared.ReactionRelation

/**
 * Binds two channels under the same activity id: the shared channel triggers prepare(), and the
 * native channel forwards each bundle to onMessage.
 */
class ComplementaryInsuranceWebViewReaction : GarantiCellsWebViewReaction() {

    override fun componentId(): String {
        return "complementaryHealthInsuranceWebViewActivityId"
    }

    override fun bindChannels() {
        super.bindChannels()

        var componentChannel = WebControllerComponent.CHANNEL
        // The action ignores both of its arguments and only calls prepare().
        addReaction(ReactionRelation(componentChannel, componentId(), ReactionRelation.Action { _, _ -> prepare() }))


        // The page's messages arrive on the native channel.
        val descChannel = nativeChannel as Channel<*>;
        // The payload is cast to Bundle?, so a null payload reaches onMessage and is dropped
        // there, while a payload of any other type makes the cast throw.
        addReaction(ReactionRelation(descChannel, componentId(), ReactionRelation.Action { _, bundle -> onMessage(this, bundle as Bundle?) }))
    }

    /**
     * Sent to the page by getExtras() under the "pageName" key.
     */
    private val pageName = "cs//cells/complementaryhealthinsurance/application"
    /**
     * These values are compared with the bundle's messageToNative string. onMessage lives in the
     * companion and reads them through the component it receives.
     */
    private val returnDashboardMessage = "return-dashboard"
    private val returnApplicationsHubMessage = "return-applications-hub"
    private val showAllPoliciesMessage = "return-show-all-policies"

    override fun getExtras(): Bundle {
        var bundle = Bundle()
        bundle.putString("pageName", pageName)
        return bundle
    }

    companion object {
        fun prepare() {

        }

        fun onMessage(component: ComplementaryInsuranceWebViewReaction, data: Bundle?) {

            if (data == null)
                return

            if (data.getString("messageToNative") == component.returnDashboardMessage) {
                // Each branch needs the component's activity to be a non-null
                // ComplementaryHealthInsuranceWebViewActivity, or the !! and the cast throw.
                val activity = (component.activity!! as ComplementaryHealthInsuranceWebViewActivity)
                // intentFlags is set before the launch. CLEAR_TOP with SINGLE_TOP reuses an
                // instance already on the back stack instead of adding another.
                AccountDetailNavigator(WeakReference(activity.baseActivity as Context))
                        .apply { intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                        .launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
                // This branch does not call finish, unlike the applications-hub branch.
                return;
            }
            if (data.getString("messageToNative") == component.returnApplicationsHubMessage) {
                val activity = (component.activity!! as ComplementaryHealthInsuranceWebViewActivity)
                val context: Context = activity.baseActivity
                AccountDetailNavigator(WeakReference(context))
                        .apply { intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
                        .launchTransactionEntry(
                                "cs//transactionhubview",
                                TransactionHubViewInitializationParameters().also { params ->
                                    params.hubType = TransactionsHubActivity.HubType.TransactionHubTypeInsuranceApplications
                                    params.parentHubItemKey = 37
                                    params.customPageTitle = context.resources.getString(R.string.ic_operation_insurance_application)
                                })
                // Runs after the hub launch. The ?. skips the finish if the activity is null by
                // then.
                component.activity?.finish()
            } else if (data.getString("messageToNative") == component.showAllPoliciesMessage) {
                // Opens the policies page with no intent flags and leaves this activity open. Any
                // other message falls through and does nothing.
                val activity = (component.activity!! as ComplementaryHealthInsuranceWebViewActivity)
                val context: Context = activity.baseActivity
                AccountDetailNavigator(WeakReference(context))
                        .launchServiceOrNavigate("cs//dashboard/insurancepolicies", null, true)
            }
        }
    }
}
