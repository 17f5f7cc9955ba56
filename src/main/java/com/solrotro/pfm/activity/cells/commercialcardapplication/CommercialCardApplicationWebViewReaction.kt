package com.solrotro.pfm.activity.cells.commercialcardapplication

import android.content.Intent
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
import o.GeolocationHandler
import o.isConnectionBased
import o.obtainAccessibilityNodeInfo
import o.processChallenge
import o.removeOldEventCounts
import o.setAlignmentMode
import o.setCallbackParameters
import o.setOnScrollChangeListener

class CommercialCardApplicationWebViewReaction : GarantiCellsWebViewReaction() {

    private val pageName = "cs//cells/application/commercialcard"
    private val returnDashboardMessage = "return-dashboard"
    private val ssoRedirectMessage = "redirect-to-sso-commercial-card-appl"
    private val applicationTrackingMessage = "redirect-to-application-tracking"
    private val cardFamilyMessage = "redirect-to-appl-card-family"
    private val personalInformationMessage = "redirect-to-personal-information"
    private val adjustEventMessage = "adjust-event"
    private val tokenKey = "token"

    override fun write() {
        super.write()

        // Runs after super.write(); the !! throws NullPointerException if
        // obtainAccessibilityNodeInfo.write is null.
        setOnScrollChangeListener(obtainAccessibilityNodeInfo.write!!, this)
            .write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer(isConnectionBased.write)

        // getDescription must be a non-null Channel here; null throws on !!, and another type
        // throws on the cast.
        setOnScrollChangeListener((getDescription as Channel?)!!, this)
            .write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer(processChallenge(this))
    }

    override fun read(): Bundle {
        val bundle = Bundle().apply {
            try {
                // If the parameters are not this type, the cast throws before any putString, so
                // the bundle is returned empty.
                val initializationParameters = fromMediaItem() as CommercialCardApplicationWebInitializationParameters

                putString("pageName", pageName)
                // comeFrom may be null; Bundle stores a null string as is.
                putString("comeFrom", initializationParameters.comeFrom)
            } catch (e:Exception) {
                removeOldEventCounts.IconCompatParcelizer(e)
            }
        }

        return bundle
    }

    override fun onReceiveResult() {
        // Any result closes the host activity.
        write.finish()
    }

    override fun RemoteActionCompatParcelizer(): String = "commercialCardApplicationWebViewActivityId"

    companion object {
        // Handles the messages the web page sends to native code.
        @JvmStatic
        fun read(reaction: CommercialCardApplicationWebViewReaction, data: Bundle?) {
            reaction.apply {
                data?.let { bundle ->
                    if (bundle.getString("messageToNative") == returnDashboardMessage) {
                        // Each branch casts write to CommercialCardApplicationActivity; any other
                        // host throws ClassCastException.
                        setAlignmentMode(
                            WeakReference(
                                (write as CommercialCardApplicationActivity).getMediaId
                            )
                        ).apply {
                            // CLEAR_TOP with SINGLE_TOP returns to an existing target instance on
                            // the back stack instead of stacking a new one.
                            write = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            write(NavigationUtils.write(), null, false)
                        }
                    } else if (bundle.getString("messageToNative") == cardFamilyMessage) {
                        val cardsHubMobileInput = CardsHubMobileInput().apply {
                            this.comeFromFixedVersion = true
                        }

                        // Unlike the dashboard and tracking branches, no activity flags are set
                        // here.
                        setAlignmentMode(
                            WeakReference(
                                (write as CommercialCardApplicationActivity).getMediaId
                            )
                        )
                            .read("cs//appl/cardfamilylist", cardsHubMobileInput, null)
                    } else if (bundle.getString("messageToNative") == applicationTrackingMessage) {
                        setAlignmentMode(
                            WeakReference(
                                (write as CommercialCardApplicationActivity).getMediaId
                            )
                        )
                            .apply {
                                write = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                read("cs//cardapplicationtracking/list", BaseGsonInput(), null)
                            }
                    } else if (bundle.getString("messageToNative") == personalInformationMessage) {
                        val definitionsActivityInitializationParameters = DefinitionsActivityInitializationParameters()
                        val activity = (write as CommercialCardApplicationActivity).getMediaId
                        // Calls on the proxy go to the invocation handler built from this
                        // activity.
                        val statementPreferencesProxy = Proxy.newProxyInstance(
                            StatementPreferencesActivitiesService::class.java.classLoader,
                            arrayOf(StatementPreferencesActivitiesService::class.java),
                            setCallbackParameters(activity)
                        ) as StatementPreferencesActivitiesService

                        // The callback receives the visibility output and then opens the
                        // definitions entry page.
                        statementPreferencesProxy.callStatementPreferencesVisibleService(BaseGsonInput())
                            .RemoteActionCompatParcelizer(StatementPreferencesCallback(definitionsActivityInitializationParameters, activity))
                    } else if (bundle.getString("messageToNative") == ssoRedirectMessage) {
                        val activity = (write as CommercialCardApplicationActivity).getMediaId
                        val sssoRedirectProxy  = Proxy.newProxyInstance(
                            SsoRedirectService::class.java.classLoader,
                            arrayOf(SsoRedirectService::class.java),
                            setCallbackParameters(activity)
                        ) as SsoRedirectService
                        sssoRedirectProxy.callApplicationCommercialCardsSSO(
                            BaseGsonInput()
                        ).RemoteActionCompatParcelizer(SsoRedirectCallback())
                    } else if (bundle.getString("messageToNative") == adjustEventMessage) {
                        // The token is null when the message carries none.
                        GeolocationHandler.read(bundle.getString(tokenKey))
                    }

                    // Runs for every non-null bundle, after any branch above, including
                    // unrecognized messages.
                    AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, write)
                }
            }
        }

        // Intentionally empty.
        @JvmStatic
        fun IconCompatParcelizer() {
        }
    }
}
