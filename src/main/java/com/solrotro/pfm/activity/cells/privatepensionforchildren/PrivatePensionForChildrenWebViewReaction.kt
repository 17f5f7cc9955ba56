package com.solrotro.pfm.activity.cells.privatepensionforchildren

import android.content.Intent
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.PrivatePensionForChildrenWebInitializationParameters
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference

import o.AppConnectInAppMessageService
import o.FileResource
import o.GeolocationHandler
import o.obtainAccessibilityNodeInfo
import o.setAlignmentMode
import o.setOnScrollChangeListener
import o.writeTo

class PrivatePensionForChildrenWebViewReaction: GarantiCellsWebViewReaction() {
    /**
     * This is the only value read() puts in the bundle.
     */
    private val applicationPage = "cs//cells/privatepensionforchildren/application"
    private val dashboardMessage = "return-dashboard"
    private val applicationsHubMessage = "return-applications-hub"
    private val showAllPoliciesMessage = "return-show-all-policies"
    private val entryPageOpenedEvent = "private_pension_for_children_entry_page_opened"
    private val completedSuccessfullyEvent = "private_pension_for_children_completed_successfully"
    private val cmsPageOpenedEvent = "private_pension_for_children_cms_page_opened"
    /**
     * The id comes from the activity and is reused by both registrations in write().
     */
    override fun RemoteActionCompatParcelizer() = PrivatePensionForChildrenWebViewActivity.writeToParcel()

    override fun write() {
        super.write()
        setOnScrollChangeListener(obtainAccessibilityNodeInfo.write, this).write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer(FileResource.read)
        // This cast throws if getDescription is not a Channel.
        setOnScrollChangeListener(getDescription as Channel, this).write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer(writeTo(this))
    }

    /**
     * No initialization parameters are copied here. The page receives only its name.
     */
    override fun read(): Bundle {
        val bundle = Bundle()
        bundle.putString("pageName", applicationPage)
        return bundle
    }

    companion object {
        // Handles the messages the web page sends to the native side.
        @JvmStatic
        fun RemoteActionCompatParcelizer(reaction: PrivatePensionForChildrenWebViewReaction, message: Bundle?) {
            message?.let {
                // The first matching value wins. The first three values navigate. The three event
                // values only pass a field of the initialization parameters to
                // GeolocationHandler.read.
                if (it.getString("messageToNative") == reaction.dashboardMessage) {
                    val activity = reaction.write as PrivatePensionForChildrenWebViewActivity
                    val mode = setAlignmentMode(WeakReference(activity.getMediaId))
                    // CLEAR_TOP with SINGLE_TOP reuses an existing target instance instead of
                    // stacking a new one.
                    mode.write = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.write(NavigationUtils.write(), null, false)
                } else if (it.getString("messageToNative") == reaction.applicationsHubMessage) {
                    val activity = reaction.write as PrivatePensionForChildrenWebViewActivity
                    val mediaId = activity.getMediaId
                    val mode = setAlignmentMode(WeakReference(mediaId))
                    val parameters = TransactionHubViewInitializationParameters().apply {
                        hubType =
                            TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INSURANCE_APPLICATIONS
                        // The key, hub type and title must stay together to open the insurance
                        // applications hub.
                        parentHubItemKey = 37
                        customPageTitle = mediaId.resources.getString(R.string.ic_operation_insurance_application)
                    }
                    mode.write = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    mode.read("cs//transactionhubview", parameters)
                } else if (it.getString("messageToNative") == reaction.showAllPoliciesMessage) {
                    val activity = reaction.write as PrivatePensionForChildrenWebViewActivity
                    // No intent flags are set on this path, unlike the dashboard and hub branches.
                    setAlignmentMode(WeakReference(activity.getMediaId))
                        .write("cs//dashboard/insurancepolicies", null, true)
                } else if (it.getString("messageToNative") == reaction.entryPageOpenedEvent) {
                    // This cast is unguarded. If the parameters have another type, it throws out
                    // of this handler and the message is never forwarded.
                    val webInitParams = reaction.fromMediaItem() as PrivatePensionForChildrenWebInitializationParameters
                    GeolocationHandler.read(webInitParams.childrenBESEntryAdjust)
                } else if (it.getString("messageToNative") == reaction.completedSuccessfullyEvent) {
                    val webInitParams = reaction.fromMediaItem() as PrivatePensionForChildrenWebInitializationParameters
                    GeolocationHandler.read(webInitParams.childrenBESOkAdjust)
                } else if (it.getString("messageToNative") == reaction.cmsPageOpenedEvent) {
                    val webInitParams = reaction.fromMediaItem() as PrivatePensionForChildrenWebInitializationParameters
                    GeolocationHandler.read(webInitParams.childrenBESCMSAdjust)
                }

                // Every non-null message reaches this call, matched or not, unless an earlier cast
                // threw.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(
                    message,
                    reaction.write
                )
            }
        }

        @JvmStatic
        fun IconCompatParcelizer() {}
    }
}
