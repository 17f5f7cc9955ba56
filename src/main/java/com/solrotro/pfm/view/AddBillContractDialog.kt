/*
 * Builds a modal dialog that shows one of two layouts, chosen by showResult: a nickname entry
 * form, or a result screen with a status icon, a message and an OK button. The view reads
 * showResult, isSuccess and resultMessage only while createView() builds it, so callers must set
 * them first. In form mode, a valid OK stores the text in nickName and passes requestCode to the
 * inherited resultReceiver. Every other button only dismisses the dialog.
 */
package com.solrotro.pfm.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.cepsubesi.R
import app.core.AlphanumericValidator
import app.core.Validator

class AddBillContractDialog : RateThisAppModalDialog() {
  /**
   * This fixed value is what the listener receives through onButtonClick() when OK succeeds.
   */
  val requestCode: Int = 999999
  var nickName: String? = null
  var isSuccess: Boolean? = null
    var resultMessage: String? = null
    var showResult: Boolean = false

    val dialogTag: String = "ADD_BILL_CONTRACT_DIALOG_TAG"
    val resultTag: String = "ADD_BILL_CONTRACT_DIALOG_RESULT_TAG"

    public override fun createView(): View {
        // The layout is inflated into whatever the parent's createView() returns. That value must
        // be a RelativeLayout, or this cast throws.
        val contentView: RelativeLayout = super.createView() as RelativeLayout
        if (this.showResult) {
            LayoutInflater.from(context).inflate(R.layout.add_bill_contract_result_dialog,
                contentView as ViewGroup)
            val statusImageView = contentView.findViewById(R.id.status_image) as ImageView
            // isSuccess has three states: true picks the success icon, false picks the fail icon,
            // and null leaves the image as the layout defines it.
            if (this.isSuccess == true) {
                statusImageView.setImageResource(R.drawable.ic_dialog_success)
            } else if (this.isSuccess == false) {
                statusImageView.setImageResource(R.drawable.ic_dialog_fail)
            }
            val okButton = contentView.findViewById(R.id.okButton) as GBButton
            okButton.setOnClickListener(onResultOkClick)
            val descriptionTextView = contentView.findViewById(R.id.descriptionView) as GBTextView
            descriptionTextView.setText(this.resultMessage)
            val closeButton = contentView.findViewById(R.id.closeButton) as ImageButton
            closeButton.setOnClickListener(onResultCloseClick)
        } else {
            LayoutInflater.from(context).inflate(R.layout.add_bill_contract_dialog, contentView as ViewGroup)
            val nickNameInputView = contentView.findViewById(R.id.nickNameInputView) as SimpleInputView
            // Input stops at 20 characters. The two validators below add an empty-input message
            // (please_enter) and a non-alphanumeric message (money_transfer_text_error).
            nickNameInputView.setMaxLength(20)
            nickNameInputView.addValidator(Validator(resources.getString(R.string.please_enter)))
            val textErrorRule = AlphanumericValidator(resources.getString(R.string.money_transfer_text_error))
            nickNameInputView.addValidator(textErrorRule)
            val okButton = contentView.findViewById(R.id.okButton) as GBButton
            // This is a lambda rather than a stored listener because the click handler needs this
            // exact input view for validation and for reading its value.
            okButton.setOnClickListener { onOkClick(nickNameInputView) }
            val cancelButton = contentView.findViewById(R.id.cancelButton) as GBButton
            cancelButton.setOnClickListener(onCancelClick)
            val closeButton = contentView.findViewById(R.id.closeButton) as ImageButton
            closeButton.setOnClickListener(onCloseClick)
        }
        return contentView
    }

    /**
     * Close and cancel dismiss without calling resultReceiver. No requestCode is delivered, and
     * nickName keeps whatever value it had before.
     */
    private val onCloseClick =
        View.OnClickListener {
            this@AddBillContractDialog.dismiss()
        }

    // Stores the entered nickname and notifies the dialog listener with the request code
    private fun onOkClick(nickNameInputView: SimpleInputView) {
        // Nothing happens unless a listener exists and validate() returns true. The
        // dialog stays open either way and does not dismiss itself.
        if (resultReceiver != null && nickNameInputView.validate()) {
            // nickName is assigned before the callback runs, so the receiver can read it inside
            // onButtonClick(999999).
            this@AddBillContractDialog.nickName = nickNameInputView.getValue()
            resultReceiver.onButtonClick(this@AddBillContractDialog.requestCode)
        }
    }

    private val onCancelClick =
        View.OnClickListener { view: View? ->
            this@AddBillContractDialog.dismiss()
        }

    /**
     * In result mode, the OK button and the close icon both only dismiss and report nothing back.
     */
    private val onResultOkClick =
        View.OnClickListener { view: View? ->
            this@AddBillContractDialog.dismiss()
        }

    private val onResultCloseClick =
        View.OnClickListener { view: View? ->
            this@AddBillContractDialog.dismiss()
        }

    companion object
}
