/*
 * Hosts a web view that asks for a permission and, once an answer for request code 128 arrives,
 * reports it to listener and makes sure CarbonOffsetHealthStepSensorService is started. The
 * activity passes itself to PermissionRequester as both the result listener and the message
 * provider. onRequestPermissionsResult forwards the raw result to
 * PermissionRequester.deliverResult before calling super. isServiceRunning scans the running
 * services by class name so a start is requested only when no match is found. listener must be
 * assigned before a 128 result arrives.
 */
package com.solrotro.mobilebanking.financialhealth.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import o.TimeDuration
import o.HealthPermissionListener
import common.PermissionRequester

/**
 * Sustainability Carbon Offset Health Check
 */
class SustainabilityCarbonOffsetWebViewActivity :
    GarantiCellsWebViewActivity(),
    PermissionRequester.ResultListener,
    PermissionRequester.MessageProvider {

    //region State Properties
    lateinit var listener: HealthPermissionListener
    lateinit var fromMediaItemList: TimeDuration
    //endregion

    //region Overriding Methods

    override fun onPermissionResult(requestCode: Int, isGranted: Boolean) {
        // Only request code 128 is handled; any other code does nothing.
        when (requestCode) {
            128 -> {
                if (requestCode == 128) {
                    // listener is lateinit, so a 128 result arriving before it is assigned throws
                    // here.
                    listener.onPermissionResult(isGranted)

                    // Foreground Service is running or not
                    if (!isServiceRunning("com.solrotro.mobilebanking.financialhealth.ui.CarbonOffsetHealthStepSensorService")) {
                        Intent(this, CarbonOffsetHealthStepSensorService::class.java).also { intent ->
                            startService(intent)
                        }
                    }
                }
            }
        }
    }

    fun isServiceRunning(serviceName: String): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans at most 50 entries; on newer Android versions getRunningServices lists only the
        // calling app's own services.
        for (service in manager.getRunningServices(50)) {

            // A match by class name alone returns true, whether or not the service runs in the
            // foreground.
            if (service.service.className == serviceName) {
                service.foreground
                return true
            }
        }
        return false
    }

    /**
     * Permission Request Callback come here
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // deliverResult receives the request code and permissions but not grantResults, and runs
        // before the superclass handler.
        PermissionRequester.deliverResult(this, requestCode, permissions)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getPermissionErrorMessage(requestCode: Int): Int {
        // The same message resource is returned for every request code.
        return R.string.sustainability_carbonoffset_activity_permission_required
    }
    //endregion

    //region Getter Methods
    override fun getLayoutId(): Int {
        return R.layout.activity_sustainability_carbon_offset_webview
    }
    //endregion

    companion object
}
