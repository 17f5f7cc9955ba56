/*
 * Lets a web-view screen pick an image, crop it to a square and hand it back as Base64 text.
 * onActivityResult routes by request code: a gallery or camera result goes to startCropper, which
 * launches the cropper with request code 203, and the 203 result is encoded by encodeImage and
 * passed to imageListener. cameraImagePath must be assigned before a camera result arrives, since
 * that branch reads it. After a permission request, completionListener fires only when every
 * listed permission is now granted.
 */
package com.solrotro.mobilebanking.financialhealth.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import androidx.core.content.ContextCompat
import com.solrotro.cepsubesi.R
import com.solrotro.android.utils.GBLogger
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.InputStream

class LifeEventWebViewActivity : GarantiCellsWebViewActivity() {

    //region Properties
    private val cameraRequestCode = 2
    /**
     * Request code whose result in onActivityResult is treated as a gallery pick, with its data
     * Uri sent to the cropper.
     */
    private var galleryRequestCode = 0
    /**
     * Requested output width and height in pixels; with RESIZE_INSIDE a 2000 x 2000 square crop
     * comes back as 750 x 750.
     */
    private val maxImageSize = 750
    /**
     * Read when a camera result arrives; being lateinit, reading it before assignment throws.
     */
    lateinit var cameraImagePath: String

    /**
     * Receives the Base64 text of the cropped image; while null, the result is dropped.
     */
    var imageListener: ImageSelectionListener? = null
    var completionListener: CompletionListener? = null
    //endregion

    //region Permission Listeners
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts true, so an empty permissions array counts as granted and still fires
        // completionListener.
        var arePermissionsGranted = true

        // Each permission is checked again through checkSelfPermission rather than read from
        // grantResults. The labelled return only skips to the next permission.
        permissions.forEachIndexed { _, permission ->
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission,
                ) == PackageManager.PERMISSION_DENIED
            ) {
                arePermissionsGranted = false
                return@forEachIndexed
            }
        }

        if (arePermissionsGranted) {
            completionListener?.onCompleted()
        }
    }
    //endregion

    //region Event Handlers
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK, such as a cancelled pick or crop, are ignored for every
        // request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // A null intent or Uri reaches startCropper, where the !! throws inside its try
                // and nothing is launched.
                galleryRequestCode -> startCropper(data?.data)
                // Camera results carry no Uri here, so the image is read from cameraImagePath as a
                // file Uri.
                cameraRequestCode -> startCropper(Uri.fromFile(File(cameraImagePath)))
                // 203 is the request code startCropper passes, so this branch receives the
                // cropper's result; a missing intent or extra throws at the !!.
                203 -> {
                    val resultUri = data!!.getParcelableExtra<CropImage.ActivityResult>(
                        "CROP_IMAGE_EXTRA_RESULT",
                    )!!.uri
                    val imageAs64bitEncoded = encodeImage(resultUri)
                    imageListener?.onImageEncoded(imageAs64bitEncoded)
                }
            }
        }
    }
    //endregion

    //region Methods
    private fun encodeImage(imagePath: Uri): String {
        // Opening or reading failures are logged and leave this empty, so the caller still gets a
        // string.
        var encodedString = ""
        try {
            val inputStream: InputStream? = contentResolver.openInputStream(imagePath)
            // use closes the stream after all bytes are read into memory; a null stream leaves
            // bytes null and the encode call fails into the catch.
            val bytes = inputStream?.use { it.readBytes() }
            // Base64.DEFAULT wraps the output with line breaks every 76 characters.
            encodedString = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            GBLogger.error("LifeEventWebViewActivity", e.toString())
        }
        return encodedString
    }

    private fun startCropper(imageUri: Uri?) {
        try {
            val builder = CropImage.activity(imageUri!!)
            // Guidelines plus a fixed 1:1 ratio let the user select only a square region.
            builder.mOptions.guidelines = CropImageView.Guidelines.ON
            builder.mOptions.aspectRatioX = 1
            builder.mOptions.aspectRatioY = 1
            builder.mOptions.fixAspectRatio = true
            builder.mOptions.outputRequestWidth = maxImageSize
            builder.mOptions.outputRequestHeight = maxImageSize
            builder.mOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            // validate checks the option combination before the intent is built; a rejected
            // setting throws into the catch below.
            builder.mOptions.validate()
            // Must stay equal to the 203 branch in onActivityResult, or the crop result is never
            // encoded.
            startActivityForResult(builder.getIntent(this), 203)
        } catch (e: Exception) {
            // Failures while starting the cropper are ignored
        }
    }
    //endregion

    //region Overriding Methods
    override fun getLayoutId(): Int {
        return R.layout.activity_life_event_web_view
    }
    //endregion

    //region Listeners
    interface ImageSelectionListener {
        fun onImageEncoded(value: String)
    }

    interface CompletionListener {
        fun onCompleted()
    }
    //endregion

    companion object
}
