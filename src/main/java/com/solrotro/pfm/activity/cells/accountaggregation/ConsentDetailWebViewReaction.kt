/*
 * Bridges a consent-detail web page and native screens: getExtras builds the start-up bundle from
 * the activity's ConsentDetailWebInitializationParameters, and bindChannels routes each Bundle
 * arriving on nativeChannel to onMessage. onMessage reads the "messageToNative" string and acts on
 * the first matching constant: it finishes the screen, calls the consentWebViewAction callbacks,
 * opens the transaction hub or an external link, or tracks an event. The fromMediaItemList flag on
 * ConsentDetailWebViewActivity is shared state. The refresh message sets it, the success path
 * clears it, and onBackButtonClicked reads it to choose how back is handled.
 */
package com.solrotro.pfm.activity.cells.accountaggregation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.android.utils.GBLogger
import java.lang.ref.WeakReference
import java.util.Locale
import app.core.AccountDetailNavigator as HubNavigator
import app.core.AdjustTracker
import app.core.PreferenceStore2 as AppPreferences
import o.AppConnectInAppMessageService as MessageService
import o.WebControllerComponent
import shared.ReactionRelation

class ConsentDetailWebViewReaction : GarantiCellsWebViewReaction() {
    /**
     * Sent once, together with initRedirectId, each time bindChannels runs, right after the
     * superclass binding.
     */
    private var initRedirect = Channel<Bundle>("consent-init-redirect")
    private var initRedirectId = "consentInitRedirectId"
    /**
     * Bundle key holding the link that is opened for deeplinkWaitingMessage.
     */
    private val urlKey = "url"

    /**
     * Used as the "page" extra when the init parameters give no pageName.
     */
    private val defaultPage = "consent-details"
    /**
     * These are the values of the incoming "messageToNative" field that onMessage recognises. Any
     * other value only reaches the final forwarding call.
     */
    private val refreshRequiredMessage = "refresh-required-for-back"
    private val consentEditMessage = "consent-edit-clicked"
    private val returnToSettingsMessage = "return-to-settings-button-clicked"
    private val deeplinkWaitingMessage = "deeplink-process-waiting"
    private val addAnotherBankInfoMessage = "add_another_bank_info_page_opened"
    private val addAnotherBankListMessage = "add_another_bank_bank_list_opened"
    private val addAnotherBankCompletedMessage = "add_another_bank_completed_successfully"
    private val successReturnMessage = "success-page-return-to-accounts"

    /**
     * The superclass binding runs first, then the initial send and the two reactions. Both
     * reactions are registered under the same id that componentId returns.
     */
    override fun bindChannels() {
        super.bindChannels()
        sendMessage(initRedirect, initRedirectId)
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, "consentDetailWebViewActivityId", ReactionRelation.Action { _, _ -> }))

        // The payload is cast to Bundle?, so a null payload reaches onMessage and is ignored
        // there. A payload of any other type throws ClassCastException at this cast.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, "consentDetailWebViewActivityId", ReactionRelation.Action { _, data -> onMessage(this, data as Bundle?) }))
    }

    /**
     * Everything is built inside one try block. If initParams is not
     * ConsentDetailWebInitializationParameters, or any step throws, the error is logged and the
     * bundle is returned with whatever entries were already put, possibly none.
     */
    override fun getExtras(): Bundle {
        val b = Bundle()
        try {
            val webParams = initParams as ConsentDetailWebInitializationParameters

            val page = webParams.pageName ?: defaultPage
            b.putString("bankNum", webParams.bankNum)
            val bankName = webParams.bankName
            // bankName is left out entirely when null, while bankNum, comeFrom, consentId and
            // deviceFirstLoginInstanceId are put even when null.
            if (bankName != null) {
                b.putString("bankName", bankName)
            }
            b.putString("page", page)
            b.putString("comeFrom", webParams.comeFrom)
            // Stored language preference, Turkish when none is set
            val context = baseActivity as Context
            val preferencesName = AppPreferences.customPreferenceName
            // customPreferenceName chooses the preferences file when it is set; otherwise the
            // fixed default file is read. Both are opened in private mode (0).
            var language = (if (preferencesName == null) context.getSharedPreferences("com.solrotro.preferences", 0)
                else context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null)
            if (TextUtils.isEmpty(language)) {
                language = "tr"
            }
            // Example: a stored "en" is sent as "EN", while a missing or empty value becomes "tr"
            // and is sent as "TR".
            b.putString("lang", language!!.uppercase(Locale.getDefault()))
            b.putString("consentId", webParams.consentId)
            // Always true for this screen.
            b.putBoolean("buttonRedirectionEnabled", true)
            b.putString("deviceFirstLoginInstanceId", webParams.deviceFirstLoginInstanceId)
        } catch (e: Exception) {
            GBLogger.error("ConsentDetailWebViewReaction", e.toString())
        }
        return b
    }

    companion object {
        @JvmStatic
        fun onMessage(instance: ConsentDetailWebViewReaction, bundle: Bundle?) {
            // A null bundle does nothing, not even the final forwarding call.
            if (null != bundle) {
                // Sets the flag that makes onBackButtonClicked hand back handling to the consent
                // callback instead of the default back behaviour.
                if (bundle.getString("messageToNative") == instance.refreshRequiredMessage) {
                    (instance.activity as ConsentDetailWebViewActivity).fromMediaItemList = true
                } else if (bundle.getString("messageToNative") == instance.consentEditMessage) {
                    (instance.activity as GarantiCellsWebViewActivity).finish()
                    ((instance.activity as GarantiCellsWebViewActivity).initParams as ConsentDetailWebInitializationParameters)
                        .consentWebViewAction?.onBackToConsent()
                } else if (bundle.getString("messageToNative") == instance.returnToSettingsMessage) {
                    ((instance.activity as GarantiCellsWebViewActivity).initParams as ConsentDetailWebInitializationParameters)
                        .also {
                            // Without a callback the screen finishes itself. With one, the screen
                            // is not finished here and onFinishFromBack receives the activity.
                            if (it.consentWebViewAction == null) {
                                (instance.activity as GarantiCellsWebViewActivity).finish()
                            }
                            it.consentWebViewAction?.onFinishFromBack(instance.activity)
                        }
                } else if (bundle.getString("messageToNative") == instance.successReturnMessage) {
                    // Opens the transaction hub with CLEAR_TOP and SINGLE_TOP, so an existing hub
                    // instance in the back stack is reused and the activities above it are
                    // removed.
                    HubNavigator(WeakReference(instance.baseActivity))
                        .apply {
                            intentFlags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                        .launchTransactionEntry(
                            "cs//transactionhubview",
                            TransactionHubViewInitializationParameters().let {
                                // Besides filling in the hub parameters, this block resets
                                // fromMediaItemList to false on the activity before the parameters
                                // are returned.
                                it.parentHubItemKey = 37
                                it.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_PRODUCT
                                it.fromAddOtherBankFlow = true
                                it.customPageTitle =
                                    (instance.activity as GarantiCellsWebViewActivity)
                                        .resources.getString(
                                            R.string.page_name_hub_products
                                        )
                                (instance.activity as ConsentDetailWebViewActivity)
                                    .fromMediaItemList = false
                                it
                            }
                        )
                } else if (bundle.getString("messageToNative") == instance.deeplinkWaitingMessage) {
                    // Opens the URL read from the "url" key with a generic VIEW intent;
                    // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                    Intent("android.intent.action.VIEW",
                        Uri.parse(bundle.getString(instance.urlKey))
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.also {
                        (instance.activity as GarantiCellsWebViewActivity).startActivity(it)
                    }
                } else if (bundle.getString("messageToNative") == instance.addAnotherBankInfoMessage) {
                    ((instance.activity as GarantiCellsWebViewActivity).initParams as ConsentDetailWebInitializationParameters)
                        .also {
                            // Each of the three add-another-bank messages tracks the event code
                            // stored for its page in the init parameters.
                            AdjustTracker.trackEvent(it.trackingCodeInfoPage)
                        }
                } else if (bundle.getString("messageToNative") == instance.addAnotherBankListMessage) {
                    ((instance.activity as GarantiCellsWebViewActivity).initParams as ConsentDetailWebInitializationParameters)
                        .also {
                            AdjustTracker.trackEvent(it.trackingCodeBankListPage)
                        }
                } else if (bundle.getString("messageToNative") == instance.addAnotherBankCompletedMessage) {
                    ((instance.activity as GarantiCellsWebViewActivity).initParams as ConsentDetailWebInitializationParameters)
                        .also {
                            AdjustTracker.trackEvent(it.trackingCodeOkPage)
                        }
                }
                // Runs after the branch chain for every non-null bundle, whether or not a message
                // matched.
                MessageService.RemoteActionCompatParcelizer(bundle, instance.activity)
            }
        }
    }

    override fun onBackButtonClicked() {
        // When fromMediaItemList is set, back is handled as for returnToSettingsMessage: the
        // screen finishes if there is no callback, and otherwise onFinishFromBack receives the
        // activity. When it is not set, the activity's default back handling runs.
        if ((activity as ConsentDetailWebViewActivity).fromMediaItemList) {
            if (((activity as GarantiCellsWebViewActivity)
                    .initParams as ConsentDetailWebInitializationParameters)
                    .consentWebViewAction == null) {
                (activity as GarantiCellsWebViewActivity).finish()
            }
            ((activity as GarantiCellsWebViewActivity)
                .initParams as ConsentDetailWebInitializationParameters)
                .consentWebViewAction?.onFinishFromBack(activity)
        } else {
            activity.onBackPressed()
        }
    }

    /**
     * Same id as the one used for both reactions registered in bindChannels.
     */
    override fun componentId(): String {
        return "consentDetailWebViewActivityId"
    }
}
