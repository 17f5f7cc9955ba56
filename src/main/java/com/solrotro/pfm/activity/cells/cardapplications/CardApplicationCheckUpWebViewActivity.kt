/*
 * Hosts a web view screen that opens a QR scanner once camera permission is granted and hands the
 * scanned text to a listener. A granted camera permission result starts the scanner activity for a
 * result. onActivityResult stores the scanned string in qrData. The platform calls
 * onActivityResult before onResume, so onResume then passes that string to listener and clears it,
 * which delivers each scan at most once. listener is lateinit, so it must be assigned before a
 * resume that finds pending data.
 */
package com.solrotro.pfm.activity.cells.cardapplications

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.activity.cards.cardapplication.checkup.CardApplicationCheckUpQrScannerActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

import common.PermissionHelper
import common.QrScanListener

class CardApplicationCheckUpWebViewActivity : GarantiCellsWebViewActivity(), PermissionHelper.PermissionResultListener, PermissionHelper.PermissionMessageProvider {
    override val layoutResId: Int
        get() = R.layout.activity_cardapplicationcheckup_webview

    /**
     * Returns the same camera-permission message for every request code; code is not consulted.
     */
    override fun getPermissionMessage(code: Int): Int {
        return R.string.check_up_camera_permission_required
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    // Receives the QR data read by the scanner once the activity is resumed
    lateinit var listener: QrScanListener

    override fun onResume() {
        super.onResume()
        if (qrData != null) {
            listener.onQrScanned(qrData!!)
        }
        // Cleared even when nothing was pending, so a later resume cannot deliver the same scan
        // twice.
        qrData = null
    }

    private var qrData: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == QR_SCANNER_REQUEST_CODE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // Only a successful result that carries an intent is kept; a cancelled scan leaves
                // qrData null, as the last resume left it.
                qrData = data.getStringExtra("QR_DATA_KEY")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionResult(requestCode: Int, granted: Boolean)
    {
        // Denied permissions and other request codes do nothing; only a granted camera request
        // opens the scanner.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && granted){
            val newIntent = Intent(this, CardApplicationCheckUpQrScannerActivity::class.java)
            // QR_SCANNER_REQUEST_CODE ties the scanner's result to the matching check in
            // onActivityResult.
            startActivityForResult(newIntent, QR_SCANNER_REQUEST_CODE)
        }
    }

    companion object {
        private const val QR_SCANNER_REQUEST_CODE = 2067
        private const val CAMERA_PERMISSION_REQUEST_CODE = 101
    }

}
