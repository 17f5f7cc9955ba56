/*
 * Shows the outcome of an NFC document read as a non-cancelable alert whose only button hands
 * control back to the caller. newInstance stores a success flag and an onboarding flag in the
 * arguments, onCreateDialog picks the icon, title and description from them, and the button
 * invokes onDismissCallback. The caller sets that callback after creating the dialog, and the
 * callback has to dismiss the dialog itself.
 */
package com.solrotro.pfm.activity.biometricvalidation.nfc

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.solrotro.android.dialog.GTBaseDialogFragment
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

class NfcResultDialog : GTBaseDialogFragment() {

    companion object {

        /**
         * A null type, as DocumentNfcReadActivity passes, stores IS_FROM_ONBOARDING as false, so a
         * failure shows the activation texts.
         */
        fun newInstance(success: Boolean, type: FlowType?): NfcResultDialog {
            val args = Bundle(2).apply {
                putBoolean("success", success)
                putBoolean("IS_FROM_ONBOARDING", type == FlowType.FROM_DIGITAL_ONBOARDING)
            }

            return NfcResultDialog().apply {
                arguments = args
            }
        }
    }

    enum class FlowType {
        FROM_DIGITAL_ONBOARDING
    }


    /**
     * Set by the caller after newInstance; if left null the button does nothing, and as the dialog
     * cannot be cancelled it stays open.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists here because the fragment builds it in onCreateDialog before
        // creating its view.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.pin_dialog_background)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // retainInstance keeps this same fragment object, including onDismissCallback, across
        // configuration changes; isCancelable false blocks back presses and outside taps.
        retainInstance = true
        isCancelable = false

        val viewGroup = RelativeLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        LayoutInflater.from(requireContext()).inflate(R.layout.dialog_digital_activation_nfc_result, viewGroup)

        // Missing arguments read as false, which selects a failure layout.
        val success = arguments?.getBoolean("success") ?: false
        val isFromOnboarding = arguments?.getBoolean("IS_FROM_ONBOARDING") ?: false

        if (success) {
            viewGroup.findViewById<GBTextView>(R.id.title).apply {
                text = resources.getString(R.string.digital_activation_nfc_read_title)
            }

            viewGroup.findViewById<GBTextView>(R.id.description).apply {
                text = resources.getString(R.string.digital_activation_nfc_read_success)
            }

            viewGroup.findViewById<ImageView>(R.id.image).apply {
                setImageResource(R.drawable.ic_dialog_success)
            }
        } else {
            viewGroup.findViewById<ImageView>(R.id.image).apply {
                setImageResource(R.drawable.ic_dialog_fail)
            }

            // The onboarding flag matters only on failure; success always shows the activation
            // title and the success text.
            if (isFromOnboarding) {
                viewGroup.findViewById<GBTextView>(R.id.title).apply {
                    text = resources.getString(R.string.digital_onboarding_sdk_fail_popup_title)
                }

                viewGroup.findViewById<GBTextView>(R.id.description).apply {
                    text = resources.getString(R.string.digital_onboarding_nfc_timeout)
                }

            } else {
                viewGroup.findViewById<GBTextView>(R.id.title).apply {
                    text = resources.getString(R.string.digital_activation_nfc_read_title)
                }

                viewGroup.findViewById<GBTextView>(R.id.description).apply {
                    text = resources.getString(R.string.digital_activation_nfc_read_fail)
                }
            }

        }

        viewGroup.findViewById<GBButton>(R.id.button).apply {
            setOnClickListener {
                onDismissCallback?.invoke()
            }
        }

        // The layout inflated into the RelativeLayout becomes the AlertDialog's custom view.
        return AlertDialog.Builder(requireContext()).setView(viewGroup).create()

    }


}
