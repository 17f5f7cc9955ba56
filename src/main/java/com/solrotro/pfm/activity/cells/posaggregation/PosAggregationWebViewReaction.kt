package com.solrotro.pfm.activity.cells.posaggregation

import android.content.Intent
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.PosAggregationWebInitializationParameters
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference

import o.AppConnectInAppMessageService
import o.CacheMap
import o.getFile
import o.obtainAccessibilityNodeInfo
import o.removeOldEventCounts
import o.setAlignmentMode
import o.setOnScrollChangeListener

class PosAggregationWebViewReaction: GarantiCellsWebViewReaction() {
    /**
     * Sent as "pageName" in read(), regardless of the initialization parameters.
     */
    private val applicationPage = "cs//cells/posaggregation/application"
    private val dashboardMessage = "return-dashboard"
    private val investmentsHubMessage = "return-investments-hub"

    /**
     * Both registrations in write() use this id, so it must stay unique to this screen.
     */
    override fun RemoteActionCompatParcelizer() = "posAggregationWebViewActivityId"
    override fun write() {
        super.write()
        // Two registrations share the same id. The second cast throws if getDescription is not a
        // Channel.
        setOnScrollChangeListener(obtainAccessibilityNodeInfo.write, this).write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer(getFile.IconCompatParcelizer)
        setOnScrollChangeListener(getDescription as Channel, this).write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer(CacheMap(this))
    }

    /**
     * Any exception here, such as fromMediaItem() not returning
     * PosAggregationWebInitializationParameters, is reported. The bundle is then returned empty,
     * because the cast fails before any value is put. Null fields are stored as null strings.
     */
    override fun read(): Bundle {
        val bundle = Bundle()
        try {
            val posAggregationWebInitializationParameters =
                fromMediaItem() as PosAggregationWebInitializationParameters
            posAggregationWebInitializationParameters.run {
                bundle.putString("pageName", applicationPage)
                bundle.putString("comeFrom", comeFrom)
                bundle.putString("bankEftCode", bankEftCode)
                bundle.putString("merchantNum", merchantNum)
                bundle.putString("customerNum", customerNum)
            }
        } catch (e: Exception) {
            removeOldEventCounts.IconCompatParcelizer(e)
        }
        return bundle
    }

    companion object {

        // Handles the messages the web page sends to the native side.
        @JvmStatic
        fun RemoteActionCompatParcelizer(reaction: PosAggregationWebViewReaction, message: Bundle?) {
            // A null message is ignored entirely and is not forwarded either.
            message?.let {
                // Only exact matches navigate. An unknown or missing "messageToNative" skips both
                // branches but is still forwarded below.
                if (it.getString("messageToNative") == reaction.dashboardMessage) {
                    val activity = reaction.write as PosAggregationWebViewActivity
                    val mode = setAlignmentMode(WeakReference(activity.getMediaId))
                    // CLEAR_TOP with SINGLE_TOP reuses an existing target instance and drops the
                    // activities above it, instead of stacking a new copy.
                    mode.write = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.write(NavigationUtils.write(), null, false)
                } else if (it.getString("messageToNative") == reaction.investmentsHubMessage) {
                    val activity = reaction.write as PosAggregationWebViewActivity
                    val mediaId = activity.getMediaId
                    val mode = setAlignmentMode(WeakReference(mediaId))
                    // The hub title is read from the resources of the same activity that launches
                    // the hub.
                    val parameters = TransactionHubViewInitializationParameters().apply {
                        hubType =
                            TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INVESTMENTS
                        parentHubItemKey = 24
                        customPageTitle = mediaId.resources.getString(R.string.ic_sustainability_text_single_line)
                    }
                    mode.write = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.read("cs//transactionhubview", parameters)
                }

                // Runs after either navigation branch and for unmatched messages. It is skipped
                // only if a cast above throws.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(
                    message,
                    reaction.write
                )
            }
        }

        @JvmStatic
        fun IconCompatParcelizer() {}
    }
}
