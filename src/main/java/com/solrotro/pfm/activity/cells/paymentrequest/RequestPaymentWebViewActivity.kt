/*
 * Hosts the payment-request web page and runs the native steps it asks for: scanning a payment QR
 * code, reading an IBAN with the camera OCR screen, picking an image for text recognition and
 * picking a contact. Each step starts another activity for a result, and onActivityResult only
 * stores the returned data and sets a pending flag. onResume later sends that data to the page
 * through listener, which is the only channel back to the page. Camera and contact access go
 * through RuntimePermissions, and a grant re-enters onPermissionResult, which restarts the step by
 * request code. A bottom sheet built in onCreate offers camera, gallery and cancel entries.
 */
package com.solrotro.pfm.activity.cells.paymentrequest

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.trans.moneytransfersretail.MoneyTransferWithIbanRealTimeOCRActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.ActiveActivityTracker
import common.ContactPicker
import common.GalleryPicker
import common.ImageTextRecognizer
import common.PermissionChecks
import common.PermissionRequests
import common.RequestPaymentWebListener
import common.RuntimePermissions

class RequestPaymentWebViewActivity : GarantiCellsWebViewActivity(),
    RuntimePermissions.ResultListener, RuntimePermissions.MessageProvider {

    /**
     * Nothing in this class assigns listener. While it is null, results and back presses are
     * dropped without effect.
     */
    internal var listener: RequestPaymentWebListener? = null
    /**
     * The fields down to otherBankOperation hold the QR payee data from request 2068 until
     * onResume forwards it to the page.
     */
    private var iban: String? = null
    private var ibanFormatted: String? = null
    private var receiverNameSurname: String? = null
    private var receiverNameSurnameFormatted: String? = null
    private var qrReferenceNumber: String? = null
    private var qrCodeShort: String? = null
    private var otherBankOperation: Boolean = false
    private var selectedImageUri: Uri? = null
    /**
     * Starts as an empty string rather than null and keeps the last OCR value, so an OCR result
     * without an IBAN extra sends the previous value, or "" the first time.
     */
    private var ocrIban = ""
    private var textResult: String? = null
    /**
     * The pending flags tell onResume what to deliver. onResume tests them in the order IBAN, QR,
     * image, text and acts only on the first one that is set.
     */
    private var pendingImageResult = false
    private var pendingQrResult = false
    private var pendingIbanResult = false
    private var pendingTextResult = false
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun getPageLayout(): Int = R.layout.activity_payment_request_webview

    /**
     * Calls the superclass back handling directly because the overridden onBackPressed only
     * notifies the page; finish then closes the screen.
     */
    fun closePage() {
        super.onBackPressed()
        finish()
    }

    // Back navigation is left to the web page, which closes the screen through closePage()
    override fun onBackPressed() {
        listener?.onCancel()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActiveActivityTracker.setActive(this, true)
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetTheme)
        val bottomSheetView = LayoutInflater.from(this)
            .inflate(R.layout.bottom_sheet_money_transfer_with_iban, null)
        val cameraMenu: View = AppConnectInternal.findViewById(bottomSheetView, R.id.camera)
        val galleryMenu: View = AppConnectInternal.findViewById(bottomSheetView, R.id.gallery)
        val cancelMenu: View = AppConnectInternal.findViewById(bottomSheetView, R.id.cancel)
        cameraMenu.setOnClickListener { openIbanOcr() }
        // The gallery entry closes the sheet itself, while the camera entry relies on openIbanOcr,
        // which closes it on both the granted and the denied path.
        galleryMenu.setOnClickListener {
            GalleryPicker.open(this@RequestPaymentWebViewActivity, 107)
            bottomSheetDialog?.cancel()
        }
        cancelMenu.setOnClickListener { bottomSheetDialog!!.cancel() }
        bottomSheetDialog?.setContentView(bottomSheetView)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results leave every field and flag as it was, so onResume only delivers
        // whatever was already pending.
        if (resultCode == Activity.RESULT_OK) {
            when {
                requestCode == 107 -> {
                    // A gallery result without a Uri is dropped. With one, the Uri is saved and
                    // text recognition waits until onResume.
                    if (data?.data != null) {
                        pendingImageResult = true
                        pendingIbanResult = false
                        pendingQrResult = false
                        pendingTextResult = false
                        selectedImageUri = data.data
                    }
                }
                requestCode == 2068 -> {
                    // Each extra uses the key RequestPaymentQRCodeScannerActivity wrote, and a
                    // missing otherBankOperation falls back to false.
                    iban = data!!.getStringExtra("iban")
                    ibanFormatted = data.getStringExtra("ibanFormatted")
                    receiverNameSurname = data.getStringExtra("receiverNameSurname")
                    receiverNameSurnameFormatted = data.getStringExtra("receiverNameSurnameFormatted")
                    qrReferenceNumber = data.getStringExtra("qrReferenceNumber")
                    qrCodeShort = data.getStringExtra("qrCodeShort")
                    otherBankOperation = data.getBooleanExtra("otherBankOperation", false)
                    pendingQrResult = true
                    pendingImageResult = false
                    pendingIbanResult = false
                }
                requestCode == 108 -> {
                    // The OCR screen returns its value under "IBAN". When that extra is absent,
                    // ocrIban keeps its old value but an IBAN result is still marked pending.
                    if (data?.getStringExtra("IBAN") != null) {
                        ocrIban = data.getStringExtra("IBAN")!!
                    }
                    pendingIbanResult = true
                    pendingQrResult = false
                    pendingImageResult = false
                    pendingTextResult = false
                }
                requestCode == SELECT_CONTACT_REQUEST_CODE -> {
                    // The contact's text is read now, while the result data is at hand, and is
                    // delivered to the page in onResume.
                    textResult = ContactPicker.readContactResult(this, data)
                    pendingTextResult = true
                    pendingIbanResult = false
                    pendingQrResult = false
                    pendingImageResult = false
                }
            }
        }
    }

    // Results collected in onActivityResult are passed to the web page once the screen is visible again
    override fun onResume() {
        super.onResume()
        if (pendingIbanResult) {
            listener?.onIban(ocrIban)
            pendingIbanResult = false
        } else if (pendingQrResult) {
            listener?.onQrResult(
                iban,
                ibanFormatted,
                receiverNameSurname,
                receiverNameSurnameFormatted,
                qrReferenceNumber,
                qrCodeShort,
                otherBankOperation
            )
            pendingQrResult = false
        } else if (pendingImageResult) {
            // Recognition reports back through a callback. The loading indicator stays up and the
            // flags are cleared only inside that callback, and the recognized text reaches the
            // page through onIban, the same path as camera OCR.
            selectedImageUri?.let { uri ->
                baseActivity?.showLoading()
                ImageTextRecognizer.recognizeImage(this, uri) { text ->
                    baseActivity?.hideLoading()
                    pendingImageResult = false
                    pendingIbanResult = false
                    pendingQrResult = false
                    pendingTextResult = false
                    listener?.onIban(text)
                }
            }
        } else if (pendingTextResult) {
            listener?.onText(textResult)
            pendingTextResult = false
        }
    }

    /**
     * A denial does nothing here. A grant repeats the step that asked for it: 101 opens the QR
     * scanner, 113 the gallery picker and 126 the IBAN OCR screen.
     */
    override fun onPermissionResult(requestCode: Int, isPermitted: Boolean) {
        if (isPermitted) {
            when (requestCode) {
                101 -> openQrScanner()
                102 -> {
                    // For code 102, READ_CONTACTS is checked again. If it is still not granted, it
                    // is requested again through RuntimePermissions with the same code.
                    if (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        ContactPicker.open(this)
                    } else {
                        RuntimePermissions.requestPermission(this, 102)
                    }
                }
                113 -> {
                    GalleryPicker.open(this, 107)
                    bottomSheetDialog?.cancel()
                }
                126 -> openIbanOcr()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        RuntimePermissions.handleResult(this, requestCode, permissions)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Marks the activity inactive before the superclass teardown, pairing with setActive(this,
        // true) in onCreate.
        ActiveActivityTracker.setActive(this, false)
        super.onDestroy()
    }

    /**
     * Maps a permission request code to the string resource explaining that permission, and
     * returns 0 for any code without a message.
     */
    override fun getPermissionMessage(requestCode: Int): Int = when (requestCode) {
        PERMISSION_REQUEST_CODE_QR -> R.string.request_payment_qr_camera_access
        PERMISSION_REQUEST_CODE_GALLERY -> R.string.qr_choose_from_gallery_permission_error
        PERMISSION_REQUEST_CODE_IBAN_OCR -> R.string.money_transfer_camera_access
        else -> 0
    }

    /**
     * With camera access, the OCR screen opens with its own title resource under request code 108.
     * Without it, the camera permission is requested with code 126, and onPermissionResult calls
     * this method again once granted.
     */
    private fun openIbanOcr() {
        if (PermissionChecks.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val bankOcrIntent = Intent(this, MoneyTransferWithIbanRealTimeOCRActivity::class.java)
            bankOcrIntent.putExtra("ACTIVITY_TITLE", R.string.request_payment_iban_ocr)
            startActivityForResult(bankOcrIntent, 108)
        } else {
            requestCameraPermission(PERMISSION_REQUEST_CODE_IBAN_OCR)
        }
        bottomSheetDialog?.cancel()
    }

    /**
     * Without camera access this only requests permission with code 101, and scanning starts when
     * onPermissionResult reports the grant and calls this method again. The scanner's result comes
     * back under request code 2068.
     */
    fun openQrScanner() {
        if (PermissionChecks.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val qrCodeIntent = Intent(this@RequestPaymentWebViewActivity, RequestPaymentQRCodeScannerActivity::class.java)
            startActivityForResult(qrCodeIntent, 2068)
        } else {
            requestCameraPermission(PERMISSION_REQUEST_CODE_QR)
        }
    }

    /**
     * Requests CAMERA only while it is denied, passing the caller's code so onPermissionResult can
     * tell which step to resume.
     */
    private fun requestCameraPermission(requestCode: Int) {
        if (PermissionChecks.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_DENIED
        ) {
            PermissionRequests.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), requestCode)
        }
    }

    companion object {

        /**
         * Permission codes 101, 113 and 126 share onPermissionResult with the contacts code 102,
         * while 200 is the activity result code whose data ContactPicker reads.
         */
        private const val PERMISSION_REQUEST_CODE_QR = 101
        private const val PERMISSION_REQUEST_CODE_GALLERY = 113
        private const val PERMISSION_REQUEST_CODE_IBAN_OCR = 126
        private const val SELECT_CONTACT_REQUEST_CODE = 200
    }
}
