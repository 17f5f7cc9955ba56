/*
 * Lets the user pick an image from the gallery, reads a QR or Data Matrix code from it and returns
 * the decoded text to the calling activity. BarcodeCaptureActivity provides the rest of the
 * screen, and this class configures it through its overrides. The gallery button, and a granted
 * permission result for request code 113, both open the picker with galleryRequestCode.
 * onActivityResult then shrinks the image, decodes it with the HMS scan kit or the Google
 * detector, and either calls returnScanResult or shows an error popup. The inherited scanResult
 * field carries the decoded text from onActivityResult to returnScanResult.
 */
package com.solrotro.cepsubesi.activity.cards.cardapplication.checkup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseArray
import android.view.View

import com.solrotro.android.application.GBApplication
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.utils.GBLogger
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.constants.HowToType
import com.google.android.gms.vision.barcode.Barcode
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

import java.io.IOException

import o.ActivityNavigator
import o.BarcodeDetectorFactory
import o.CrashLogger
import o.HowToItem
import o.ImageFrame
import o.MobileServices
import o.ScanResult
import o.ServiceAvailability

class CardApplicationCheckUpQrScannerActivity : BarcodeCaptureActivity() {

    /**
     * Extra key under which returnScanResult stores the decoded text, so the caller must read the
     * result with this same key.
     */
    private val qrDataKey = "QR_DATA_KEY"

    override fun getPageTitle() = resources.getString(R.string.card_application_tracking_checkup_upload_document_title_text)

    override fun getScannerHowToType(): HowToItem = HowToType.HOW_TO_TYPE_TR_QR_SCANNER

    override fun getGalleryClickListener() = View.OnClickListener {
        ActivityNavigator.openGallery(this, galleryRequestCode)
    }

    /**
     * Both gallery launches use this code, and onActivityResult compares against it, so the values
     * must stay equal.
     */
    private val galleryRequestCode = 1201

    /**
     * Any other request code, a cancelled pick or a null intent is ignored. For a matching result,
     * every path ends in the finally block, which shows the error popup unless a code was decoded,
     * even after a caught exception.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            var bitmap: Bitmap? = null
            var qrCode = false
            try {
                val selectedImage = data.data
                // The first pass only fills outWidth and outHeight, so the sample size is known
                // before any pixels are loaded. The stream is opened a second time because the
                // first read consumes it.
                val options = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
                // A null data URI throws here, is caught below and ends in the error popup.
                contentResolver.openInputStream(selectedImage!!)?.use { BitmapFactory.decodeStream(it, null, options) }
                val sampleSize = calculateSampleSize(options)
                options.inJustDecodeBounds = false
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                options.inSampleSize = sampleSize
                bitmap = contentResolver.openInputStream(selectedImage)?.use { BitmapFactory.decodeStream(it, null, options) }

                // Reset before detection so text from an earlier scan cannot leak into this
                // result. The qrCode flag, not the text, decides success.
                scanResult = ScanResult()
                scanResult.text = ""

                val availability = ServiceAvailability.checkAvailability(GBApplication.getInstance())

                // Huawei devices use the HMS scan kit, all others the Google barcode detector
                if (availability == MobileServices.AvailabilityStatus.AVAILABLE) {
                    val options = HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                        .setPhotoMode(true)
                        .create()
                    val hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options)
                    // When several codes are found, only the first is used.
                    if (hmsScans != null && hmsScans.isNotEmpty()) {
                        scanResult.text = hmsScans[0].originalValue
                        qrCode = true
                    }
                } else {
                    val detector = BarcodeDetectorFactory.Builder(applicationContext)
                        .setBarcodeFormats(Barcode.QR_CODE or Barcode.DATA_MATRIX)
                        .build()
                    // If the detector is not operational or the bitmap did not decode, qrCode
                    // stays false and the error popup is shown.
                    if (detector.delegate.isOperational) {
                        if (bitmap != null) {
                            val googleFrame = ImageFrame.Builder().setBitmap(bitmap).build()
                            val googleBarCodes: SparseArray<Barcode> = detector.detect(googleFrame)
                            if (googleBarCodes.size() > 0) {
                                scanResult.text = googleBarCodes.valueAt(0).rawValue
                                qrCode = true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                CrashLogger.log(e)
                GBLogger.write(javaClass.simpleName, "Reading QR From Gallery Failed! " + e.localizedMessage)
            } finally {
                // Only the text is used after decoding, so the bitmap is released before returning
                // the result or showing the error.
                bitmap?.recycle()
                if (qrCode) {
                    returnScanResult()
                } else {
                    showErrorPopup(
                        ErrorOutput("032023", resources.getString(R.string.qr_code_scan_error)),
                        BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS
                    )
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun onPermissionResult(requestCode: Int, isGranted: Boolean) {
        // A grant for request code 113 opens the picker directly and skips the base handling. A
        // denial or any other code goes to super.
        if (requestCode == 113 && isGranted) {
            ActivityNavigator.openGallery(this, galleryRequestCode)
            return
        }
        super.onPermissionResult(requestCode, isGranted)
    }

    /**
     * Returns a power of two for inSampleSize, and gives 1 when neither side exceeds 600. Example:
     * for a 3000x2000 image the halves are 1500 and 1000. At 1 both are at least 600, so the value
     * doubles to 2. At 2 the height half is 500, so the loop stops and the image decodes at about
     * 1500x1000.
     */
    private fun calculateSampleSize(options: BitmapFactory.Options): Int {
        val reqWidth = 600
        val reqHeight = 600
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    override fun getDescriptionText() = resources.getString(R.string.card_application_tracking_chckup_upload_document_qr_text)

    /**
     * Reads scanResult, so it must be called only after scanResult holds the text. It finishes
     * with RESULT_OK and puts the text under qrDataKey.
     */
    override fun returnScanResult() {
        val result = scanResult.text
        val data = Intent()
        data.putExtra(qrDataKey, result)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun getPermissionErrorMessage(requestCode: Int): Int {
        return R.string.qr_choose_from_gallery_permission_error
    }

    override fun isHowToEnabled(): Boolean = true

    override fun isGalleryEnabled(): Boolean = true

    override fun isFlashEnabled(): Boolean = false

    override fun isDescriptionEnabled(): Boolean = true
}
