/*
 * A QR scanning screen for shopping payments. When the scanner view is created it may show a
 * one-time intro dialog. Each scanned code is sent to a parse service, and the result picks one of
 * four flows: an unrecognized-code popup, a refund dialog, the payment choice screen, or an
 * amount-entry dialog. The activity marks itself active in ScannerStateHolder from onCreate until
 * onDestroy. It keeps the amount dialog in a field so that onCameraReady can close a dialog left
 * open from an earlier scan.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrCheckPublicBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrRefundBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrParseInput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrParseOutput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.PayWithQrFTUDialogFragment
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrAmountDialogFragment
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrRebateDialogFragment
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity
import com.solrotro.pfm.activity.base.BaseActivity

import java.lang.ref.WeakReference

import shared.AppPreferences
import shared.DefaultServiceConfig
import shared.PermissionHelper
import shared.ScanResult
import shared.ScannerStateHolder
import shared.ScreenNavigator

class ShoppingPaymentQrScannerActivity : BarcodeCaptureActivity() {

    /**
     * Only showAmountEnteringDialog sets this; onCameraReady dismisses the dialog and clears it.
     */
    private var amountDialogFragment: ShoppingPaymentWithQrAmountDialogFragment? = null

    /** # Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with setActive(false) in onDestroy, so the holder reports this activity as active
        // for its whole lifetime.
        ScannerStateHolder.setActive(this, true)
    }

    override fun onScannerViewCreated(bundle: Bundle?) {
        super.onScannerViewCreated(bundle)

        // Show camera permission FTU for first user
        val context: Context = this

        val fileName = AppPreferences.fileName
        // The flag is read from the file named by AppPreferences.fileName, or from the fixed
        // default file when that name is null.
        val preferences = if (fileName == null) {
            context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        }
        val ftuDisabled = preferences.getBoolean("PAY_WITH_QR_FTU_DISABLED", false)
        val hasCameraPermission = PermissionHelper.checkPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        // The intro shows only once, because the flag is written before the dialog is shown. It
        // also needs camera permission already granted; without it the dialog is skipped and the
        // flag stays false for a later try.
        if (!ftuDisabled && hasCameraPermission) {
            AppPreferences.putBoolean(context, "PAY_WITH_QR_FTU_DISABLED", true)
            PayWithQrFTUDialogFragment.newInstance()
                .show(obtainFragmentManager(), "")
        }
    }


    override fun onDestroy() {
        ScannerStateHolder.setActive(this, false)
        super.onDestroy()
    }

    /** # BarcodeCaptureActivity overrides */
    override fun getCameraInfoText(): String {
        return getString(R.string.shopping_with_qr_camera_info)
    }

    override fun handleBackPressed(): Boolean {
        return false
    }

    override fun isQrScanner(): Boolean {
        return true
    }

    override fun showsManualEntry(): Boolean {
        return false
    }

    override fun onScanStateChanged(code: Int, enabled: Boolean) {}

    override fun onQrCodeScanned() {
        // web servis qr kodunu cozup sonuca gore akisi yonlendiriyor
        val input = ShoppingPaymentWithQrParseInput().apply { this.qrCodeStr = ScanResult.Holder.qrCodeString }
        ServiceLauncher(WeakReference(this)).launch(input, DefaultServiceConfig(),
            { o ->
                o as ShoppingPaymentWithQrParseOutput

                // Check order matters: invalidQr wins over every other field, and a refund wins
                // over an amount. For example, an output with amount 50 and refundObj null goes to
                // payment choice. An output with neither goes to amount entry with the merchant
                // name.
                when {
                    o.invalidQr -> showUnrecognizedQrPopup(this)
                    o.refundObj != null -> showRefundPopup(this, o)
                    o.amount != null -> navigateToPaymentChoice()
                    else -> showAmountEnteringDialog(this, merchantName = o.merchantName)
                }
            },
            { errorOutput -> showErrorPopup(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS) },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
        )
    }

    override fun onCameraReady() {
        super.onCameraReady()
        // A dialog still open from an earlier scan is closed and released once the camera is ready
        // again.
        amountDialogFragment?.apply {
            dismiss()
            amountDialogFragment = null
        }
    }

    /** # Private functions */
    private fun navigateToPaymentChoice() {
        // All three payment flows pass a check bean built with false.
        ScreenNavigator(WeakReference(this)).navigate("cs//application/shoppingpaymentqr/paymentchoise", ShoppingPaymentWithQrCheckPublicBean(false), true)
    }

    private fun showUnrecognizedQrPopup(context: ShoppingPaymentQrScannerActivity) {
        val dialog = context.showInfoDialog(
            context.resources.getString(R.string.information_text),
            context.resources.getString(R.string.shopping_with_qr_camera_unrecognized_qr),
            null
        )

        // If the dialog has no arguments bundle, the warning-image flag is not set.
        dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

        dialog.onButtonClickListener = GTDialog.OnButtonClickListener {
            dialog.dismiss()
            // recreate runs onDestroy and then onCreate, so ScannerStateHolder briefly goes
            // inactive and then active again.
            recreate()
        }
    }

    private fun showRefundPopup(activity: ShoppingPaymentQrScannerActivity, result: ShoppingPaymentWithQrParseOutput) {
        val checkPublicBean = ShoppingPaymentWithQrCheckPublicBean(false)
        val refundBean = ShoppingPaymentWithQrRefundBean().apply {
            merchantName = result.merchantName
            // This path runs only when refundObj is non-null, so these fields come from the parse
            // output.
            refundMessafe = result.refundObj?.refundMessage
            refundAmount = result.refundObj?.refundAmount
            refundId = result.refundObj?.refundQrId
        }

        val refundDialog = ShoppingPaymentWithQrRebateDialogFragment(refundBean, checkPublicBean)
        // Closing the refund dialog calls refreshScanner on the activity.
        refundDialog.onClose = {
            activity.refreshScanner()
        }
        refundDialog.show(activity.obtainFragmentManager(), refundDialog.tag)
    }

    private fun showAmountEnteringDialog(activity: ShoppingPaymentQrScannerActivity, merchantName: String?) {
        amountDialogFragment = ShoppingPaymentWithQrAmountDialogFragment(
            merchantName,
            ScreenNavigator(WeakReference(activity)),
            ShoppingPaymentWithQrCheckPublicBean(false)
        ).apply {
            // The field stays set after confirm; onCameraReady is what dismisses and clears it.
            onConfirm = { activity.refreshScanner() }
        }
        // The field was assigned just above, so the non-null assertions hold here.
        amountDialogFragment!!.show(obtainFragmentManager(), amountDialogFragment!!.tag)
    }
}
