/*
 * Drives the debt structure web page: getExtras passes pageName plus every entry of the init
 * params' extraParams map, and bindChannels routes native-channel messages to onWebMessage. When
 * the page sends the redirect message, three SessionStore refresh flags are set and the user goes
 * to the payment promise list. Every non-null message is then handed to
 * AppConnectInAppMessageService.
 */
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

import app.core.AccountDetailNavigator
import app.core.SessionStore
import com.solrotro.android.utils.GBLogger
import o.AppConnectInAppMessageService
import o.WebControllerComponent
import shared.ReactionRelation

class DebtStructureWebViewReaction : GarantiCellsWebViewReaction() {
    private val pageName = "cs//cells/debtstructure"
    private val redirectMessage = "redirect-to-delayed-products-page"

    override fun getExtras(): Bundle {
        val bundle = Bundle()
        try {
            val debtStructureParam =
                getInitParams() as DebtStructureWebInitializationParameters
            bundle.putString(
                "pageName",
                pageName
            )
            // Entries are written after pageName, so an extraParams key of "pageName" replaces it.
            // A null map throws here and is caught below, leaving a Bundle with only pageName,
            // while a failed cast above leaves it empty.
            debtStructureParam.extraParams!!.forEach {
                bundle.putString(it.key, it.value)
            }
        } catch (e: Exception) {
            GBLogger.error("DebtStructureWebViewReaction", e.toString())
        }
        return bundle
    }

    override fun bindChannels() {
        super.bindChannels()
        val channel = WebControllerComponent.CHANNEL
        addReaction(ReactionRelation(channel, componentId(), ReactionRelation.Action { _, _ -> }))
        val description = nativeChannel as Channel<*>
        addReaction(ReactionRelation(description, componentId(),
            ReactionRelation.Action { _, data -> onWebMessage(this, data as Bundle?) }
            ))
    }

    /**
     * A back press ends the host activity directly, without calling super.
     */
    override fun onBackButtonClicked() {
        activity.finish()
    }

    override fun componentId() = "DebtStructureWebViewActivityId"

    companion object {
        @JvmStatic
        fun onWebMessage(
            debtStructureWebViewReaction: DebtStructureWebViewReaction,
            bundle: Bundle?
        ) {
            if (null != bundle) {
                // Only the redirect message triggers work, and a null or other "messageToNative"
                // value skips straight to the service call. The activity cast below requires a
                // DebtStructureActivity host.
                if (bundle.getString("messageToNative") == debtStructureWebViewReaction.redirectMessage) {
                    // All three flags are stored as true before the navigation call, so they are
                    // in place by the time it runs.
                    SessionStore.put(
                        TransactionCompleteActivity.REFRESH_KEY,
                        true
                    )
                    SessionStore.put(
                        TransactionCompleteActivity.DASHBOARD_REFRESH_KEY,
                        true
                    )
                    SessionStore.put(
                        TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY,
                        true
                    )
                    val hostActivity: Activity =
                        (debtStructureWebViewReaction.activity as DebtStructureActivity).baseActivity
                    val navigationRequest =
                        AccountDetailNavigator(WeakReference<Context>(hostActivity))
                    // Clear-top with single-top reuses an existing instance of the target in the
                    // task and drops the activities above it.
                    navigationRequest.intentFlags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    navigationRequest.launchServiceOrNavigate(
                        "cs//payments/paymentpromiselist",
                        null,
                        false
                    )
                }
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(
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
