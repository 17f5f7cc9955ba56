/*
 * Connects the Masterpass operations web page to native screens. getExtras copies the card, user
 * and channel fields from MasterpassOperationsWebInitializationParameters into the bundle the page
 * starts with. bindChannels routes native-channel message bundles to handleMessage. handleMessage
 * compares messageToNative with three flags and then returns to the dashboard, opens the card list
 * through a service call, or opens a URL from the message in an external browser. If opening that
 * URL fails, it shows an error dialog. Every non-null bundle is afterwards passed to
 * AppConnectInAppMessageService.RemoteActionCompatParcelizer.
 */
package com.solrotro.pfm.activity.cells.masterpassoperations

import android.content.Intent
import app.core.AccountDetailNavigator
import com.solrotro.android.utils.GBLogger
import o.WebControllerComponent
import shared.ReactionRelation
import android.net.Uri
import android.os.Bundle
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.CardListPageInitializationParameters
import com.solrotro.android.dialog.GTCellsDialog
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.MasterpassOperationsWebInitializationParameters
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput
import com.solrotro.pfm.utils.NavigationUtils
import o.AppConnectInAppMessageService
import java.lang.ref.WeakReference

class MasterpassOperationsWebViewReaction : GarantiCellsWebViewReaction() {
    /**
     * Key under which the page supplies the URL for the mobile-browser flag.
     */
    private val navigationUrlKey = "messageToNativeNavigationUrl"

    private val masterpassPageName = "MasterpassOperations"
    /**
     * Sent to the page as pageName from getExtras.
     */
    private val pageUrl = "cs//cells/masterpassoperations"
    /**
     * Each flag must equal the messageToNative string exactly; unmatched or null values take no
     * branch.
     */
    private val dashboardFlag = "return-dashboard"
    private val cardsFlag = "redirect-to-cards"
    private val mobileBrowserFlag = "redirect-to-mobile-browser"

    override fun componentId() = "masterpassOperationsWebViewActivityId"

    override fun bindChannels() {
        super.bindChannels()
        // Registered with an empty action, so web controller channel messages are ignored here.
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, componentId(), ReactionRelation.Action { _, _ -> }))
        // The payload must be a Bundle or null, because the cast throws for any other type.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, componentId(), ReactionRelation.Action { _, data -> handleMessage(this, data as Bundle?) }))
    }

    /**
     * Finishes the activity directly instead of running base back handling.
     */
    override fun onBackButtonClicked() {
        activity.finish()
    }

    override fun getExtras(): Bundle {
        val bundle = Bundle()

        // Any failure here is logged and a partly filled bundle is still returned.
        try {
            // If the init params are not this type, the cast throws before pageName is put, so the
            // page receives an empty bundle.
            val initializationParameters = getInitParams() as MasterpassOperationsWebInitializationParameters
            bundle.putString("pageName", pageUrl)
            bundle.putString("cardId", initializationParameters.cardId)
            bundle.putString("userId", initializationParameters.userId)
            bundle.putString("channelCode", initializationParameters.channelCode)
            bundle.putString("maskedCardNumber", initializationParameters.maskedCardNumber)
            bundle.putString("productName", initializationParameters.productName)
            bundle.putString("cmsUrl", initializationParameters.cmsUrl)
            bundle.putString("extraParams", initializationParameters.extraParams)

        } catch (e: Exception) {
            GBLogger.error("MasterpassOperationsWebViewReaction", e.toString())
        }

        // Fields that were null in the parameters are stored as null strings in the bundle.
        return bundle
    }

    companion object {
        // Called by the channel listener with the message sent from the web page
        @JvmStatic
        fun handleMessage(reaction: MasterpassOperationsWebViewReaction, bundle: Bundle?) {
            bundle?.let {
                // Assumes the hosting activity is a MasterpassOperationsActivity, as do the other
                // branches.
                if (bundle.getString("messageToNative") == reaction.dashboardFlag) {
                    (reaction.activity as MasterpassOperationsActivity).let {
                        AccountDetailNavigator(WeakReference(it.baseActivity)).apply {
                            intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
                        }

                    }
                } else if (bundle.getString("messageToNative") == reaction.cardsFlag) {
                    // Builds a first-page card list request: empty offset, total limit requested
                    // and virtual cards excluded.
                    val transCardsMobileInput = TransCardsMobileInput().apply {
                        currentOffset = ""
                        totalLimitNeed = true
                        firstRequest = true
                        virtualCardList = false
                        sessionKey = "ANDROIDtransCARDkey"
                    }
                    // An empty output bean is passed and filled by whatever the service call
                    // returns.
                    val outputBean = CardListPageInitializationParameters()
                    (reaction.activity as MasterpassOperationsActivity).let { activity ->
                        AccountDetailNavigator(WeakReference(activity.baseActivity)).apply {
                            intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            // The flags are set before this launch, and the call also finishes the
                            // current screen.
                            launchServiceAndFinish("cs//crds", transCardsMobileInput as BaseInputBean, outputBean as BaseOutputBean)

                        }
                    }

                } else if (bundle.getString("messageToNative") == reaction.mobileBrowserFlag) {
                    // The URL comes from the same message bundle and may be missing.
                    val navigationUrl = bundle.getString(reaction.navigationUrlKey)
                    try {
                        // Parsing and starting the browser sit inside the try, so a failure here
                        // ends in the error dialog instead of a crash.
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(navigationUrl))
                        // NEW_TASK makes the browser open in its own task, separate from this
                        // app's back stack.
                        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        (reaction.activity as MasterpassOperationsActivity).startActivity(browserIntent)
                    } catch (e: Exception) {
                        (reaction.activity as MasterpassOperationsActivity).let { activity ->
                            GTCellsDialog.newInstance(
                                    activity.baseActivity,
                                    activity.resources.getString(R.string.error_popup_title),
                                    activity.resources.getString(R.string.err_msg_try_again_later),
                                    GTCellsDialog.GTCellsDialogContentType.TYPE_OK,
                                    GTCellsDialog.GTCellsDialogType.ERROR_DIALOG)
                                    .apply {
                                        // The OK button only dismisses the dialog; the web view
                                        // stays open.
                                        listener = GTCellsDialog.ButtonListener {
                                            MasterpassOperationsActivity.dismissDialog(this)
                                        }
                                    }
                                    .show(activity.fragmentManager, "CELLS_COMMON_ERR_DIALOG")
                        }
                        // Logged after the dialog has been shown.
                        GBLogger.error("MasterpassOperationsWebViewReaction", e.toString())

                    }

                }
                // Runs for every non-null bundle, after any branch, including after an error
                // dialog.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, reaction.activity)
            }
        }

        @JvmStatic
        fun IconCompatParcelizer() {}

    }
}
