/*
 * Connects a web-rendered fund transactions hub page to native navigation and to the pre-checks
 * for buying a fund. bindChannels registers a reaction on the native channel that reads a
 * "messageToNative" value from each incoming Bundle. Depending on that value, it goes to the
 * dashboard, opens a native page chosen by URL, or runs a chain of service calls: a documents
 * control check, then optionally an authorization check and a preference list fetch. Each step's
 * result feeds the next through callbacks in the companion object. Navigation helpers first set
 * the three TransactionCompleteActivity refresh flags in SessionStore, then launch with CLEAR_TOP
 * and SINGLE_TOP. getExtras supplies the values the web page is started with.
 */
package com.solrotro.pfm.activity.cells.fund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity
import com.solrotro.pfm.constants.InvestmentConstants
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.input.investments.investmentextres.InvestmentExtreNavigationDataMobileInput
import com.solrotro.pfm.input.investments.investmentextres.PreferenceUpdateEntryMobileInput
import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsControlMobileOutput
import com.solrotro.pfm.output.investments.fund.FundCheckHasNoAuthMobileOutput
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentExtreListMobileOutput
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference
import app.core.AccessPreferenceListBinding
import app.core.AccountDetailNavigator
import app.core.FundBuySellDocumentsControlMapping
import app.core.FundCheckHasNoAuthService
import app.core.SessionStore
import com.solrotro.android.utils.GBLogger
import core.NavigationTarget
import app.core.SessionManager
import o.AppConnectInAppMessageService
import o.FundDigitalApprovalStep
import o.WebControllerComponent
import shared.ComponentRegistry
import shared.ReactionRelation

class FundTransactionsHubWebViewReaction : GarantiCellsWebViewReaction() {

    /**
     * Sent to the web page as "pageName" in getExtras.
     */
    private val pageName = "cs//cells/fundtransactionshub"
    /**
     * Compared with the Bundle's "messageToNative" value; a match sends the user to the dashboard.
     */
    private val returnDashboardMessage = "return-dashboard"
    private val redirectToNativePageMessage = "redirect-to-native-page"
    /**
     * Bundle key whose value picks the native destination when the message is
     * redirectToNativePageMessage.
     */
    private val navigationUrlKey = "messageToNativeNavigationUrl"
    private val buyPreControlMessage = "fund-buy-pre-control"
    /**
     * Sent back through the global web controller component when the buy pre-checks let the web
     * flow continue.
     */
    private val buyPreControlOkMessage = "fund-buy-pre-control-ok"

    /**
     * Back press goes to the dashboard only when SessionStore holds exactly the string "Y" under
     * "fromPreferenceUpdate"; any other value, or none, just finishes the activity.
     */
    override fun onBackButtonClicked() {
        if (SessionStore.get("fromPreferenceUpdate") == "Y") {
            navigateToDashboard()
        } else {
            activity.finish()
        }
    }

    override fun bindChannels() {
        // The superclass bindings are set up before this class adds its own reactions.
        super.bindChannels()

        // Both registrations use the same id that componentId() returns. If one
        // changes, the others must change with it.
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, "fundTransactionsHubWebViewActivityId", ReactionRelation.Action { _, _ -> }))

        addReaction(ReactionRelation(nativeChannel as Channel<*>, "fundTransactionsHubWebViewActivityId", ReactionRelation.Action { activity, data ->
                val bundle = data as Bundle?
                if (bundle != null) {
                    // getInitParams() must return FundBuySellWebInitializationParameters, or this
                    // cast throws.
                    val initParams = getInitParams() as FundBuySellWebInitializationParameters
                    val fromDeeplink = initParams.fromDeeplink

                    if (bundle.getString("messageToNative") == returnDashboardMessage) {
                        navigateToDashboard()
                    } else if (bundle.getString("messageToNative") == redirectToNativePageMessage) {
                        if (bundle.getString(navigationUrlKey) == null) {
                            openFundOperationsSubHub()
                        } else if (bundle.getString(navigationUrlKey) == "cs//transactionhubview") {
                            // The refresh flags are written before launching, so they are already
                            // in SessionStore when the destination starts.
                            SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true)
                            SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true)
                            SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true)

                            // This local shadows the lambda's activity argument in this branch. It
                            // requires the reaction's activity to be a
                            // FundTransactionsHubWebViewActivity.
                            val activity = (this.activity as FundTransactionsHubWebViewActivity).baseActivity
                            val navigationData = AccountDetailNavigator(WeakReference<Activity>(activity))

                            val params = TransactionHubViewInitializationParameters()
                            params.hubType =
                                TransactionsHubActivity.HubType.TransactionsHubTypeInvestments
                            // The parent hub key and hub type choose the investments hub. They
                            // differ from those used in openFundOperationsSubHub.
                            params.parentHubItemKey = 24
                            params.customPageTitle = activity.resources.getString(R.string.investments)
                            // Passes the deeplink origin on to the investments hub.
                            params.isInvestmentsFromDeeplink = fromDeeplink

                            // With CLEAR_TOP and SINGLE_TOP, an existing hub activity in the task
                            // is brought forward and everything above it is removed, instead of
                            // stacking a new copy.
                            navigationData.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            navigationData.launchTransactionEntry(
                                "cs//transactionhubview",
                                params as BaseOutputBean?
                            )
                        } else if (bundle.getString(navigationUrlKey) == "cs//transactionsubhubview") {
                            openFundOperationsSubHub()
                        } else if (bundle.getString(navigationUrlKey) == "cs//profile/loginandsecuritysettings/transactionlimitsettings") {
                            NavigationUtils.navigate(
                                "cs//profile/loginandsecuritysettings/transactionlimitsettings",
                                this.activity
                            )
                        } else if (bundle.getString(navigationUrlKey) == "cs//appl/currentAccountopen/entry") {
                            NavigationUtils.navigate(
                                "cs//appl/currentAccountopen/entry",
                                this.activity
                            )
                        } else {
                            openFundOperationsSubHub()
                        }
                    } else if (bundle.getString("messageToNative") == buyPreControlMessage && activity != null) {
                        // With no base activity, no service is launched and the web page gets no
                        // reply.
                        val baseActivity = getBaseActivity()
                        if (baseActivity != null) {
                            // Runs the documents control service. Its output goes to
                            // handleBuyPreControl with buyOrSell fixed to "B".
                            ServiceLauncher(WeakReference<Activity>(baseActivity)).launch(
                                null,
                                FundBuySellDocumentsControlMapping(),
                                { result ->
                                    handleBuyPreControl(
                                        this@FundTransactionsHubWebViewReaction,
                                        bundle,
                                        baseActivity,
                                        fromDeeplink,
                                        "B",
                                        result
                                    )
                                },
                                null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                            )
                        }
                    }
                    // Called with every non-null Bundle, whichever message branch ran.
                    AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, this.activity)
                }
            }))
    }


    /**
     * An exception while filling the Bundle is logged, and the partly filled Bundle is returned.
     * If the init-params cast fails, the Bundle comes back empty.
     */
    override fun getExtras(): Bundle {
        val bundle = Bundle()
        try {
            val initParams = getInitParams() as FundBuySellWebInitializationParameters

            bundle.putString("pageName", pageName)
            bundle.putString("comeFrom", initParams.comeFrom)
            bundle.putString("buyOrSell", initParams.buyOrSell)
            bundle.putBoolean("isCorporateCustomer", SessionManager.getInstance().currentUserInfo.corporate)
            bundle.putBoolean("fromDeepLink", initParams.fromDeeplink)
        } catch (e: Exception) {
            GBLogger.error("FundTransactionsHubWebViewReaction", e.toString())
        }
        return bundle
    }

    /**
     * Sets the same three refresh flags as the other navigation paths, then opens the dashboard
     * URL with no output bean.
     */
    private fun navigateToDashboard() {
        SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true)
        SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true)
        SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true)

        // Requires the reaction's activity to be a FundTransactionsHubWebViewActivity.
        val activity = (this.activity as FundTransactionsHubWebViewActivity).baseActivity

        val navigationData = AccountDetailNavigator(WeakReference<Activity>(activity))
        navigationData.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        navigationData.launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
    }

    /**
     * Used for a missing or unrecognised redirect URL and for "cs//transactionsubhubview".
     */
    private fun openFundOperationsSubHub() {
        SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true)
        SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true)
        SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true)

        val activity = (this.activity as FundTransactionsHubWebViewActivity).baseActivity
        val navigationData = AccountDetailNavigator(WeakReference<Activity>(activity))

        val params = TransactionHubViewInitializationParameters()
        params.hubType =
            TransactionsHubActivity.HubType.TRANSACTION_HUB_VIEW_FUND_OPERATIONS
        // This parent hub key pairs with the fund operations hub type above.
        params.parentHubItemKey = 167
        params.customPageTitle = activity.resources.getString(R.string.activity_title_fund_operations)

        navigationData.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        navigationData.launchTransactionEntry(
            "cs//transactionsubhubview",
            params as BaseOutputBean?
        )
    }

    companion object {
        /**
         * Picks the next step in order. Corporate users get the OK message at once. Otherwise, a
         * non-blank digital approval id opens the approval step. Otherwise, a non-empty documents
         * list opens the document update page. Otherwise, the no-auth check service runs.
         */
        private fun handleBuyPreControl(
            reaction: FundTransactionsHubWebViewReaction,
            bundleParams: Bundle,
            baseActivity: BaseActivity,
            fromDeeplink: Boolean,
            buyOrSell: String,
            bean: BaseOutputBean?
        ) {
            // The bean must be a FundBuySellDocumentsControlMobileOutput, or this cast throws.
            val fundBuySellDocumentsControlMobileOutput =
                bean as FundBuySellDocumentsControlMobileOutput

            // The corporate flag is read from the current session user, not from the output bean.
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                (ComponentRegistry.findGlobal("component-id-cells-web-controller") as WebControllerComponent).send(
                    reaction.buyPreControlOkMessage,
                    bundleParams
                )
            } else {
                val digitalApprovalInstanceId = fundBuySellDocumentsControlMobileOutput.digitalApprovalInstanceId
                // The trim drops every character up to and including the space, so an id of "  "
                // counts as blank and falls through to the documents check.
                if (digitalApprovalInstanceId != null && digitalApprovalInstanceId.trim { it <= ' ' } != "") {
                    FundDigitalApprovalStep.open(
                        baseActivity,
                        fundBuySellDocumentsControlMobileOutput,
                        fromDeeplink
                    )
                } else {
                    if (fundBuySellDocumentsControlMobileOutput.documentsList != null && !fundBuySellDocumentsControlMobileOutput.documentsList.isEmpty()) {
                        // Stored before navigating, so the document update page can read where the
                        // flow began.
                        SessionStore.put("isFundBuyPageDeeplink", fromDeeplink)

                        AccountDetailNavigator(
                            WeakReference<Activity>(baseActivity)
                        ).navigateToPage(
                            "cs//invst/fundbuysell/updatedocuments",
                            fundBuySellDocumentsControlMobileOutput as BaseOutputBean?,
                            null, NavigationTarget.findRequestCode("cs//invst/fundbuysell/updatedocuments")
                        )
                    } else {
                        // Reached only when there is no approval id and the documents list is null
                        // or empty.
                        ServiceLauncher(
                            WeakReference<Activity>(baseActivity)
                        ).launch(
                            null,
                            FundCheckHasNoAuthService(),
                            { given0 ->
                                val fundCheckHasNoAuthMobileOutput =
                                    given0 as FundCheckHasNoAuthMobileOutput

                                // The corporate flag is checked again inside the callback. If
                                // hasNoAuth is false, the OK message is sent to the web page
                                // instead.
                                if (!SessionManager.getInstance().currentUserInfo.corporate && fundCheckHasNoAuthMobileOutput.hasNoAuth) {
                                    if (buyOrSell == InvestmentConstants.BUY_CODE) {
                                        SessionStore.put(
                                            "INVESTMENT_ACTIVITY_NAME",
                                            InvestmentConstants.FUND_BUY_TYPE
                                        )
                                    } else {
                                        SessionStore.put(
                                            "INVESTMENT_ACTIVITY_NAME",
                                            InvestmentConstants.FUND_SELL_TYPE
                                        )
                                    }

                                    val investmentExtreNavigationDataMobileInput =
                                        InvestmentExtreNavigationDataMobileInput()
                                    // The typeFlag "F" is sent with the navigation data input for
                                    // the preference list request.
                                    investmentExtreNavigationDataMobileInput.typeFlag = "F"

                                    val navigationData = AccountDetailNavigator(
                                        WeakReference<Activity>(baseActivity)
                                    )
                                    // Fetches the preference list, then passes it to
                                    // updatePreference to open the preference update page.
                                    navigationData.launch(
                                        investmentExtreNavigationDataMobileInput as BaseInputBean?,
                                        AccessPreferenceListBinding(),
                                        { listOutput ->
                                            updatePreference(
                                                fromDeeplink,
                                                baseActivity,
                                                listOutput
                                            )
                                        },
                                        null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                                    )
                                } else {
                                    (ComponentRegistry.findGlobal("component-id-cells-web-controller") as WebControllerComponent).send(
                                        reaction.buyPreControlOkMessage,
                                        bundleParams
                                    )
                                }
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                    }
                }
            }
        }

        /**
         * Opens the preference update entry page, prefilled with a value taken from the fetched
         * list.
         */
        private fun updatePreference(
            fromDeeplink: Boolean,
            baseActivity: BaseActivity,
            bean: BaseOutputBean?
        ) {
            // The bean must be an InvestmentExtreListMobileOutput, or this cast throws.
            val investmentExtreListMobileOutput =
                bean as InvestmentExtreListMobileOutput

            val preferenceUpdateEntryMobileInput =
                PreferenceUpdateEntryMobileInput()

            // Sets the same deeplink flag as the documents path, so either destination can read
            // it.
            SessionStore.put(
                "isFundBuyPageDeeplink",
                fromDeeplink
            )

            // Expects preferencesList to have at least one entry. Only the first entry's itemValue
            // is used.
            preferenceUpdateEntryMobileInput.preferenceItemValue =
                investmentExtreListMobileOutput.preferencesList[0].itemValue

            val navigationData = AccountDetailNavigator(
                WeakReference<Activity>(baseActivity)
            )
            // The page is launched with the built input and no output bean.
            navigationData.launchPage(
                "cs//invst/invstextre/preferenceupdate/entry",
                preferenceUpdateEntryMobileInput,
                null as BaseOutputBean?,
            )
        }
    }

    /**
     * This must match the id used in both registrations in bindChannels().
     */
    override fun componentId(): String {
        return "fundTransactionsHubWebViewActivityId"
    }
}
