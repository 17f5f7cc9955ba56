/*
 * Handles messages from the carbon footprint web page. bindChannels registers prepare() on the
 * component channel and onMessage on the native channel, both under componentId. onMessage reads
 * the bundle's messageToNative string and runs at most one of five handlers. These are navigation
 * to a redirect URL, an analytics campaign event, an Adjust event, opening a detail page with a
 * fresh token, and a back press for the close event. Every non-null bundle is then passed to
 * InAppMessageHandler.RemoteActionCompatParcelizer along with the activity.
 */
package com.solrotro.pfm.activity.cells.corporatesustainability

import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.application.GBApplication
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.GeneralCellsPageCustomParameters
import com.solrotro.pfm.activity.cells.general.GeneralCellsPageViewActivity
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils
import com.solrotro.utils.omniture.common.Value

import java.lang.ref.WeakReference

import app.core.AdjustTracker
import app.core.AnalyticsTracker
import com.solrotro.android.utils.GBLogger
import common.ActivityLauncher
import o.AppConnectInAppMessageService as InAppMessageHandler
import o.TokenRequester as TokenProvider
import o.WebControllerComponent
import shared.ReactionRelation

class CarbonFootPrintWebViewReaction : GarantiCellsWebViewReaction() {

    override fun componentId(): String {
        return "carbonFootPrintWebViewActivityId"
    }

    /**
     * Bundle key read by both the redirect handler and the detail-page handler. The message values
     * below are compared with messageToNative.
     */
    private val redirectUrlKey = "redirectUrl"
    private val redirectMessage = "redirect-to-native-page"
    private val feedLogMessage = "feed-log"
    private val eventValueKey = "event-value"
    private val adjustEventMessage = "adjust-event"
    /**
     * Passed unchanged to AdjustTracker.trackEvent. The rest of the adjust-event bundle is not
     * read.
     */
    private val adjustEventToken = "ADJUST_EVENT_TOKEN"
    private val pageDetailMessage = "page-detail-event"
    private val pageDetailCloseMessage = "page-detail-close-event"


    override fun bindChannels() {
        super.bindChannels()
        var componentChannel = WebControllerComponent.CHANNEL
        addReaction(ReactionRelation(componentChannel, componentId(), ReactionRelation.Action { _, _ -> prepare() }))

        val descChannel = nativeChannel as Channel<*>
        // The payload is cast to Bundle?, so a null payload reaches onMessage and is dropped
        // there.
        addReaction(ReactionRelation(descChannel, componentId(), ReactionRelation.Action { _, bundle -> onMessage(this, bundle as Bundle?) }))
    }


    companion object {
        fun prepare() {

        }

        fun onMessage(component: CarbonFootPrintWebViewReaction, data: Bundle?) {
            if (data == null) {
                return
            }

            // A missing key gives null, which equals none of the values, so only the final call
            // runs.
            val message = data.getString("messageToNative")
            val isRedirectMessage = component.redirectMessage == message
            val isFeedLogMessage = component.feedLogMessage == message
            val isAdjustMessage = component.adjustEventMessage == message
            val isDetailPageEvent = component.pageDetailMessage == message
            val isDetailPageCloseEvent = component.pageDetailCloseMessage == message

            if (isRedirectMessage) {
                try {
                    // Blank or whitespace-only URLs are skipped, and inside run, this is the URL.
                    // A failed activity cast or a failing navigate is caught and logged, and
                    // handling still reaches the final call.
                    data.getString(component.redirectUrlKey)?.takeIf { it.trim() != "" }?.run {
                        NavigationUtils.navigate(
                                this,
                                component.activity as BaseActivity,
                                LoginLauncher.LoginOpenMode.LAST_SELECTED,
                                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT,
                                null,
                                false
                        )
                    }
                } catch (e: Exception) {
                    GBLogger.error("CarbonFootPrintWebViewReaction", e.toString())
                }
            }
            else if (isFeedLogMessage) {
                try {
                    // A blank event value sends nothing. this@run is the event value, the fifth
                    // part of the campaign value.
                    data.getString(component.eventValueKey)?.takeIf { it.trim() != "" }?.run {
                        val resources = GBApplication.getInstance().resources
                        AnalyticsTracker.trackEvent(Value.Evar.INTERNAL_CAMPAIGN.getName(), AnalyticsTracker.buildTaxonomy(
                                resources.getString(R.string.page_name_summary_new),
                                resources.getString(R.string.summary_tab_ecological), "",
                                "", this@run, "", ""))
                    }
                } catch (e: Exception) {
                    GBLogger.error("CarbonFootPrintWebViewReaction", e.toString())
                }
            }
            else if (isAdjustMessage) {
                // Every adjust-event message sends the same token.
                AdjustTracker.trackEvent(component.adjustEventToken)
            }
            else if (isDetailPageEvent) {
                // Read before the token request and captured by the callback, which opens the page
                // only once a token arrives.
                val redirectUrl = data.getString(component.redirectUrlKey)
                // This cast is outside any try block. If it fails, the exception leaves onMessage
                // and the final call is skipped.
                val activity: BaseActivity = component.activity as CarbonFootPrintWebViewActivity
                TokenProvider.requestToken(activity, object : TokenProvider.Callback {
                  override fun onToken(token: ArkSecurityCustomerTokenOutput) {
                      val params = GeneralCellsPageCustomParameters()
                      params.pageToOpen = GeneralCellsPageViewActivity::class.java
                      params.customerToken = token
                      params.pageUrl = redirectUrl
                      params.comeFrom = "CorporateCarbonFootprint"
                      // The launched page gets the fresh token, the URL and the
                      // CorporateCarbonFootprint origin tag, and the activity is held weakly.
                      ActivityLauncher.getInstance().openActivity("generalCellsPageViewActivityId", params, WeakReference<BaseActivity>(activity))
                  }
                })
            }
            else if(isDetailPageCloseEvent) {
                // For CarbonFootPrintWebViewActivity, that back handler also calls finish().
                component.activity.onBackPressed()
            }

            // Runs for unmatched messages too, and also after the caught failures above.
            InAppMessageHandler.RemoteActionCompatParcelizer(data, component.activity)
        }
    }
}
