/*
 * Connects a consent approval web page to the native app. bindChannels announces the component id
 * on the update channel and registers two reactions: a no-op one on the web controller channel and
 * one that passes native channel bundles to handleBundle. getExtras builds the page's input bundle
 * from the initialisation parameters. handleBundle acts on the "messageToNative" value.
 * Redirection messages log out and open redirectUrl in a fresh task, the no-error message only
 * logs out, and the deeplink message opens the url value in a new task.
 */
package com.solrotro.pfm.activity.cells.accountaggregation

import android.content.Intent
import com.solrotro.android.utils.GBLogger
import o.WebControllerComponent
import shared.ReactionRelation
import android.net.Uri
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.application.LogoutType
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.ConsentApproveWebInitializationParameters


class ConsentApproveWebViewReaction : GarantiCellsWebViewReaction() {
    // Messages from web screen
    private val successRedirection = "success-redirection"
    private val errorRedirection = "error-redirection"
    private val noErrorInformation = "no-error-information"

    // Bundle keys and the deeplink message
    private val urlKey = "url"
    private val deeplinkProcessWaiting = "deeplink-process-waiting"
    private val redirectUrlKey = "redirectUrl"

    override fun bindChannels() {
        super.bindChannels()
        // The same id string is used here, in both reactions and in componentId, so all of them
        // must change together.
        sendMessage(updateDataChannel, "consentApproveWebViewActivityId")
        val channel: Channel<*>? = WebControllerComponent.CHANNEL
        // The !! throws if the web controller channel is null, and the registered action ignores
        // both of its arguments.
        addReaction(ReactionRelation(channel!!, "consentApproveWebViewActivityId", ReactionRelation.Action { _, _ -> }))
        val descriptionChannel = nativeChannel as Channel<*>?
        addReaction(ReactionRelation(descriptionChannel!!, "consentApproveWebViewActivityId", ReactionRelation.Action { _, bundle -> handleBundle(bundle as Bundle?) }))
    }

    override fun getExtras(): Bundle {
        val bundle = Bundle()
        try {
            // If the parameters are of another type, this cast throws before any key is put, so
            // the error is logged and an empty bundle is returned.
            val consentParameters = getInitParams() as ConsentApproveWebInitializationParameters
            // Parameters passed to the web page
            bundle.putString("consentId", consentParameters.consentId)
            bundle.putString("editClicked", consentParameters.consentId)
            bundle.putString("comeFrom", consentParameters.comeFrom)
            bundle.putString("deviceFirstLoginInstanceId", consentParameters.deviceFirstLoginInstanceId)
            bundle.putString("loginType", consentParameters.loginType)
            bundle.putString("bankNum", "")
            bundle.putString("bankName", "")
            bundle.putString("page", consentParameters.pageName)
            bundle.putBoolean("buttonRedirectionEnabled", false)
        } catch (e: Exception) {
            GBLogger.error("ConsentApproveWebViewReaction", e.toString())
        }
        return bundle
    }

    /**
     * A null bundle or an unmatched message does nothing, and the branches are checked in the
     * order written.
     */
    private fun handleBundle(bundle: Bundle?) {
        bundle?.let { data ->
            when {
                data.getString("messageToNative") == successRedirection || data.getString(
                    "messageToNative"
                ) == errorRedirection -> {
                    val activity = activity as GarantiCellsWebViewActivity
                    // Logout runs before the intent is built, so it happens even when parsing or
                    // starting the redirect fails.
                    activity.baseActivity?.let {
                        it.logoutFromServer(LogoutType.NORMAL)
                    }
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(data.getString(redirectUrlKey))
                        )
                        // Combining CLEAR_TASK with NEW_TASK starts the target as the root of a
                        // new task and removes the existing task's activities.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        val activity = activity as GarantiCellsWebViewActivity
                        activity.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        GBLogger.error("ConsentApproveWebViewReaction", e.toString())
                    }
                }
                data.getString("messageToNative") == noErrorInformation -> {
                    val activity = activity as GarantiCellsWebViewActivity
                    activity.baseActivity?.let {
                        it.logoutFromServer(LogoutType.NORMAL)
                    }
                }
                // Unlike the redirection branch, there is no logout and no try block, so a failure
                // to start the activity propagates.
                data.getString("messageToNative") == deeplinkProcessWaiting -> {
                    // Intent redirection
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(data.getString(urlKey)))
                    // NEW_TASK without CLEAR_TASK leaves the current task's activities in place.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val activity = activity as GarantiCellsWebViewActivity
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun componentId(): String {
        return "consentApproveWebViewActivityId"
    }
}
