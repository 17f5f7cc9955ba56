package com.solrotro.pfm.activity.cells.vehicleloan

import android.os.Bundle
import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference
import o.AppConnectInAppMessageService
import o.obtainAccessibilityNodeInfo
import o.setAlignmentMode
import o.setOnScrollChangeListener

class VehicleLoanWebViewReaction : GarantiCellsWebViewReaction() {

    private val pageName = "cs//cells/autocredit/application"
    private val returnDashboard = "return-dashboard"
    private val returnApplicationsHub = "return-applications-hub"
    private val returnShowAllPolicies = "return-show-all-policies"

    override fun RemoteActionCompatParcelizer() : String {
        return "vehicleLoanWebViewActivityId"
    }

    /**
     * The bundle carries only the page name, under the key "pageName".
     */
    override fun read(): Bundle {
        val bundle = android.os.Bundle()
        bundle.putString("pageName", pageName)
        return bundle
    }

    /**
     * A null bundle is ignored. Any other message, matched or not, still goes to
     * AppConnectInAppMessageService after the branches.
     */
    private fun handleMessage(bundle: android.os.Bundle?) {
        if (bundle != null) {
            if (bundle.getString("messageToNative") == returnDashboard) {
                // The cast throws ClassCastException if write holds any other activity type.
                val activity = write as VehicleLoanWebViewActivity
                val launcher = setAlignmentMode(WeakReference(activity.getMediaId))
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                launcher.write = 603979776
                launcher.write(NavigationUtils.write(), null, false)
            } else if (bundle.getString("messageToNative") == returnApplicationsHub) {
                val activity = write as VehicleLoanWebViewActivity
                val launcher = setAlignmentMode(WeakReference(activity.getMediaId))
                val transactionHubViewInitializationParameters = TransactionHubViewInitializationParameters()
                transactionHubViewInitializationParameters.hubType =
                    TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INSURANCE_APPLICATIONS
                transactionHubViewInitializationParameters.parentHubItemKey = 37
                transactionHubViewInitializationParameters.customPageTitle =
                    activity.getMediaId.resources.getString(R.string.ic_operation_insurance_application)
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                launcher.write = 335544320
                launcher.read("cs//transactionhubview", transactionHubViewInitializationParameters)
                // This is the only branch that finishes the web view activity itself after
                // launching.
                activity.finish()
            } else if (bundle.getString("messageToNative") == returnShowAllPolicies) {
                val activity = write as VehicleLoanWebViewActivity
                val launcher = setAlignmentMode(WeakReference(activity.getMediaId))
                launcher.write("cs//dashboard/insurancepolicies", null, true)
            }
            // Runs for every non-null bundle, after any navigation above.
            AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, write)
        }
    }

    override fun write() {
        super.write()
        // Both chains are keyed by the activity id string. The first ends in an empty handler, and
        // only the chain on getDescription forwards its payload to handleMessage.
        setOnScrollChangeListener(obtainAccessibilityNodeInfo.write, this)
            .write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer { }
        setOnScrollChangeListener(getDescription as Channel, this)
            .write()
            .IconCompatParcelizer(RemoteActionCompatParcelizer())
            .RemoteActionCompatParcelizer { handleMessage(it as Bundle?) }
    }
}
