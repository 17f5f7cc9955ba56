/*
 * QR scanner screen for TR QR money transfers. A camera scan or a gallery image yields a QR
 * string, which is sent to an entry service. The result is then either returned to the caller or
 * opened on the entry page. initializePage sets isPublic, and processQrCode uses it to choose the
 * public request (with reflectively read tokenization info) or the regular one. Gallery images are
 * decoded with downsampling and scanned by HMS or QrCodeDetector, depending on the device's mobile
 * services, before processQrCode runs. A first-time-use dialog may open after the views are
 * initialized.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.view.View
import android.view.ViewConfiguration
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.TRQRScannerPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.utils.GBLogger
import com.solrotro.cepsubesi.R
import com.solrotro.maps.locationlistener.LocationListenerImpl
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferWithTrQrEntryPageInitializationParameters
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.application.TokenizationInfoInput
import com.solrotro.pfm.input.moneytransfers.qr.MoneyTransferWithTrQrEntryMobileInput
import com.solrotro.pfm.input.moneytransfers.qr.PublicMoneyTransferWithTrQrEntryMobileInput
import com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithTrQrEntryMobileOutput
import com.google.android.gms.vision.barcode.Barcode
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import java.io.IOException
import java.lang.ref.WeakReference
import shared.ActivityStateRegistry
import shared.BarcodeEngine
import shared.ClassResolver
import shared.CrashReporter
import shared.GalleryPicker
import shared.HowToItem
import shared.ImageFrame
import shared.MobileServiceType
import shared.MobileServicesChecker
import shared.PageNavigator
import shared.PageTrackerProvider
import shared.PermissionUtils
import shared.PreferenceUtils
import shared.PublicTrQrEntryService
import shared.QrCodeDetector
import shared.QrCodeHolder
import shared.TrQrEntryService

open class TRQRCodeScannerActivity : BarcodeCaptureActivity(), LocationListenerImpl.LocationUpdateListener {
    /**
     * This request code ties GalleryPicker.open to the matching branch in onActivityResult. Both
     * the gallery button and button index 113 use it.
     */
    private val galleryRequestCode = 1201

    /**
     * returns HOW_TO_TYPE_TR_QR_SCANNER
     */
    override fun getHowToType(): HowToItem {
        return HowToType.HOW_TO_TYPE_TR_QR_SCANNER
    }

    final override fun isViewEventTrackingEnabled(): Boolean {
        return true
    }



    override fun getTrackingTitle(): String? {
        return null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity in ActivityStateRegistry; onDestroy clears the entry again.
        ActivityStateRegistry.setActive(this, true)
    }

    /**
     * Chooses between the public and regular request in processQrCode. It stays false unless
     * initializePage receives TRQRScannerPageInitializationParameters.
     */
    private var isPublic = false

    final override fun initializePage(inputBundle: BaseOutputBean?, outputBundle: BaseOutputBean?) {
        super.initializePage(inputBundle, outputBundle)
        if (outputBundle != null && outputBundle is TRQRScannerPageInitializationParameters) {
            isPublic = outputBundle.isPublic
        }
    }

    final override fun isCameraRequired(): Boolean {
        return true
    }

    /**
     * Requires qrCodeHolder to hold a QR string, because both branches read it with !! and throw
     * if it is missing. Each branch sends its request through a PageNavigator that holds this
     * activity weakly. Errors are shown as a popup with DISMISS close type and no extra popup
     * action.
     */
    override fun processQrCode() {
        if (isPublic) {
            val publicMoneyTransferWithTrQrEntryMobileInput = PublicMoneyTransferWithTrQrEntryMobileInput()
            // The tokenization info provider is resolved and invoked reflectively
            val tokenizationInfo = try {
                (ClassResolver.resolve(
                    ViewConfiguration.getFadingEdgeLength() shr 16,
                    51 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (Process.myTid() shr 22).toChar()
                ) as Class<*>).getMethod("read", Context::class.java)
                    .invoke(null, this) as TokenizationInfoInput
            } catch (e: Throwable) {
                // Reflective invoke wraps the provider's exception, so the underlying cause is
                // rethrown when one exists; otherwise the throwable itself is rethrown.
                throw e.cause ?: e
            }
            publicMoneyTransferWithTrQrEntryMobileInput.tokenizationInfo = tokenizationInfo
            publicMoneyTransferWithTrQrEntryMobileInput.qrCodeShort = qrCodeHolder!!.qrCode

            PageNavigator(WeakReference(this)).sendRequest(
                publicMoneyTransferWithTrQrEntryMobileInput,
                PublicTrQrEntryService(),
                { output ->
                    val publicMoneyTransferWithTrQrEntryMobileOutput =
                        output as MoneyTransferWithTrQrEntryMobileOutput
                    // The public flow does not navigate. It hands the entry output back to the
                    // caller as a Parcelable extra under QR_ENTRY_OUTPUT, sets RESULT_OK and
                    // finishes.
                    val intent = Intent()
                    intent.putExtra("QR_ENTRY_OUTPUT", publicMoneyTransferWithTrQrEntryMobileOutput as Parcelable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                },
                { output ->
                    showError(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
            )
        } else {
            // Read once so that the same QR string goes into both the request and the entry page
            // parameters.
            val qrCodeShort = qrCodeHolder!!.qrCode
            val moneyTransferWithTrQrEntryMobileInput = MoneyTransferWithTrQrEntryMobileInput()
            moneyTransferWithTrQrEntryMobileInput.qrCodeShort = qrCodeShort
            PageNavigator(WeakReference(this)).sendRequest(
                moneyTransferWithTrQrEntryMobileInput,
                TrQrEntryService(),
                { output ->
                    val qrEntryPageInitializationParameters =
                        MoneyTransferWithTrQrEntryPageInitializationParameters(qrCodeShort, output as MoneyTransferWithTrQrEntryMobileOutput)
                    // Opens the entry page with the QR string and the service output, then
                    // finishes the scanner.
                    PageNavigator(WeakReference(this)).navigateTo("cs//mntr/trqrcode/entry", qrEntryPageInitializationParameters, false)
                    finish()
                },
                { output ->
                    showError(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
            )
        }
    }


    /**
     * The FTU dialog is shown at most once. It appears only when the subclass hook allows it, the
     * stored flag is unset and camera permission is already granted. The flag is written before
     * the dialog shows, so later visits skip it.
     */
    final override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        if (shouldShowFtuDialog()) {
            val context: Context = this
            val preferencesName = PreferenceUtils.preferencesName
            // Falls back to "com.solrotro.preferences" when no name is configured; mode 0 is
            // MODE_PRIVATE.
            val sharedPreferences = if (preferencesName == null) {
                context.getSharedPreferences("com.solrotro.preferences", 0)
            } else {
                context.getSharedPreferences(preferencesName, 0)
            }
            // A missing key reads as false, so the dialog stays eligible until the flag has been
            // written.
            val isSeen = sharedPreferences.getBoolean("SEND_MONEY_WITH_QR_FTU_DISABLED", false)
            if (!isSeen && PermissionUtils.checkPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtils.putBoolean(context, "SEND_MONEY_WITH_QR_FTU_DISABLED", true)
                val ftu = SendMoneyWithQrFTUDialog.newInstance()
                ftu.show(obtainFragmentManager(), "")
            }
        }
    }

    /**
     * Subclasses can override this to return false and skip the FTU dialog entirely.
     */
    open fun shouldShowFtuDialog(): Boolean {
        return true
    }

    final override fun isGalleryButtonVisible(): Boolean {
        return true
    }

    final override fun permissionErrorMessage(requestCode: Int): Int {
        return R.string.qr_choose_from_gallery_permission_error
    }

    final override fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * On each click, the gallery page view is logged before the picker opens with the shared
     * request code.
     */
    final override fun getGalleryButtonClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            val pageTracker = PageTrackerProvider.getTracker()
            pageTracker.trackPage(this, getString(R.string.page_name_select_qr_from_gallery))
            GalleryPicker.open(this, galleryRequestCode)
        }
    }

    /**
     * Acts only on the gallery request with RESULT_OK and non-null data. Every failure along the
     * way sets fail. At the end the bitmap is recycled, and then either the scan error popup with
     * code 032023 appears or processQrCode runs.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            var fail = false
            var imageBitmap: Bitmap? = null
            try {
                // The inner catch logs any Exception and turns it into fail = true. The outer
                // catch handles other Throwables such as Errors: it recycles the bitmap, shows the
                // scan error and rethrows.
                try {
                    val imagePathUri = data.data
                    val opts = BitmapFactory.Options()
                    // This first pass decodes bounds only. It fills outWidth and outHeight without
                    // allocating pixels, so the sample size can be chosen before the real decode.
                    opts.inJustDecodeBounds = true
                    // A null data URI throws at the !! here, and the inner catch records it as a
                    // failure.
                    contentResolver.openInputStream(imagePathUri!!)?.use { BitmapFactory.decodeStream(it, null, opts) }
                    val sampleSize = calculateInSampleSize(opts)
                    opts.inJustDecodeBounds = false
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888
                    opts.inSampleSize = sampleSize
                    // A fresh stream is opened because the first one was consumed and closed. This
                    // decode can return null, which the detector branch below treats as a failure.
                    imageBitmap = contentResolver.openInputStream(imagePathUri)?.use { BitmapFactory.decodeStream(it, null, opts) }
                    qrCodeHolder = QrCodeHolder()
                    // Reset before scanning so that the holder never carries a code from an
                    // earlier scan into this one.
                    qrCodeHolder!!.qrCode = ""
                    // HMS devices decode with ScanUtil and all other devices use QrCodeDetector.
                    // Both look for QR and Data Matrix codes and keep only the first result.
                    if (MobileServicesChecker.getServiceType(GBApplication.getInstance()) == MobileServiceType.HMS.value) {
                        val options = HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                            .setPhotoMode(true)
                            .create()
                        val hmsScans = ScanUtil.decodeWithBitmap(this, imageBitmap, options)
                        // A null or empty result array counts as failure; otherwise the original
                        // value of the first scan is used.
                        fail = hmsScans == null || hmsScans.size <= 0
                        if (!fail) {
                            qrCodeHolder!!.qrCode = hmsScans[0].originalValue
                        }
                    } else {
                        val applicationContext = applicationContext
                        val barcodeBuilder = QrCodeDetector.Builder(applicationContext)
                        barcodeBuilder.options.barcodeFormats = Barcode.QR_CODE or Barcode.DATA_MATRIX
                        val barcodeEngine = BarcodeEngine(barcodeBuilder.context, barcodeBuilder.options)
                        val barcodeDetector = QrCodeDetector(barcodeEngine, 0.toByte())
                        // The labelled run lets each failure check set fail and leave the block
                        // early.
                        run detection@{
                            if (!barcodeDetector.engine.isOperational()) {
                                fail = true
                                return@detection
                            }
                            // A null bitmap from the second decode ends here as a failure instead
                            // of reaching the frame builder.
                            val bitmap2 = imageBitmap ?: run {
                                fail = true
                                return@detection
                            }
                            val frame = ImageFrame.Builder().setBitmap(bitmap2).build()
                            val barcodeSparseArray = barcodeDetector.detect(frame)
                            if (barcodeSparseArray.size() > 0) {
                                val firstBarcode = barcodeSparseArray.valueAt(0)
                                // Keeps the rawValue of the first detection only; any further
                                // codes in the image are ignored.
                                qrCodeHolder!!.qrCode = firstBarcode.rawValue
                            } else {
                                fail = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    CrashReporter.logException(e)
                    GBLogger.write(this.javaClass.simpleName, "Reading QR From Gallery Failed! ${e.localizedMessage}")
                    fail = true
                }
            } catch (e: Throwable) {
                imageBitmap?.recycle()
                showError(
                    ErrorOutput("032023", resources.getString(R.string.qr_code_scan_error)),
                    BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS
                )
                throw e
            }
            // Recycled once scanning has finished, before the result is handled, on both the
            // success and the failure path.
            imageBitmap?.recycle()
            if (fail) {
                showError(
                    ErrorOutput("032023", resources.getString(R.string.qr_code_scan_error)),
                    BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS
                )
            } else {
                processQrCode()
            }
        }
    }

    /**
     * Button index 113 on a control page opens the gallery picker directly. Every other click is
     * passed to the base class.
     */
    @Throws(IOException::class)
    final override fun onButtonClicked(buttonIndex: Int, isControlPage: Boolean) {
        if (buttonIndex == 113 && isControlPage) {
            GalleryPicker.open(this, galleryRequestCode)
            return
        }
        super.onButtonClicked(buttonIndex, isControlPage)
    }

    public override fun onDestroy() {
        // Clears the registration made in onCreate before the base teardown runs.
        ActivityStateRegistry.setActive(this, false)
        super.onDestroy()
    }

    companion object {
        /**
         * Minimum edge length, in pixels, that downsampled gallery images are kept above when
         * choosing a sample size.
         */
        private const val INITIAL_REQUEST_SIZE = 600

        /**
         * Largest power-of-two sample size that keeps both half dimensions at least INITIAL_REQUEST_SIZE.
         */
        private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
            // Example: a 4000x3000 image has halves of 2000 and 1500. The loop passes at sample 1
            // and 2 and stops at 4, because 2000/4 is 500, so the decode comes out about 1000x750.
            // A 1000x700 image exceeds 600 but its half height of 350 fails the loop immediately,
            // so it keeps a sample size of 1. Non-positive bounds also return 1.
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > INITIAL_REQUEST_SIZE || width > INITIAL_REQUEST_SIZE) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inSampleSize >= INITIAL_REQUEST_SIZE && halfWidth / inSampleSize >= INITIAL_REQUEST_SIZE) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize

        }
    }
}
