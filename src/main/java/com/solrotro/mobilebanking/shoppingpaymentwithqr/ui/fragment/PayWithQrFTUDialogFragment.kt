/*
 * A first-use intro for paying with QR, shown as a full-screen, frameless dialog. The continue
 * button, the close button and the back key all dismiss it, and every dismissal calls the optional
 * dismissListener.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.cepsubesi.R

class PayWithQrFTUDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): PayWithQrFTUDialogFragment {
            return PayWithQrFTUDialogFragment()
        }
    }

    var dismissListener: FtuDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreateDialog reads theme, so the style must be set here first.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // FtuDialog makes the back key dismiss the dialog.
        return FtuDialog(requireActivity(), theme)
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // The flags are set in onStart, after the dialog's window exists; the code assumes
            // that window is present.
            it.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))

        @SuppressLint("InflateParams") val rootView = View.inflate(context, R.layout.pay_with_qr_ftu_dialog, null)

        AppConnectInternal.findViewById(rootView, R.id.continue_button).setOnClickListener { dismiss() }
        (AppConnectInternal.findViewById(rootView, R.id.closeButton) as AppCompatImageButton).setOnClickListener { dismiss() }

        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs on every dismissal path, including the back key; when it is null,
        // nothing is notified.
        dismissListener?.onFtuDismissed()
    }

    interface FtuDismissListener {
        fun onFtuDismissed()
    }

    class FtuDialog(activity: FragmentActivity, style: Int) : Dialog(activity, style) {
        override fun onBackPressed() {
            dismiss()
        }
    }

}
