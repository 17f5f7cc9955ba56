/*
 * Shows a bottom sheet with an optional image, a title, body text and up to two buttons, and
 * reports what the user does through an ActionSheetCallback. The public constructors choose
 * between a remote image URL and the layout's own image flag. onCreate applies the style and
 * reports onCreated, onCreateView fills the layout and wires the buttons, onStart sizes the window
 * and sets its animation, and onDismiss reports onDismissed. The actionTaken flag links the click
 * handlers to onDismiss, so a close gives at most one of onPrimaryClicked, onSecondaryClicked or
 * onDismissed.
 */
package com.solrotro.pfm.activity.salesdty.actionsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import o.ActionSheetCallback

/**
 * The primary constructor is private, so a caller passes either an image URL or the image flag,
 * and the public constructor used fills in null or false for the other.
 */
class DynamicActionSheetDialog private constructor(
    private val image: String?,
    private val isEvadeliImageUsed: Boolean? = false,
    private val title: String?,
    private val content: String?,
    private val primaryButtonText: String?,
    private val secondaryButtonText: String?,
    private val callback: ActionSheetCallback?,

) : BottomSheetDialogFragment() {

    constructor(
        image: String?,
        title: String?,
        content: String?,
        primaryButtonText: String?,
        secondaryButtonText: String?,
        callback: ActionSheetCallback?,
    ) : this(
        image = image,
        title = title,
        content = content,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        callback = callback,
        isEvadeliImageUsed = false
    )

    constructor(
        isEvadeliImageUsed: Boolean?,
        title: String?,
        content: String?,
        primaryButtonText: String?,
        secondaryButtonText: String?,
        callback: ActionSheetCallback?,
    ) : this(
        isEvadeliImageUsed = isEvadeliImageUsed,
        title = title,
        content = content,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        callback = callback,
        image = null
    )

    /**
     * Used when the fragment manager re-creates the sheet: every field is null or false and there
     * is no callback.
     */
    constructor() : this(null, false, null, null, null, null, null)

    // Set when a button already handled the dismissal, so onDismiss skips the dismiss callback
    private var actionTaken: Boolean = false
    private val leftAlign: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme)
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
        callback?.onCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and returned as the fragment's root, so the container argument
        // is not used.
        val convertView: View = View.inflate(context, R.layout.popup_menu_evadeli_account_close, null)
        val imageView = convertView.findViewById<ImageView>(R.id.imageView)
        val title = convertView.findViewById<TextView>(R.id.titleTextview)
        val content = convertView.findViewById<TextView>(R.id.contentTextview)
        val primaryBtn = convertView.findViewById<GBButton>(R.id.primaryBtn)
        val secondaryBtn = convertView.findViewById<GBButton>(R.id.secondaryBtn)

        // When the flag is true, the layout's built-in image is shown and any URL is ignored.
        // Otherwise the image view keeps its layout visibility unless a non-empty URL is given.
        if (isEvadeliImageUsed!!)
            imageView.visibility = View.VISIBLE
        else {
            if (!image.isNullOrEmpty()) {
                // Picasso loads the image asynchronously, so the view is made visible before the
                // bitmap arrives.
                Picasso.with(context)
                    .load(image)
                    .into(imageView, null)
                imageView.visibility = View.VISIBLE
            }
        }

        if (leftAlign) {
            title.gravity = Gravity.LEFT
            content.gravity = Gravity.LEFT
        }

        // Title and body are assigned even when null, while each button below is only shown for
        // non-empty text, e.g. primary "OK" with secondary "" shows one button.
        title.text = this.title
        content.text = this.content

        if (!primaryButtonText.isNullOrEmpty()) {
            primaryBtn.text = primaryButtonText
            primaryBtn.visibility = View.VISIBLE
        }

        if (!secondaryButtonText.isNullOrEmpty()) {
            secondaryBtn.text = secondaryButtonText
            secondaryBtn.visibility = View.VISIBLE
        }

        // The callback runs first and the flag is set before dismiss, so onDismiss sees true and
        // does not also report onDismissed.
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

        return convertView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window only exists once the dialog is started, so the sheet animation and the
            // full-screen size are applied here on each start.
            dialog.window!!.attributes.windowAnimations = R.style.BottomSheetDialogAnimation
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!actionTaken)
            callback?.onDismissed()

        // Cleared so the flag does not carry over to a later dismissal of the same instance.
        actionTaken = false
    }
}
