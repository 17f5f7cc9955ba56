package com.solrotro.pfm.activity.cells.debt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.DebtStructureWebInitializationParameters
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity

import java.lang.ref.WeakReference

class DebtStructureWebViewReaction : GarantiCellsWebViewReaction() {
    private val pageName = "cs//cells/debtstructure"
    private val redirectMessage = "redirect-to-delayed-products-page"

    override fun read(): Bundle {
        val bundle = Bundle()
        try {
            val debtStructureParam =
                fromMediaItem() as DebtStructureWebInitializationParameters
            bundle.putString(
                "pageName",
                pageName
            )
            // A null extraParams throws here, so the bundle keeps only pageName. Entries are added
            // after pageName, so an extra "pageName" key overwrites it.
            debtStructureParam.extraParams!!.forEach {
                bundle.putString(it.key, it.value)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return bundle
    }

    override fun write() {
        super.write()
        val channel = ChannelHolder.channel
        ChannelRegistry.register(channel)
        WebViewBuilder(channel, this)
            .build()
            .setActivityId(activityId)
            .setListener(WebViewListeners.debtStructure)
        // Throws ClassCastException if description is not a Channel.
        val description = description as Channel
        ChannelRegistry.register(description)
        WebViewBuilder(description, this)
            .build()
            .setActivityId(activityId)
            .setListener(
                DebtStructureListener(this)
            )
    }

    /**
     * Any result received simply closes this screen.
     */
    override fun onReceiveResult() {
        activity.finish()
    }

    override fun getActivityId() = "DebtStructureWebViewActivityId"

    companion object {
        @JvmStatic
        fun onWebMessage(
            debtStructureWebViewReaction: DebtStructureWebViewReaction,
            bundle: Bundle?
        ) {
            if (null != bundle) {
                if (bundle.getString("messageToNative") == debtStructureWebViewReaction.redirectMessage) {
                    // These three extras are stored before navigation starts.
                    ActivityExtras.put(
                        TransactionCompleteActivity.descriptionKey,
                        true
                    )
                    ActivityExtras.put(
                        TransactionCompleteActivity.mediaItemKey,
                        true
                    )
                    ActivityExtras.put(
                        TransactionCompleteActivity.flagsKey,
                        true
                    )
                    // This cast assumes the reaction is hosted by DebtStructureActivity and throws
                    // otherwise.
                    val hostActivity: Activity =
                        (debtStructureWebViewReaction.activity as DebtStructureActivity).hostActivity
                    val navigationRequest =
                        NavigationRequest(WeakReference<Context>(hostActivity))
                    // Reuses an existing instance of the target and clears the activities stacked
                    // above it.
                    navigationRequest.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    navigationRequest.navigate(
                        "cs//payments/paymentpromiselist",
                        null,
                        false
                    )
                }
                // This runs for every non-null bundle, including after the redirect.
                AppMessageService.handleBundle(
                    bundle,
                    debtStructureWebViewReaction.activity
                )
            }
        }

        // Handles messages that need no action.
        @JvmStatic
        fun ignoreMessage() {}
    }
}
