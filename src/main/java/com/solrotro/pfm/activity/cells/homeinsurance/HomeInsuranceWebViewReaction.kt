/*
 * Connects the home insurance web page to native navigation. getExtras gives the page its route.
 * bindChannels registers a listener on the web controller channel that ignores messages, and a
 * native-channel listener that passes each message bundle to handleMessage. handleMessage compares
 * the messageToNative value with three return flags. On a match it goes to the dashboard, the
 * insurance applications hub or the policy list, using an AccountDetailNavigator built over the
 * hosting activity's baseActivity. Every non-null bundle is then passed to
 * AppConnectInAppMessageService.RemoteActionCompatParcelizer.
 */
package com.solrotro.pfm.activity.cells.homeinsurance

import android.content.Intent
import android.os.Bundle
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils
import app.core.AccountDetailNavigator
import o.AppConnectInAppMessageService
import o.WebControllerComponent
import shared.ReactionRelation
import java.lang.ref.WeakReference

class HomeInsuranceWebViewReaction : GarantiCellsWebViewReaction() {
    /**
     * Sent to the page as pageName in getExtras; it is the only extra this reaction supplies.
     */
    private val pageUrl = "cs//cells/homeinsurance/application"

    /**
     * Each flag must equal the page's messageToNative string exactly; any other value takes no
     * branch.
     */
    private val dashboardFlag = "return-dashboard"

    private val applicationsHubFlag = "return-applications-hub"
    private val showAllPoliciesFlag = "return-show-all-policies"
    /**
     * The same id is passed to both registrations in bindChannels().
     */
    override fun componentId() = "homeInsuranceWebViewActivityId"

    override fun bindChannels() {
        super.bindChannels()
        // Registered with an empty action, so messages on the web controller channel are received
        // but nothing is done with them.
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, componentId(), ReactionRelation.Action { _, _ -> }))
        // Payloads on the native channel must be a Bundle or null, because the cast throws for any
        // other type.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, componentId(), ReactionRelation.Action { _, data -> handleMessage(this, data as Bundle?) }))
    }

    override fun getExtras(): Bundle {
        val bundle = Bundle()
        bundle.putString("pageName", pageUrl)
        return bundle
    }

    companion object {
        // Called by the channel listener with the message sent from the web page
        @JvmStatic
        fun handleMessage(reaction: HomeInsuranceWebViewReaction, bundle: Bundle?) {
            // A null bundle is skipped entirely, including the call after the branches.
            bundle?.let {
                if (bundle.getString("messageToNative") == reaction.dashboardFlag) {
                    // Assumes the reaction's activity is a HomeInsuranceWebViewActivity; the cast
                    // throws otherwise.
                    AccountDetailNavigator(WeakReference((reaction.activity as HomeInsuranceWebViewActivity).baseActivity)).apply {
                        // The flags are set before launching so the dashboard navigation uses
                        // them; this branch does not call finish itself.
                        intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
                    }
                } else if (bundle.getString("messageToNative") == reaction.applicationsHubFlag) {
                    val activity = reaction.activity as HomeInsuranceWebViewActivity
                    val context = activity.baseActivity
                    AccountDetailNavigator(WeakReference(context)).apply {
                        val transactionHubViewInitializationParameters = TransactionHubViewInitializationParameters().apply {
                            hubType = TransactionsHubActivity.HubType.TransactionHubTypeInsuranceApplications
                            // The key 37 is passed as given, along with the insurance-applications
                            // hub type and a localized page title.
                            parentHubItemKey = 37
                            customPageTitle = context.resources.getString(R.string.ic_operation_insurance_application)
                        }
                        intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        launchTransactionEntry("cs//transactionhubview", transactionHubViewInitializationParameters as BaseOutputBean)
                        // Finishes the web view after the hub entry has been launched, unlike the
                        // other two branches.
                        activity.finish()
                    }
                } else if (bundle.getString("messageToNative") == reaction.showAllPoliciesFlag) {
                    val activity = reaction.activity as HomeInsuranceWebViewActivity
                    val context = activity.baseActivity
                    AccountDetailNavigator(WeakReference(context)).apply {
                        // Opens the insurance policy list without setting any intent flags first.
                        launchServiceOrNavigate("cs//dashboard/insurancepolicies", null, true)
                    }
                }
                // Runs after whichever branch matched, or after none, for every non-null bundle.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, reaction.activity)
            }
        }

        @JvmStatic
        fun IconCompatParcelizer() {}
    }
}
