/*
 * Links a web page to native navigation and event tracking. bindChannels() registers two reactions
 * under an id supplied by the activity, and payloads on the native channel reach handleMessage.
 * That method compares the bundle's "messageToNative" string with six fixed values. Three of them
 * open the dashboard, the insurance applications hub, or the insurance policies page. Any non-null
 * message is afterwards passed on with the activity. getExtras() never reads the initialization
 * parameters; only the event branches in handleMessage read them.
 */
package com.solrotro.pfm.activity.cells.privatepensionforchildren

import android.content.Intent
import app.core.AccountDetailNavigator
import app.core.AdjustTracker
import o.WebControllerComponent
import shared.ReactionRelation
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.PrivatePensionForChildrenWebInitializationParameters
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference

import o.AppConnectInAppMessageService

class PrivatePensionForChildrenWebViewReaction: GarantiCellsWebViewReaction() {
    /**
     * This is the only value getExtras() puts in the bundle.
     */
    private val applicationPage = "cs//cells/privatepensionforchildren/application"
    /**
     * An exact match against "messageToNative" selects the dashboard branch, which sets clear-top
     * and single-top flags on the navigator.
     */
    private val dashboardMessage = "return-dashboard"
    private val applicationsHubMessage = "return-applications-hub"
    /**
     * Unlike the other two navigation values, this branch sets no intent flags and passes true as
     * the last argument to launchServiceOrNavigate.
     */
    private val showAllPoliciesMessage = "return-show-all-policies"
    /**
     * The three event values cause no navigation; each one picks which field of the initialization
     * parameters goes to AdjustTracker.
     */
    private val entryPageOpenedEvent = "private_pension_for_children_entry_page_opened"
    private val completedSuccessfullyEvent = "private_pension_for_children_completed_successfully"
    private val cmsPageOpenedEvent = "private_pension_for_children_cms_page_opened"
    /**
     * The id comes from the activity and is reused by both registrations in bindChannels().
     */
    override fun componentId() = PrivatePensionForChildrenWebViewActivity.getActivityId()

    /**
     * The base registrations run first. The native-channel reaction casts its payload to Bundle?,
     * so a non-bundle payload throws before handleMessage, while null reaches it and is ignored.
     */
    override fun bindChannels() {
        super.bindChannels()
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, componentId(), ReactionRelation.Action { _, _ -> }))
        // The page's messages arrive on the native channel.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, componentId(), ReactionRelation.Action { _, data -> handleMessage(this, data as Bundle?) }))
    }

    /**
     * The result never depends on the initialization parameters, so it is the same on every call.
     */
    override fun getExtras(): Bundle {
        val bundle = Bundle()
        bundle.putString("pageName", applicationPage)
        return bundle
    }

    companion object {
        // Handles the messages the web page sends to the native side.
        @JvmStatic
        fun handleMessage(reaction: PrivatePensionForChildrenWebViewReaction, message: Bundle?) {
            // A null message skips every branch and the final call.
            message?.let {
                // The first matching value wins. The first three values navigate. The three event
                // values only pass a field of the initialization parameters to
                // AdjustTracker.trackEvent.
                if (it.getString("messageToNative") == reaction.dashboardMessage) {
                    // The cast requires the reaction to belong to
                    // PrivatePensionForChildrenWebViewActivity; any other activity throws
                    // ClassCastException.
                    val activity = reaction.activity as PrivatePensionForChildrenWebViewActivity
                    // The navigator reaches the base activity only through a weak reference.
                    val mode = AccountDetailNavigator(WeakReference(activity.baseActivity))
                    mode.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
                } else if (it.getString("messageToNative") == reaction.applicationsHubMessage) {
                    val activity = reaction.activity as PrivatePensionForChildrenWebViewActivity
                    val mediaId = activity.baseActivity
                    val mode = AccountDetailNavigator(WeakReference(mediaId))
                    // Same hub launch as the dashboard-flagged pattern, here with the insurance
                    // applications type, parent hub item key 37, and a title from string
                    // resources.
                    val parameters = TransactionHubViewInitializationParameters().apply {
                        hubType =
                            TransactionsHubActivity.HubType.TransactionHubTypeInsuranceApplications
                        parentHubItemKey = 37
                        customPageTitle = mediaId.resources.getString(R.string.ic_operation_insurance_application)
                    }
                    mode.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.launchTransactionEntry("cs//transactionhubview", parameters)
                } else if (it.getString("messageToNative") == reaction.showAllPoliciesMessage) {
                    val activity = reaction.activity as PrivatePensionForChildrenWebViewActivity
                    // Built and used inline, with no intent flags set on it.
                    AccountDetailNavigator(WeakReference(activity.baseActivity))
                        .launchServiceOrNavigate("cs//dashboard/insurancepolicies", null, true)
                } else if (it.getString("messageToNative") == reaction.entryPageOpenedEvent) {
                    // The parameters are cast on each event message; if they are of another type,
                    // ClassCastException leaves handleMessage and the final call is skipped.
                    val webInitParams = reaction.getInitParams() as PrivatePensionForChildrenWebInitializationParameters
                    AdjustTracker.trackEvent(webInitParams.childrenBESEntryAdjust)
                } else if (it.getString("messageToNative") == reaction.completedSuccessfullyEvent) {
                    val webInitParams = reaction.getInitParams() as PrivatePensionForChildrenWebInitializationParameters
                    AdjustTracker.trackEvent(webInitParams.childrenBESOkAdjust)
                } else if (it.getString("messageToNative") == reaction.cmsPageOpenedEvent) {
                    val webInitParams = reaction.getInitParams() as PrivatePensionForChildrenWebInitializationParameters
                    AdjustTracker.trackEvent(webInitParams.childrenBESCMSAdjust)
                }

                // Runs after any branch, or when none matched, with the original message and the
                // activity.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(
                    message,
                    reaction.activity
                )
            }
        }

        @JvmStatic
        fun IconCompatParcelizer() {}
    }
}
