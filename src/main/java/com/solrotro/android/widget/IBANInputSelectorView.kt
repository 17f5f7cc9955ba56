/*
 * Adds a chooser button to the IBAN input view that opens a bottom sheet with camera, gallery and
 * cancel options, each wired to a listener built around this view. The sheet dialog made on each
 * click is kept in bottomSheetDialog, so closeDialog and requestCameraAccess can cancel it later.
 * A camera request checks the CAMERA permission: if granted, it calls the selection listener; if
 * denied, it asks the activity for the permission. setOCRData puts recognized text into the field.
 */
package com.solrotro.android.widget

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valranix.appconnect.sdk.AppConnectInternal
import com.google.android.material.bottomsheet.BottomSheetDialog
import o.ActivityState
import o.CameraClickListener
import o.CancelClickListener
import o.GalleryClickListener
import o.IBANSelectionListener
import o.R
import o.ViewActivityHelper

class IBANInputSelectorView : IBANInputView {
    /**
     * Stays null until the first button click, so the cancel calls below use ?. and do nothing
     * before then.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var ibanChooserButton: AppCompatImageButton
    /**
     * Optional; when null, a granted camera permission leads to no callback, but the sheet is
     * still cancelled.
     */
    private var selectionListener: IBANSelectionListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setSelectionListener(listener: IBANSelectionListener?) {
        selectionListener = listener
    }

    /**
     * ibanChooserButton is lateinit and assigned here, so this must run before anything reads that
     * button.
     */
    override fun setupViews(context: Context?, attrs: AttributeSet?) {
        super.setupViews(context, attrs)
        ibanChooserButton = findViewById(R.id.buttonChooseIban)
        ibanChooserButton.visibility = View.VISIBLE
        ibanChooserButton.setOnClickListener { view ->
            AppConnectInternal.collectButtonClickEvent(view)
            // A new dialog is built on every click, replacing the reference to any earlier one.
            bottomSheetDialog = context?.let { BottomSheetDialog(it, R.style.BottomSheetTheme) }
            // Inflated with no parent, so the sheet view is attached only through setContentView
            // below.
            val sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_money_transfer_with_iban, null)
            sheetView.findViewById<View>(R.id.camera).setOnClickListener(CameraClickListener(this))
            sheetView.findViewById<View>(R.id.gallery).setOnClickListener(GalleryClickListener(this))
            sheetView.findViewById<View>(R.id.cancel).setOnClickListener(CancelClickListener(this))
            bottomSheetDialog!!.setContentView(sheetView)
            bottomSheetDialog!!.show()
        }
    }

    fun closeDialog() {
        // The !! means this view must be inside an activity, or a NullPointerException is thrown
        // before the dialog is cancelled.
        val activity = ViewActivityHelper.findActivity(this)!!
        ActivityState.notifyResult(activity, 107)
        bottomSheetDialog?.cancel()
    }

    fun requestCameraAccess() {
        // If no activity is found, the permission check is skipped, but the sheet is still
        // cancelled at the end.
        val activity = ViewActivityHelper.findActivity(this)
        activity?.let { act ->
            when {
                ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> selectionListener?.onCameraSelected()
                // The answer goes to the activity's onRequestPermissionsResult with code 126, so
                // onCameraSelected is not called on this path.
                ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED -> ActivityCompat.requestPermissions(act, arrayOf(Manifest.permission.CAMERA), 126)
            }
        }
        bottomSheetDialog?.cancel()
    }

    /**
     * Sets the text, which may be null, then passes the text-recognition info string to write,
     * then calls fromMediaItemList, in that order.
     */
    fun setOCRData(trimmedResult: String?) {
        setText(trimmedResult)
        write(resources.getString(R.string.iban_text_recognition_info))
        fromMediaItemList()
    }
}
