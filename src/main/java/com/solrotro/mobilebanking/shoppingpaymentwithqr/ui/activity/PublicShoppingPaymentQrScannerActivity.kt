/*
 * Runs a QR scanner that needs no login. After a scan it asks for a password, once per activity
 * instance, and then sends the code to a parse service. The password dialog's listeners call back
 * into the companion helpers, which either set skipPasswordCheck or resume scanning. The parse
 * result decides what happens next: an unrecognized code shows a message whose button recreates
 * the activity, a refund opens the rebate dialog, a known amount navigates onward, and otherwise
 * the amount dialog opens. Closing the rebate or amount dialog resumes scanning.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity

import android.content.Intent
import android.os.Bundle

import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrCheckPublicBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrRefundBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrParseInput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrParseOutput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrAmountDialogFragment
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.ShoppingPaymentWithQrRebateDialogFragment
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.fragments.PasswordDialogFragment

import java.lang.ref.WeakReference

import common.PageNavigator
import common.ScreenTracker
import common.ServiceProcessors

class PublicShoppingPaymentQrScannerActivity : BarcodeCaptureActivity() {

    /**
     * Held so that onCameraReady can dismiss a still-open amount dialog.
     */
    private var amountDialog: ShoppingPaymentWithQrAmountDialogFragment? = null

    /**
     * Set only by markPasswordVerified. It is a plain instance field, so recreate() builds a new
     * instance where it starts false again, and the next scan asks for the password once more.
     */
    private var skipPasswordCheck = false

    public override val isPublicScanner: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.setActive(this, true)
    }

    override fun onQrCodeScanned() {
        if (skipPasswordCheck)
            parseQr()
        else {
            val dialogFragment = PasswordDialogFragment.newInstance()
            // The receiver gets the fragment itself so it can dismiss the dialog after a confirmed
            // password; parseQr is deferred until then.
            dialogFragment.passwordListener = PasswordResultReceiver(
                {
                    parseQr()
                },
                this,
                dialogFragment
            )
            dialogFragment.dismissListener = PasswordDismissCallback(this)
            dialogFragment.show(supportFragmentManager, "PASS_DIALOG_TAG")
        }
    }

    /**
     * Sends the scanned code to the parse service and branches on the response; service errors go
     * to showError instead.
     */
    fun parseQr() {
        ServiceLauncher(WeakReference(this)).callService(
            ShoppingPaymentWithQrParseInput().apply {
                qrCodeStr = ScannedQrCode.Holder.value
            },
            ServiceProcessors.Default() ,
            { bean ->

                val response = bean as ShoppingPaymentWithQrParseOutput

                if (response.invalidQr) {

                    // No button listener is passed here; the positive button is wired up below,
                    // once the dialog exists.
                    val dialog = showMessageDialog(
                        resources.getString(
                            R.string.information_text
                        ),
                        resources.getString(
                            R.string.shopping_with_qr_camera_unrecognized_qr
                        ),
                        null
                    )

                    // The safe call means the warning-image flag is set only when the dialog
                    // already has an arguments bundle.
                    dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

                    // Recreating the activity, rather than only resuming, also clears
                    // skipPasswordCheck, so the next scan asks for the password again.
                    dialog.positiveButtonListener = GTDialog.ButtonClickListener { dialog.dismissAndRecreate() }

                } else {

                    // Every follow-up screen below receives this same consent bean, built with
                    // true.
                    val consent = ShoppingPaymentWithQrCheckPublicBean(true)

                    // A refund takes precedence over an amount; the amount dialog is shown only
                    // when the response has neither a refund nor an amount.
                    response.refundObj?.let { refund ->

                        val refundBean = ShoppingPaymentWithQrRefundBean().apply {
                            merchantName = response.merchantName
                            refundMessafe = refund.refundMessage
                            refundAmount = refund.refundAmount
                            refundId = refund.refundQrId
                        }

                        ShoppingPaymentWithQrRebateDialogFragment(refundBean, consent).apply {
                            onClose = RebateCancelAction(this@PublicShoppingPaymentQrScannerActivity)
                        }.let { it.show(supportFragmentManager, it.tag) }

                    } ?: response.amount?.let {

                        PageNavigator(WeakReference(this))
                            .apply { skipPasswordCheck = false }
                            .navigate(
                                "cs//application/shoppingpaymentqr/publicpaymentchoise",
                                consent,
                                true
                            )

                    } ?: ShoppingPaymentWithQrAmountDialogFragment(
                        response.merchantName,
                        PageNavigator(WeakReference(this)),
                        consent
                    ).apply { amountDialog = this
                        // Closing the amount dialog without continuing resumes scanning.
                        onClose = AmountCancelAction(this@PublicShoppingPaymentQrScannerActivity)
                    }.let { it.show(supportFragmentManager, it.tag) }
                }
            },
            { showError(this, it) },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
        )
    }

    override val requiresLogin: Boolean
        get() = false

    override val hasSessionTimeout: Boolean
        get() = false

    override fun onRequestResult(requestCode: Int, resultCode: Boolean) {
        if (requestCode == 101 && resultCode) {
            recreate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            recreate()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Nulling the field after dismissing keeps a later camera-ready call from dismissing the same
     * dialog again.
     */
    override fun onCameraReady() {
        super.onCameraReady()
        if (amountDialog != null) {
            amountDialog?.dismiss()
            amountDialog = null
        }
    }

    override val cameraInfoText: String
        get() = resources.getString(R.string.shopping_with_qr_camera_info)

    /**
     * Clears the active flag set in onCreate before the base class tears down.
     */
    override fun onDestroy() {
        ScreenTracker.setActive(
            this@PublicShoppingPaymentQrScannerActivity,
            false
        )
        super.onDestroy()
    }

    private fun showError(activity: PublicShoppingPaymentQrScannerActivity, output: ErrorOutput) {
        activity.showErrorPopup(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
    }

    /**
     * Dismisses the dialog and recreates the activity.
     */
    private fun GTDialog.dismissAndRecreate() {
        dismiss()
        recreate()
    }

    companion object {
        /**
         * Marks the password as entered, so later scans are parsed without asking again.
         */
        fun markPasswordVerified(activity: PublicShoppingPaymentQrScannerActivity) {
            // Every later onQrCodeScanned in this instance goes straight to parseQr.
            activity.skipPasswordCheck = true
        }

        /**
         * Resumes scanning.
         */
        fun restartScanner(activity: PublicShoppingPaymentQrScannerActivity) {
            activity.resumeScanning()
        }

    }
}
