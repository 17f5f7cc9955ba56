/*
 * Shows a full-screen popup with an optional image, title, body, up to two buttons and a close
 * button, and reports through an ActionSheetCallback. The image type picks the layout and decides
 * whether a URL image is loaded. onCreate sets the theme and reports onCreated, onCreateDialog
 * supplies FullPageDialog, onCreateView fills and wires the views, onStart applies the size and
 * the optional animation, and onDismiss reports onClosed. The close button reports onDismissed
 * itself, and the shared actionTaken flag stops onDismiss from also reporting onClosed after any
 * of the three buttons.
 */
package com.solrotro.pfm.activity.salesdty.fullpagepopup

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.output.offers.GenericSalesDtyImageType
import com.squareup.picasso.Picasso
import o.ActionSheetCallback

/**
 * animationStyle is a style resource for the window animation, and -1 keeps the theme's animation.
 */
class FullPagePopupDialog(
    private val imageUrl: String?,
    private val imageType: GenericSalesDtyImageType?,
    private val title: String?,
    private val content: String?,
    private val primaryButtonText: String?,
    private val secondaryButtonText: String?,
    private val animationStyle: Int,
    private val callback: ActionSheetCallback?
) : DialogFragment() {

    constructor(
        imageUrl: String?,
        imageType: GenericSalesDtyImageType?,
        title: String?,
        content: String?,
        primaryButtonText: String?,
        secondaryButtonText: String?,
        callback: ActionSheetCallback?
    ) : this(
        imageUrl = imageUrl,
        imageType = imageType,
        title = title,
        content = content,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        animationStyle = -1,
        callback = callback
    )

    /**
     * These seven nulls match the seven-argument constructor, so a re-created instance also gets
     * animationStyle -1.
     */
    constructor() : this(null, null, null, null, null, null, null)

    // Set when a button already handled the dismissal, so onDismiss skips the close callback
    private var actionTaken: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.PopupDialogTheme)
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
        callback?.onCreated()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme here is the PopupDialogTheme set in onCreate through setStyle.
        return FullPageDialog(requireActivity(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment builds the dialog before it inflates the view, so the dialog exists here;
        // a transparent background leaves only the layout's own drawing visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only IMAGE picks the image layout; any other type, null included, uses the plain layout.
        val layoutRes =
            if (imageType == GenericSalesDtyImageType.IMAGE)
                R.layout.full_page_popup_with_image_dialog_layout
            else
                R.layout.full_page_popup_dialog_layout

        val convertView: View = View.inflate(context, layoutRes, null)
        val imageView = convertView.findViewById<ImageView>(R.id.imageView)
        val title = convertView.findViewById<TextView>(R.id.title_textview)
        // The body view's id comes from the io.codevo.octopus R class, so both layouts must
        // contain a view with that id.
        val content = convertView.findViewById<TextView>(io.codevo.octopus.R.id.content_textview)
        val primaryBtn = convertView.findViewById<GBButton>(R.id.primaryBtn)
        val secondaryBtn = convertView.findViewById<GBButton>(R.id.secondaryBtn)


        // Only WITHOUT_ICON suppresses the image, e.g. a null type with a non-empty URL still
        // loads the image into the plain layout.
        if (imageType != GenericSalesDtyImageType.WITHOUT_ICON) {
            if (!imageUrl.isNullOrEmpty()) {
                Picasso.with(context)
                    .load(imageUrl)
                    .into(imageView, null)
                imageView.visibility = View.VISIBLE
            }
        }

        // Title and body stay at their layout visibility unless there is non-empty text.
        if (!this.title.isNullOrEmpty()) {
            title.text = this.title
            title.visibility = View.VISIBLE
        }

        if (!this.content.isNullOrEmpty()) {
            content.text = this.content
            content.visibility = View.VISIBLE
        }

        if (!primaryButtonText.isNullOrEmpty()) {
            primaryBtn.text = primaryButtonText
            primaryBtn.visibility = View.VISIBLE
        }

        if (!secondaryButtonText.isNullOrEmpty()) {
            secondaryBtn.text = secondaryButtonText
            secondaryBtn.visibility = View.VISIBLE
        }

        // As with the secondary button, the callback runs before the flag is set and dismiss is
        // called, so onDismiss skips onClosed.
        primaryBtn.setOnClickListener {
            callback?.onPrimaryClicked()
            actionTaken = true
            dismiss()
        }

        secondaryBtn.setOnClickListener {
            callback?.onSecondaryClicked()
            actionTaken = true
            dismiss()
        }

        // The close button reports onDismissed directly; back presses and other dismissals reach
        // onDismiss with the flag false and report onClosed instead.
        convertView.findViewById<AppCompatImageButton>(R.id.closeBtn)
            .setOnClickListener {
                callback?.onDismissed()
                actionTaken = true
                dismiss()
            }

        return convertView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // -1 is the value from the shorter constructor, and it leaves the theme's window
            // animation in place.
            if (animationStyle != -1) {
                dialog.window!!.attributes.windowAnimations = animationStyle
            }
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!actionTaken)
            callback?.onClosed()

        // Cleared so a later dismissal of the same instance is reported again.
        actionTaken = false
    }

    /**
     * Back press calls dismiss directly instead of the default cancel path, and that dismissal
     * reaches the fragment's onDismiss, where it is reported as onClosed.
     */
    class FullPageDialog(activity: FragmentActivity, theme: Int) : Dialog(activity, theme) {
        override fun onBackPressed() {
            dismiss()
        }
    }
}
