/*
 * Links a web page to native navigation. bindChannels() registers two reactions under
 * componentId(), and payloads on the native channel reach handleMessage. That method compares the
 * bundle's "messageToNative" string with two fixed values: one opens the dashboard URL and the
 * other opens the investments transaction hub. In both cases the navigator gets clear-top and
 * single-top intent flags. Every non-null message, matched or not, is then passed on with the
 * activity. getExtras() fills its bundle from the screen's initialization parameters.
 */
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

import app.core.AccountDetailNavigator
import com.solrotro.android.utils.GBLogger
import o.AppConnectInAppMessageService
import o.WebControllerComponent
import shared.ReactionRelation

class PosAggregationWebViewReaction: GarantiCellsWebViewReaction() {
    /**
     * Sent as "pageName" in getExtras(), regardless of the initialization parameters.
     */
    private val applicationPage = "cs//cells/posaggregation/application"
    /**
     * An exact match against "messageToNative" selects the dashboard branch in handleMessage.
     */
    private val dashboardMessage = "return-dashboard"
    /**
     * An exact match selects the investments hub branch in handleMessage.
     */
    private val investmentsHubMessage = "return-investments-hub"

    /**
     * Both registrations in bindChannels() use this id, so it must stay unique to this screen.
     */
    override fun componentId() = "posAggregationWebViewActivityId"
    override fun bindChannels() {
        super.bindChannels()
        // Two registrations share the same id. The second registration carries the page's
        // messages.
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, componentId(), ReactionRelation.Action { _, _ -> }))
        // The payload is cast to Bundle?, so a non-bundle payload throws here before handleMessage
        // runs, while a null payload reaches it and is ignored there.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, componentId(), ReactionRelation.Action { _, data -> handleMessage(this, data as Bundle?) }))
    }

    /**
     * Any exception here, such as getInitParams() not returning
     * PosAggregationWebInitializationParameters, is reported. The bundle is then returned empty,
     * because the cast fails before any value is put. Null fields are stored as null strings.
     */
    override fun getExtras(): Bundle {
        // Created outside the try, so a bundle is returned even when reading the parameters fails.
        val bundle = Bundle()
        try {
            val posAggregationWebInitializationParameters =
                getInitParams() as PosAggregationWebInitializationParameters
            posAggregationWebInitializationParameters.run {
                bundle.putString("pageName", applicationPage)
                bundle.putString("comeFrom", comeFrom)
                bundle.putString("bankEftCode", bankEftCode)
                bundle.putString("merchantNum", merchantNum)
                bundle.putString("customerNum", customerNum)
            }
        } catch (e: Exception) {
            GBLogger.error("PosAggregationWebViewReaction", e.toString())
        }
        return bundle
    }

    companion object {

        // Handles the messages the web page sends to the native side.
        @JvmStatic
        fun handleMessage(reaction: PosAggregationWebViewReaction, message: Bundle?) {
            // A null message skips both branches and the final call.
            message?.let {
                // getString gives null when the key is absent, which matches neither value, so
                // only the final call runs.
                if (it.getString("messageToNative") == reaction.dashboardMessage) {
                    // The cast requires the reaction to belong to PosAggregationWebViewActivity;
                    // any other activity throws ClassCastException.
                    val activity = reaction.activity as PosAggregationWebViewActivity
                    // The navigator reaches the base activity only through a weak reference.
                    val mode = AccountDetailNavigator(WeakReference(activity.baseActivity))
                    mode.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
                } else if (it.getString("messageToNative") == reaction.investmentsHubMessage) {
                    val activity = reaction.activity as PosAggregationWebViewActivity
                    val mediaId = activity.baseActivity
                    val mode = AccountDetailNavigator(WeakReference(mediaId))
                    // The hub is described by the investments type, parent hub item key 24, and a
                    // title read from string resources through the base activity.
                    val parameters = TransactionHubViewInitializationParameters().apply {
                        hubType =
                            TransactionsHubActivity.HubType.TransactionsHubTypeInvestments
                        parentHubItemKey = 24
                        customPageTitle = mediaId.resources.getString(R.string.ic_sustainability_text_single_line)
                    }
                    mode.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.launchTransactionEntry("cs//transactionhubview", parameters)
                }

                // Runs after either branch and also when no value matched, receiving the original
                // message and the activity.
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
