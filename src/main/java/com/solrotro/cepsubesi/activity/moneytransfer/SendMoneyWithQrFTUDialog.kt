/*
 * Full-screen, frameless first-time-use dialog about sending money with QR. onCreate sets the
 * no-frame Holo Light style, and onCreateDialog builds an FtuDialog with that theme. onStart then
 * makes its window full screen, and onCreateView inflates the layout on a transparent background.
 * The continue button, the close button and the back key each simply dismiss it. Callers obtain it
 * through newInstance.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import android.app.Dialog
import android.graphics.Color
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

class SendMoneyWithQrFTUDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FtuDialog(requireActivity(), theme)
    }

    /**
     * Plain Dialog subclass whose back key dismisses the dialog directly.
     */
    class FtuDialog(activity: FragmentActivity, themeResId: Int) : Dialog(activity, themeResId) {
        override fun onBackPressed() {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // This runs only when a dialog exists. Passing FLAG_FULLSCREEN as both value and mask
            // turns that flag on and leaves the other window flags as they were.
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets only the inflated layout draw, rather than the
        // theme's default window background.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rootView = View.inflate(context, R.layout.send_money_with_qr_ftu_dialog, null)
        val continueButton: View = AppConnectInternal.findViewById(rootView, R.id.continue_button)
        continueButton.setOnClickListener {
            dismiss()
        }
        val closeButton: View = AppConnectInternal.findViewById(rootView, R.id.closeButton)
        (closeButton as AppCompatImageButton).setOnClickListener {
            dismiss()
        }
        return rootView
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogFragment {
            return SendMoneyWithQrFTUDialog()
        }
    }
}
