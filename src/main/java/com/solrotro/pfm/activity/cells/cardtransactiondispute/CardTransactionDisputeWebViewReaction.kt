/*
 * Drives the card transaction dispute web page and reacts to the messages it sends to native code.
 * getExtras builds the start bundle from the activity's init parameters, and bindChannels routes
 * native-channel events into handleMessage. A return-dashboard message navigates to the dashboard.
 * A redirect-to-card-close message calls the card close service. Unless the service returns a
 * control message, which is shown as an error dialog, the card type then selects credit card
 * closing, a virtual card SSO cancel or debit card cancellation. Every non-null message is also
 * passed to AppConnectInAppMessageService.
 */
package com.solrotro.pfm.activity.cells.cardtransactiondispute

import android.content.Intent
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.dialog.GTCellsDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.cards.cardtransactiondispute.model.CardTransactionDisputeCardCloseInput
import com.solrotro.mobilebanking.cards.cardtransactiondispute.model.CardTransactionDisputeCardCloseOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.CardTransactionDisputeWebInitializationParameters
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardCancelNwEntryMobileInput
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import app.core.AccountDetailNavigator
import com.solrotro.android.utils.GBLogger
import common.CardCloseService
import o.AppConnectInAppMessageService
import o.WebControllerComponent
import o.ServiceInvocationHandler
import o.ServiceResponseCallback
import shared.ReactionRelation

class CardTransactionDisputeWebViewReaction: GarantiCellsWebViewReaction() {

    /**
     * Value put under pageName in the start bundle built by getExtras.
     */
    private val PAGE_NAME = "cs//cells/cardtransactiondispute"
    /**
     * Values of the messageToNative key that handleMessage acts on; any other value only reaches
     * the in-app message service.
     */
    private val RETURN_DASHBOARD_ACTION = "return-dashboard"
    private val REDIRECT_TO_CARD_CLOSE_ACTION = "redirect-to-card-close"
    /**
     * Bundle keys under which the page passes the card to close.
     */
    private val CARD_ID_KEY = "messageToNativeCardId"
    private val CARD_TYPE_KEY = "messageToNativeCardType"

    /**
     * Returned as componentId and used as the id of both reactions bound below.
     */
    private val reactionId = "cardTransactionDisputeWebViewActivityId"

    override fun componentId() = reactionId

    override fun bindChannels() {
        super.bindChannels()

        // The web controller channel is bound with an empty action, so its events are accepted but
        // ignored here.
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, reactionId, ReactionRelation.Action { _, _ -> }))

        // Native-channel data is cast to Bundle; a null bundle makes handleMessage do nothing at
        // all.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, reactionId, ReactionRelation.Action { _, eventData -> handleMessage(this, eventData as Bundle?) }))
    }

    override fun onBackButtonClicked() {
        // Back finishes the activity directly instead of navigating inside the web page.
        activity.finish()
    }
    override fun getExtras(): Bundle {
        val initialData = Bundle()

        // The cast comes before every put, so a failed cast only logs the error and an empty
        // bundle is returned.
        try {
            val webActivityParameters = (activity as GarantiCellsWebViewActivity).initParams
                    as CardTransactionDisputeWebInitializationParameters
            initialData.putString("pageName", PAGE_NAME)
            initialData.putString("cardId", webActivityParameters.cardId)
            initialData.putString("userId", webActivityParameters.userId)
            initialData.putString("channelCode", webActivityParameters.channelCode)
            initialData.putString("extraParams", webActivityParameters.extraParams)
        } catch (e: Exception) {
            GBLogger.error("CardTransactionDisputeWebViewReaction", e.toString())
        }

        return initialData
    }

    /**
     * Codes the page sends under messageToNativeCardType; handleMessage compares the value
     * strings, so "SC" selects the virtual card path.
     */
    enum class CardType(val value: String) {
        CREDIT_CARD("C"),
        VIRTUAL_CREDIT_CARD("SC"),
        DEBIT_CARD("D");
    }

    companion object {
        /**
         * Kept in the companion, so it receives the reaction explicitly and reaches its private
         * keys and activity through it.
         */
        private fun handleMessage(reaction: CardTransactionDisputeWebViewReaction, eventData: Bundle?) {
            eventData?.let { data ->
                if (data.getString("messageToNative") == reaction.RETURN_DASHBOARD_ACTION) {
                    AccountDetailNavigator(WeakReference((reaction.activity as CardTransactionDisputeActivity).baseActivity)).apply {
                        // CLEAR_TOP with SINGLE_TOP brings an existing dashboard activity forward
                        // and removes those above it rather than stacking a new one.
                        intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }.launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)

                } else if (data.getString("messageToNative") == reaction.REDIRECT_TO_CARD_CLOSE_ACTION) {
                    // Either value may be null if the page omitted it; a null or unknown type
                    // matches no branch below, so a successful close call then leads nowhere.
                    val cardId = data.getString(reaction.CARD_ID_KEY)
                    val cardType = data.getString(reaction.CARD_TYPE_KEY)
                    CardTransactionDisputeCardCloseInput().apply {
                        this.cardId = cardId
                        this.cardType = cardType
                    }.let {
                        // The output is handled in the lambda, extra data is null, and failures
                        // use the launcher's default error handling.
                        ServiceLauncher(WeakReference<BaseActivity>((reaction.activity as CardTransactionDisputeActivity).baseActivity))
                            .launch(it, CardCloseService(), { responseBean ->
                                val failureMessage = (responseBean as CardTransactionDisputeCardCloseOutput).intPControlMessage
                                // error is non-null only when the output carries a control
                                // message; the dialog is then shown and type-based navigation is
                                // skipped.
                                val error = failureMessage?.let { errorMessage ->
                                    GTCellsDialog.newInstance(
                                        (reaction.activity as CardTransactionDisputeActivity).baseActivity,
                                        (reaction.activity as CardTransactionDisputeActivity).resources.getString(R.string.information_popup_title),
                                        errorMessage,
                                        GTCellsDialog.GTCellsDialogContentType.TYPE_OK,
                                        GTCellsDialog.GTCellsDialogType.ERROR_DIALOG
                                    ).apply {
                                        // The OK button only dismisses the dialog; the user stays
                                        // on the dispute page.
                                        this.listener = GTCellsDialog.ButtonListener { CardTransactionDisputeActivity.dismissDialog(this) }
                                        show((reaction.activity as CardTransactionDisputeActivity)
                                            .fragmentManager, "CELLS_COMMON_ERR_DIALOG")
                                    }
                                }
                                if (error == null) {
                                    // Compares the raw string sent by the page, for example "C"
                                    // for a credit card.
                                    when (cardType) {
                                        CardType.CREDIT_CARD.value ->
                                            AccountDetailNavigator(WeakReference((reaction.activity as CardTransactionDisputeActivity).baseActivity))
                                                .launchServiceOrNavigate("cs//crds/card/closeupdate/entry", null, true)

                                        CardType.VIRTUAL_CREDIT_CARD.value -> {
                                            // Builds an SsoRedirectService whose calls are handled
                                            // by a ServiceInvocationHandler bound to the base
                                            // activity.
                                            val iSsoRedirectService = Proxy.newProxyInstance(SsoRedirectService::class.java.classLoader,
                                                arrayOf<Class<*>>(SsoRedirectService::class.java),
                                                ServiceInvocationHandler((reaction.activity as CardTransactionDisputeActivity).baseActivity))
                                                    as SsoRedirectService

                                            // Sends an empty input; the response goes to a
                                            // callback that discards it.
                                            iSsoRedirectService.callVirtualCardCancelSSO(BaseGsonInput()
                                            ).send(VirtualCardCancelSsoResultCallback())
                                        }
                                        CardType.DEBIT_CARD.value ->
                                            DebitCardCancelNwEntryMobileInput().apply {
                                                // Null when the close output has no selected debit
                                                // card, and it is passed on as is.
                                                cardItem = responseBean.selectedDebitCard?.itemValue
                                            }.let { debitCardInput ->
                                                AccountDetailNavigator(WeakReference((reaction.activity as CardTransactionDisputeActivity).baseActivity))
                                                    .launchServiceAndFinish("cs//crds/operations/dbtcardcancelnwentry", debitCardInput,
                                                        responseBean.selectedDebitCard)
                                            }
                                    }
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                    }
                }
                // Runs for every non-null bundle, whether or not one of the actions above matched.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(eventData, reaction.activity)
            }
        }
    }

    /**
     * Exists only to satisfy the service call; the result is discarded.
     */
    class VirtualCardCancelSsoResultCallback : ServiceResponseCallback() {

        override fun `onResponse`(result: Any?) {
            // no data required, no proper action to take
        }
    }
}
