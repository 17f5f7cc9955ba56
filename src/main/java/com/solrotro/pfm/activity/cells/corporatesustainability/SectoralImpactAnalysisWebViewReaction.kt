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

class SectoralImpactAnalysisWebViewReaction : GarantiCellsWebViewReaction() {
    private val pageName = "cs//cells/sustainability/application"
    /**
     * Any failure, such as a failed cast of the media item, is logged and the bundle is returned
     * as built so far. It may be empty or hold only pageName.
     */
    override fun read(): Bundle {
        val bundle = Bundle()
        try {
            val sustainabilityWebInitializationParameters =
                fromMediaItem() as SustainabilityWebInitializationParameters
            bundle.putString(
                "pageName",
                pageName
            )
            bundle.putString(
                "comeFrom",
                sustainabilityWebInitializationParameters.comeFrom
            )
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return bundle
    }

    /**
     * Two channels are registered under the same activity id. The shared one gets the
     * sustainability listener and this screen's own description gets SectoralListener.
     */
    override fun write() {
        super.write()
        val channel = ChannelHolder.channel
        ChannelRegistry.register(channel)
        WebViewBuilder(channel, this)
            .build()
            .setActivityId(activityId)
            .setListener(WebViewListeners.sustainability)
        // Throws ClassCastException if description is not a Channel.
        val description = description as Channel
        ChannelRegistry.register(description)
        WebViewBuilder(description, this)
            .build()
            .setActivityId(activityId)
            .setListener(
                SectoralListener(this)
            )
    }

    override fun getActivityId() = "sectoralImpactAnalysisWebViewActivityId"

    companion object {
        private val dashboardMessage = "return-dashboard"
        private val investmentsHubMessage = "return-investments-hub"
        private val updateUserDataMessage = "get-update-user-data-channel"

        @JvmStatic
        fun onWebMessage(
            sectoralImpactAnalysisWebViewReaction: SectoralImpactAnalysisWebViewReaction,
            bundle: Bundle?
        ) {
            // A null bundle is ignored entirely, and AppMessageService is not called.
            if (null != bundle) {
                if (bundle.getString("messageToNative") == dashboardMessage) {
                    // This cast assumes the reaction is hosted by
                    // SectoralImpactAnalysisWebViewActivity and throws otherwise.
                    val hostActivity: Activity =
                        (sectoralImpactAnalysisWebViewReaction.activity as SectoralImpactAnalysisWebViewActivity).hostActivity
                    val navigationRequest =
                        NavigationRequest(WeakReference<Context>(hostActivity))
                    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and
                    // drops the activities stacked above it.
                    navigationRequest.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    navigationRequest.navigate(
                        NavigationUtils.write(),
                        null,
                        false
                    )
                } else if (bundle.getString("messageToNative") == investmentsHubMessage) {
                    val hostActivity =
                        (sectoralImpactAnalysisWebViewReaction.activity as SectoralImpactAnalysisWebViewActivity).hostActivity
                    val navigationRequest =
                        NavigationRequest(WeakReference<Context>(hostActivity))
                    val outputBean = TransactionHubViewInitializationParameters()
                    outputBean.hubType =
                        TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INVESTMENTS
                    outputBean.parentHubItemKey = 24
                    outputBean.customPageTitle =
                        hostActivity.resources.getString(R.string.ic_sustainability_text_single_line)
                    navigationRequest.flags =
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    navigationRequest.navigateWithParams(
                        "cs//transactionhubview",
                        outputBean
                    )
                }
                // This runs for every non-null bundle, including after either navigation above has
                // started.
                AppMessageService.handleBundle(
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
