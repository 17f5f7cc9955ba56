/*
 * Bridges an ecological web page and the native app. write() registers this reaction on two
 * channels under the "summaryTabbedHubActivityId" identifier, and read() supplies the starting
 * bundle that carries the ecological toggle flag. handleNativeMessage routes a bundle from the
 * page by its "messageToNative" value to native navigation, analytics logging, an event call,
 * opening a detail page, or a back press. Opening a detail page waits for a customer token, which
 * OpenPageCallback turns into parameters through createParameters.
 */
package com.solrotro.mobilebanking.cells.sustainability

import android.os.Bundle
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.application.GBApplication
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.mobilebanking.financialhealth.ui.SummaryTabbedHubActivity
import com.solrotro.mobilebanking.financialhealth.ui.SustainabilityCarbonOffsetWebViewActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters
import com.solrotro.pfm.activity.cells.bean.GeneralCellsPageCustomParameters
import com.solrotro.pfm.activity.cells.general.GeneralCellsPageViewActivity
import com.solrotro.pfm.enums.DynamicTransactionHubType
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils
import com.solrotro.utils.omniture.common.Value
import o.AppConnectInAppMessageService
import o.`BannerDraggingLayout$OnDismissListener`
import o.EstablishedMessageHandler
import o.FileValidationRule
import o.GeolocationHandler
import o.OfferRequestMessageHandler
import o.PurchaseAttributes
import o.R
import o.obtainAccessibilityNodeInfo
import o.removeOldEventCounts
import o.setColumnOrderPreserved
import o.setOnScrollChangeListener
import o.setProductDescription
import java.lang.ref.WeakReference

class EcologicalWebViewReaction : GarantiCellsWebViewReaction() {

    /**
     * These fields hold the keys and "messageToNative" values that handleNativeMessage compares
     * against the incoming bundle; an exact, case-sensitive match selects a branch.
     */
    private val redirectUrlKey = "redirectUrl"
    private val redirectToNativePageKey = "redirect-to-native-page"
    private val feedLogKey = "feed-log"
    private val eventValueKey = "event-value"
    private val adjustEventKey = "adjust-event"
    /**
     * This is the one field not read from the bundle: the adjust branch passes it as is to
     * GeolocationHandler.read.
     */
    private val adjustTargetKey = "ADJUST_EVENT_TOKEN"
    private val pageDetailEventKey = "page-detail-event"
    private val pageDetailCloseEventKey = "page-detail-close-event"

    /**
     * The superclass setup runs first, then this reaction is registered on both channels under the
     * same identifier that RemoteActionCompatParcelizer() returns.
     */
    override fun write() {
        super.write()
        val cells: Channel = obtainAccessibilityNodeInfo.write
        // The first channel comes from obtainAccessibilityNodeInfo.write and receives
        // OfferRequestMessageHandler.read as its handler.
        setOnScrollChangeListener(cells, this).write().IconCompatParcelizer("summaryTabbedHubActivityId").RemoteActionCompatParcelizer(OfferRequestMessageHandler.read)
        val cellsProvider = getDescription as Channel
        // The second channel is the inherited getDescription cast to Channel, so a value of
        // another type throws ClassCastException here; its handler is built around this reaction.
        setOnScrollChangeListener(cellsProvider, this).write().IconCompatParcelizer("summaryTabbedHubActivityId").RemoteActionCompatParcelizer(EstablishedMessageHandler(this))
    }

    /**
     * This identifier must match the string used in both registrations in write().
     */
    override fun RemoteActionCompatParcelizer(): String = "summaryTabbedHubActivityId"

    override fun onReceiveResult() {}

    /**
     * Any exception is logged and the bundle is still returned, so callers can receive it without
     * the toggle key.
     */
    override fun read(): Bundle {
        val bundle = Bundle()
        try {
            // Lazily create the shared instance before querying the toggle
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(setProductDescription())
            }
            // The non-null assertion relies on the check above, which stores a new instance when
            // read() returns null.
            val value = setProductDescription.read()!!
            // The flag is true when the toggle lookup returns any non-null value, whatever its
            // contents.
            bundle.putBoolean("isEcologicalToggleParameterOpen", value.RemoteActionCompatParcelizer(DynamicTransactionHubType.EKOLOJIKTOGGLE) != null)
        } catch (e: Exception) {
            removeOldEventCounts.IconCompatParcelizer(e)
        }
        return bundle
    }

    /**
     * Holds the page URL and the ecological decision until the token callback fires, then picks
     * the screen to open.
     */
    private class OpenPageCallback(
        private val ecologicalWebViewReaction: EcologicalWebViewReaction,
        private val pageUrl: String?,
        private val isEcologicalPage: Boolean?,
        private val baseActivity: BaseActivity
    ) : PurchaseAttributes.RemoteActionCompatParcelizer {
        /**
         * The token arrives asynchronously, after PurchaseAttributes.IconCompatParcelizer was
         * called from the page-detail branch.
         */
        override fun RemoteActionCompatParcelizer(arkSecurityCustomerTokenOutput: ArkSecurityCustomerTokenOutput) {
            val customParameters = createParameters(arkSecurityCustomerTokenOutput, pageUrl)
            // Only an explicit true opens the carbon offset screen; a null URL gives a null flag,
            // which falls to the general page, as does any URL without "ecological".
            if (isEcologicalPage == true) {
                customParameters.pageToOpen = SustainabilityCarbonOffsetWebViewActivity::class.java
                setColumnOrderPreserved.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`().`MediaBrowserCompat$CustomActionResultReceiver`("sustainabilityCarbonOffsetWebViewActivityId", customParameters as CellsWebViewInitializationParameters, WeakReference(baseActivity))
            } else {
                customParameters.pageToOpen = GeneralCellsPageViewActivity::class.java
                setColumnOrderPreserved.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`().`MediaBrowserCompat$CustomActionResultReceiver`("generalCellsPageViewActivityId", customParameters as CellsWebViewInitializationParameters, WeakReference(baseActivity))
            }
        }
    }

    companion object {
        /**
         * Wraps the token and URL for the next screen, tags the origin as "Ekological" and asks
         * for the web view to be reset before it opens, so an earlier page is not shown again.
         */
        @JvmStatic
        fun createParameters(arkSecurityCustomerTokenOutput: ArkSecurityCustomerTokenOutput, str: String?): GeneralCellsPageCustomParameters {
            val generalCellsPageCustomParameters = GeneralCellsPageCustomParameters()
            generalCellsPageCustomParameters.let {
                it.customerToken = arkSecurityCustomerTokenOutput
                it.pageUrl = str
                it.setComeFrom("Ekological")
                it.resetWebViewBeforeOpen = true
            }
            return generalCellsPageCustomParameters
        }

        /**
         * Does nothing for a null bundle. An unknown or missing "messageToNative" value matches no
         * branch but still reaches the final forwarding call.
         */
        @JvmStatic
        fun handleNativeMessage(ecologicalWebViewReaction: EcologicalWebViewReaction, eventBundle: Bundle?) {
            if (eventBundle != null) {
                val string = eventBundle.getString("messageToNative")
                ecologicalWebViewReaction.apply {
                    if (this.redirectToNativePageKey == string) {
                        try {
                            val string2 = eventBundle.getString(this.redirectUrlKey)
                            // trim drops any leading or trailing characters up to a space, so a
                            // value of "   " is skipped just like an empty one.
                            if (string2 != null && string2.trim { it <= ' ' } != "") {
                                // The cast sits inside the try, so a host that is not a
                                // BaseActivity is logged instead of crashing.
                                val baseActivity: BaseActivity = write as BaseActivity
                                NavigationUtils.RemoteActionCompatParcelizer(
                                    string2, baseActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                                    NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false, null, null, true
                                )
                            }
                        } catch (e: Exception) {
                            removeOldEventCounts.IconCompatParcelizer(e)
                        }
                    } else if (this.feedLogKey == string) {
                        try {
                            val string3 = eventBundle.getString(this.eventValueKey)
                            if (string3 != null && string3.trim { it <= ' ' } != "") {
                                val resources = GBApplication.fromMediaItemList().resources
                                val builder = R.RemoteActionCompatParcelizer()
                                builder.RemoteActionCompatParcelizer = Value.Evar.INTERNAL_CAMPAIGN.getName()
                                // The page and section names come from string resources and the
                                // event value from the page; the empty strings fill the remaining
                                // positions.
                                builder.`MediaBrowserCompat$ItemReceiver` = FileValidationRule.RemoteActionCompatParcelizer(
                                    resources.getString(com.solrotro.cepsubesi.R.string.page_name_summary_new),
                                    resources.getString(com.solrotro.cepsubesi.R.string.summary_tab_ecological),
                                    "", "", string3, "", ""
                                )
                                val build = R(builder)
                                // The builder result from the previous step is passed together
                                // with the host activity.
                                `BannerDraggingLayout$OnDismissListener`.RemoteActionCompatParcelizer()
                                `BannerDraggingLayout$OnDismissListener`.IconCompatParcelizer(write as BaseActivity?, build)
                            }
                        } catch (e2: Exception) {
                            removeOldEventCounts.IconCompatParcelizer(e2)
                        }
                    } else if (this.adjustEventKey == string) {
                        // The bundle's own fields are not read in this branch.
                        GeolocationHandler.read(ecologicalWebViewReaction.adjustTargetKey)
                    } else {
                        if (this.pageDetailEventKey == string) {
                            val pageUrl: String? = eventBundle.getString(this.redirectUrlKey)
                            // This cast is outside any try, so a host that is not a
                            // SummaryTabbedHubActivity throws here.
                            val baseActivity = write as SummaryTabbedHubActivity as BaseActivity
                            // Ecological pages open in the carbon offset web view
                            val contains = pageUrl?.contains("ecological")
                            // The screen opens only once a token is delivered to the callback; the
                            // URL is passed on even when it is null.
                            PurchaseAttributes.IconCompatParcelizer(baseActivity, OpenPageCallback(ecologicalWebViewReaction, pageUrl, contains, baseActivity))
                        } else if (this.pageDetailCloseEventKey == string) {
                            // Closing the detail page is handled as a back press on the host.
                            ecologicalWebViewReaction.write.onBackPressed()
                        }
                    }
                }
                // Runs after whichever branch ran, including failed or unmatched ones, so every
                // non-null bundle reaches this service.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(eventBundle, ecologicalWebViewReaction.write)
            }
        }

        /**
         * This method has an empty body.
         */
        @JvmStatic
        fun emptyAction() {}
    }
}
