package com.solrotro.pfm.activity.cells.accountaggregation

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.android.application.LogoutType
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.ConsentApproveWebInitializationParameters

import o.addOnListChangedCallback
import o.obtainAccessibilityNodeInfo
import o.removeOldEventCounts
import o.setOnScrollChangeListener

class ConsentApproveWebViewReaction : GarantiCellsWebViewReaction() {
    // Messages from web screen
    private val successRedirection = "success-redirection"
    private val errorRedirection = "error-redirection"
    private val noErrorInformation = "no-error-information"

    // Bundle keys and the deeplink message
    private val urlKey = "url"
    private val deeplinkProcessWaiting = "deeplink-process-waiting"
    private val redirectUrlKey = "redirectUrl"

    override fun write() {
        super.write()
        RemoteActionCompatParcelizer(getMediaId as addOnListChangedCallback, "consentApproveWebViewActivityId")
        val channel: Channel? = obtainAccessibilityNodeInfo.write
        setOnScrollChangeListener(
            channel!!,
            this
        ).write()
            .IconCompatParcelizer("consentApproveWebViewActivityId")
            .RemoteActionCompatParcelizer { }
        val descriptionChannel = getDescription as Channel?
        setOnScrollChangeListener(
            descriptionChannel!!,
            this
        ).write()
            .IconCompatParcelizer("consentApproveWebViewActivityId")
            .RemoteActionCompatParcelizer { bundle -> handleBundle(bundle) }
    }

    override fun read(): Bundle {
        val bundle = Bundle()
        try {
            val consentParameters = fromMediaItem() as ConsentApproveWebInitializationParameters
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
            removeOldEventCounts.IconCompatParcelizer(e)
        }
        return bundle
    }

    private fun handleBundle(bundle: Bundle?) {
        bundle?.let { data ->
            when {
                data.getString("messageToNative") == successRedirection || data.getString(
                    "messageToNative"
                ) == errorRedirection -> {
                    val activity = write as GarantiCellsWebViewActivity
                    activity.getMediaId?.let {
                        it.write(LogoutType.NORMAL)
                    }
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(data.getString(redirectUrlKey))
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        val activity = write as GarantiCellsWebViewActivity
                        activity.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        removeOldEventCounts.IconCompatParcelizer(e)
                    }
                }
                data.getString("messageToNative") == noErrorInformation -> {
                    val activity = write as GarantiCellsWebViewActivity
                    activity.getMediaId?.let {
                        it.write(LogoutType.NORMAL)
                    }
                }
                data.getString("messageToNative") == deeplinkProcessWaiting -> {
                    // Intent redirection
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(data.getString(urlKey)))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val activity = write as GarantiCellsWebViewActivity
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun RemoteActionCompatParcelizer(): String {
        return "consentApproveWebViewActivityId"
    }
}
