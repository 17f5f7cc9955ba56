/*
 * Connects the commercial card application web page to native navigation. bindChannels registers a
 * no-op reaction on the web controller channel and sends every Bundle from the native channel to
 * handleMessage. handleMessage compares the bundle's messageToNative value with fixed message
 * strings. Depending on the match, it navigates, calls a proxied service whose callback may
 * navigate, or reports a tracking event. getExtras gives the web view the page name and the
 * comeFrom value taken from the init parameters. Each non-null bundle is then passed to
 * AppConnectInAppMessageService together with the host activity.
 */
package com.solrotro.pfm.activity.cells.commercialcardapplication

import android.content.Intent
import app.core.AccountDetailNavigator
import com.solrotro.android.utils.GBLogger
import app.core.AdjustTracker
import o.WebControllerComponent
import shared.ReactionRelation
import android.os.Bundle
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.pageinitializationparameters.DefinitionsActivityInitializationParameters
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.CommercialCardApplicationWebInitializationParameters
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService
import com.solrotro.pfm.services.statementpreferences.StatementPreferencesActivitiesService
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import o.AppConnectInAppMessageService
import o.ServiceInvocationHandler

class CommercialCardApplicationWebViewReaction : GarantiCellsWebViewReaction() {

    /**
     * Sent to the web view under the "pageName" key by getExtras.
     */
    private val pageName = "cs//cells/application/commercialcard"
    /**
     * These message strings must equal the bundle's messageToNative value exactly; a value that
     * matches none of them starts no navigation.
     */
    private val returnDashboardMessage = "return-dashboard"
    private val ssoRedirectMessage = "redirect-to-sso-commercial-card-appl"
    private val applicationTrackingMessage = "redirect-to-application-tracking"
    private val cardFamilyMessage = "redirect-to-appl-card-family"
    private val personalInformationMessage = "redirect-to-personal-information"
    private val adjustEventMessage = "adjust-event"
    /**
     * Bundle key read only for adjust-event messages; if it is absent, getString yields null and
     * that null goes to AdjustTracker.
     */
    private val tokenKey = "token"

    override fun bindChannels() {
        super.bindChannels()

        // Runs after super.bindChannels(): first the web controller's channel.
        addReaction(ReactionRelation(WebControllerComponent.CHANNEL, componentId(), ReactionRelation.Action { _, _ -> }))

        // Then the page's messages on the native channel.
        addReaction(ReactionRelation(nativeChannel as Channel<*>, componentId(), ReactionRelation.Action { _, data -> handleMessage(this, data as Bundle?) }))
    }

    /**
     * The cast comes before any put, so if the init parameters are of another type the failure is
     * logged and an empty bundle is returned.
     */
    override fun getExtras(): Bundle {
        val bundle = Bundle().apply {
            try {
                val initializationParameters = getInitParams() as CommercialCardApplicationWebInitializationParameters

                putString("pageName", pageName)
                putString("comeFrom", initializationParameters.comeFrom)
            } catch (e:Exception) {
                GBLogger.error("CommercialCardApplicationWebViewReaction", e.toString())
            }
        }

        return bundle
    }

    /**
     * Back always finishes the host activity here rather than leaving the decision to the base
     * class.
     */
    override fun onBackButtonClicked() {
        activity.finish()
    }

    /**
     * Used as the reaction id for both reactions registered in bindChannels.
     */
    override fun componentId(): String = "commercialCardApplicationWebViewActivityId"

    companion object {
        // Handles the messages the web page sends to native code.
        @JvmStatic
        fun handleMessage(reaction: CommercialCardApplicationWebViewReaction, data: Bundle?) {
            // apply makes the instance's private message strings and its activity readable inside
            // this static function.
            reaction.apply {
                // A null bundle is ignored completely, which also skips the in-app message call at
                // the end.
                data?.let { bundle ->
                    if (bundle.getString("messageToNative") == returnDashboardMessage) {
                        // Each branch casts activity to CommercialCardApplicationActivity; any other
                        // host throws ClassCastException.
                        AccountDetailNavigator(
                            WeakReference(
                                (activity as CommercialCardApplicationActivity).baseActivity
                            )
                        ).apply {
                            // With CLEAR_TOP and SINGLE_TOP, an existing dashboard in the task has
                            // the activities above it removed and receives the intent instead of a
                            // new instance being created.
                            intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
                        }
                    } else if (bundle.getString("messageToNative") == cardFamilyMessage) {
                        // The card family list gets an input with comeFromFixedVersion set; unlike
                        // the dashboard and tracking branches, this branch sets no intent flags.
                        val cardsHubMobileInput = CardsHubMobileInput().apply {
                            this.comeFromFixedVersion = true
                        }

                        AccountDetailNavigator(
                            WeakReference(
                                (activity as CommercialCardApplicationActivity).baseActivity
                            )
                        )
                            .launchServiceAndFinish("cs//appl/cardfamilylist", cardsHubMobileInput, null)
                    } else if (bundle.getString("messageToNative") == applicationTrackingMessage) {
                        AccountDetailNavigator(
                            WeakReference(
                                (activity as CommercialCardApplicationActivity).baseActivity
                            )
                        )
                            .apply {
                                intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                launchServiceAndFinish("cs//cardapplicationtracking/list", BaseGsonInput(), null)
                            }
                    } else if (bundle.getString("messageToNative") == personalInformationMessage) {
                        // Starts empty; StatementPreferencesCallback fills in the visibility
                        // output before it navigates with these parameters.
                        val definitionsActivityInitializationParameters = DefinitionsActivityInitializationParameters()
                        // This local shadows the reaction's activity only inside this branch; the
                        // call after the if-chain still uses the reaction's activity.
                        val activity = (activity as CommercialCardApplicationActivity).baseActivity
                        // The dynamic proxy sends every call on the service interface to a
                        // ServiceInvocationHandler bound to the base activity.
                        val statementPreferencesProxy = Proxy.newProxyInstance(
                            StatementPreferencesActivitiesService::class.java.classLoader,
                            arrayOf(StatementPreferencesActivitiesService::class.java),
                            ServiceInvocationHandler(activity)
                        ) as StatementPreferencesActivitiesService

                        // Navigation happens in two steps: this visibility request goes out first,
                        // and only its callback opens the definitions page.
                        statementPreferencesProxy.callStatementPreferencesVisibleService(BaseGsonInput())
                            .send(StatementPreferencesCallback(definitionsActivityInitializationParameters, activity))
                    } else if (bundle.getString("messageToNative") == ssoRedirectMessage) {
                        val activity = (activity as CommercialCardApplicationActivity).baseActivity
                        // Same proxy pattern as the statement-preferences branch, but
                        // SsoRedirectCallback ignores the response, so this branch does not
                        // navigate in the code shown.
                        val sssoRedirectProxy  = Proxy.newProxyInstance(
                            SsoRedirectService::class.java.classLoader,
                            arrayOf(SsoRedirectService::class.java),
                            ServiceInvocationHandler(activity)
                        ) as SsoRedirectService
                        sssoRedirectProxy.callApplicationCommercialCardsSSO(
                            BaseGsonInput()
                        ).send(SsoRedirectCallback())
                    } else if (bundle.getString("messageToNative") == adjustEventMessage) {
                        AdjustTracker.trackEvent(bundle.getString(tokenKey))
                    }

                    // Runs after whichever branch matched, including none. It receives the
                    // reaction's activity, not the base activity.
                    AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, activity)
                }
            }
        }

        // Intentionally empty.
        @JvmStatic
        fun IconCompatParcelizer() {
        }
    }
}
