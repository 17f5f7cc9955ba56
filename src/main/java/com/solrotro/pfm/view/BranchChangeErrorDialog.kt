/*
 * Shows a non-cancelable alert with a message, an OK button and a cancel button. Callers set
 * message and listener, then call show() with a FragmentActivity. onCreateDialog wraps the view
 * from createContentView() in an AlertDialog. OK notifies the listener and then dismisses; cancel
 * only dismisses.
 */
package com.solrotro.pfm.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

class BranchChangeErrorDialog : GTDialog() {
  var message: String? = null
  var listener: OnOkListener? = null

  private var alertDialog: AlertDialog? = null
  private val dialogTag = "BRANCH_CHANGE_ERROR_DIALOG_TAG"

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // A retained instance keeps message and listener through activity recreation. Turning off
    // cancel means back presses and outside touches do nothing, so only the two buttons close the
    // dialog.
    setRetainInstance(true)
    setCancelable(false)

    alertDialog =
      AlertDialog.Builder(requireContext()).apply {
        setView(createContentView())
      }.create()
    return alertDialog!!
  }

  fun createContentView(): View {
    val contentView: RelativeLayout = RelativeLayout(context).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }

    LayoutInflater.from(context).inflate(R.layout.branch_change_error_dialog, contentView)
    // message is read only here, so changing it after the dialog is built does not update the text
    // shown.
    contentView.findViewById<GBTextView>(R.id.descriptionView).apply {
      setText(message)
    }

    contentView.findViewById<GBButton>(R.id.okButton).apply {
      setOnClickListener(onOkClick)
    }

    contentView.findViewById<GBButton>(R.id.dialog_button_cancel).apply {
      setOnClickListener(onCancelClick)
    }

    return contentView
  }

  fun show(context: Context) {
    // The cast throws ClassCastException if the context is not a FragmentActivity.
    super.show((context as FragmentActivity).supportFragmentManager, dialogTag)
  }

  private val onCancelClick = View.OnClickListener {
    dismiss()
  }

  private val onOkClick = View.OnClickListener {
    // With no listener set, OK behaves exactly like cancel.
    listener?.onOk()
    dismiss()
  }

  companion object

  interface OnOkListener {
    fun onOk()
  }
}
