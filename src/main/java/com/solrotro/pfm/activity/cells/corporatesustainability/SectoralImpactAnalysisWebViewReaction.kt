/*
 * Drives a cells web page from native code: getExtras builds the launch Bundle from
 * SustainabilityWebInitializationParameters, and bindChannels subscribes this reaction to two
 * channels under one component id. Messages arriving on the native channel go to onWebMessage. It
 * reads the "messageToNative" string and may send the user back to the dashboard or to the
 * investments transaction hub, in both cases with clear-top and single-top flags. Every non-null
 * message bundle, recognised or not, is then passed to AppConnectInAppMessageService along with
 * the host activity.
 */
package com.solrotro.pfm.activity.cells.corporatesustainability

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.SustainabilityWebInitializationParameters
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import com.solrotro.android.utils.GBLogger
import o.AppConnectInAppMessageService
import o.WebControllerComponent
import shared.ReactionRelation

class SectoralImpactAnalysisWebViewReaction : GarantiCellsWebViewReaction() {
    /**
     * Sent to the web page under the "pageName" key by getExtras.
     */
    private val pageName = "cs//cells/sustainability/application"
    override fun getExtras(): Bundle {
        val bundle = Bundle()
        // Any failure, such as init params of another type, is logged and swallowed. Because the
        // cast runs first, a failed cast returns an empty Bundle rather than one holding only
        // pageName.
        try {
            val sustainabilityWebInitializationParameters =
                getInitParams() as SustainabilityWebInitializationParameters
            bundle.putString(
                "pageName",
                pageName
            )
            bundle.putString(
                "comeFrom",
                sustainabilityWebInitializationParameters.comeFrom
            )
        } catch (e: Exception) {
            GBLogger.error("SectoralImpactAnalysisWebViewReaction", e.toString())
        }
        return bundle
    }

    /**
     * Two channels are registered under the same activity id. The web controller's gets an
     * empty listener and the native channel gets onWebMessage.
     */
    override fun bindChannels() {
        super.bindChannels()
        val channel = WebControllerComponent.CHANNEL
        addReaction(ReactionRelation(channel, componentId(), ReactionRelation.Action { _, _ -> }))
        // This cast is unchecked, and the lambda below casts each payload to Bundle?, so a
        // non-null payload of another type throws inside the action.
        val description = nativeChannel as Channel<*>
        addReaction(ReactionRelation(description, componentId(),
            ReactionRelation.Action { _, data -> onWebMessage(this, data as Bundle?) }
            ))
    }

    override fun componentId() = "sectoralImpactAnalysisWebViewActivityId"

    companion object {
        private val dashboardMessage = "return-dashboard"
        private val investmentsHubMessage = "return-investments-hub"
        private val updateUserDataMessage = "get-update-user-data-channel"

        /**
         * Precondition: the reaction's activity must be a SectoralImpactAnalysisWebViewActivity,
         * or the cast in either branch throws. A missing "messageToNative" value equals neither
         * constant, so no navigation happens, but the service call still runs.
         */
        @JvmStatic
        fun onWebMessage(
            sectoralImpactAnalysisWebViewReaction: SectoralImpactAnalysisWebViewReaction,
            bundle: Bundle?
        ) {
            // A null bundle is ignored entirely, and AppConnectInAppMessageService is not called.
            if (null != bundle) {
                if (bundle.getString("messageToNative") == dashboardMessage) {
                    val hostActivity: Activity =
                        (sectoralImpactAnalysisWebViewReaction.activity as SectoralImpactAnalysisWebViewActivity).baseActivity
                    val navigationRequest =
                        AccountDetailNavigator(WeakReference<Context>(hostActivity))
                    // With CLEAR_TOP and SINGLE_TOP, an existing dashboard activity in the task is
                    // brought forward and the activities above it are removed, instead of a new
                    // copy being stacked.
                    navigationRequest.intentFlags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    navigationRequest.launchServiceOrNavigate(
                        NavigationUtils.getDashboardUrl(),
                        null,
                        false
                    )
                } else if (bundle.getString("messageToNative") == investmentsHubMessage) {
                    val hostActivity =
                        (sectoralImpactAnalysisWebViewReaction.activity as SectoralImpactAnalysisWebViewActivity).baseActivity
                    val navigationRequest =
                        AccountDetailNavigator(WeakReference<Context>(hostActivity))
                    // The hub opens as the investments hub with parent item key 24 and a title
                    // taken from the sustainability string resource.
                    val outputBean = TransactionHubViewInitializationParameters()
                    outputBean.hubType =
                        TransactionsHubActivity.HubType.TransactionsHubTypeInvestments
                    outputBean.parentHubItemKey = 24
                    outputBean.customPageTitle =
                        hostActivity.resources.getString(R.string.ic_sustainability_text_single_line)
                    navigationRequest.intentFlags =
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    navigationRequest.launchTransactionEntry(
                        "cs//transactionhubview",
                        outputBean
                    )
                }
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(
                    bundle,
                    sectoralImpactAnalysisWebViewReaction.activity
                )
            }
        }

        // Handles messages that need no action.
        @JvmStatic
        fun ignoreMessage() {}
    }
}
