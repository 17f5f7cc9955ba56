package com.solrotro.cepsubesi.activity.moneytransfer

import android.os.Bundle
import android.view.View
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.ContactPickerView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.DescriptionMessageInputView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.android.widget.SelectorView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.android.widget.TCKNInputView
import com.solrotro.android.widget.TaxNoInputView
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferToKolasCheckPhoneNumberMobileInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum
import com.solrotro.pfm.input.common.PhoneNumInput
import com.solrotro.pfm.output.moneytransfers.kolas.MoneyTransferToKolasCheckSenderInfoMobileOutput
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithIbanMobileOutput

import java.lang.ref.WeakReference
import java.math.BigDecimal
import o.EventAttributeKeyRule
import o.onFragmentStarted
import o.removePushToken
import o.setAlignmentMode
import o.setFeedbackCallback

class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(),
    onFragmentStarted,
    MoneyTransferAmountView.write,
    MoneyTransferAmountView.RemoteActionCompatParcelizer {

    private var accountSelectorView: AccountSelectorView? = null
    private var typeSelectorView: SelectorView? = null
    lateinit var phoneInputView: ContactPickerView
    private lateinit var identityNumberInputView: TCKNInputView
    private lateinit var emailInputView: SimpleInputView
    private lateinit var taxNoInputView: TaxNoInputView
    private lateinit var passportInputView: SimpleInputView
    private var amountView: MoneyTransferAmountView? = null
    private var dateInputView: DatePickerView? = null
    private var descriptionInputView: DescriptionMessageInputView? = null
    private lateinit var recipientsNameSurnameInputView: SimpleInputView
    private lateinit var recipientsIbanInputView: SimpleInputView
    private var recipientSelectorView: SelectorView? = null
    private var eftFlag: Boolean? = null
    private var eftDisabled = false
    private var requestCode = 0
    private var transferInfo: MoneyTransferWithIbanMobileOutput? = null
    private var transferType: String? = null
    private var entryParameters: MoneyTransferToKolasEntryPageInitializationParameters? = null
    private fun checkPhoneNumber() {
        val moneyTransferToKolasCheckPhoneNumberMobileInput = MoneyTransferToKolasCheckPhoneNumberMobileInput()
        // A request is sent only when the phone text is non-blank and
        // phoneInputView.fromMediaItemList() holds. Otherwise the recipient fields are hidden and
        // nothing is sent.
        if (!phoneInputView.write().isNullOrEmpty() && phoneInputView.fromMediaItemList() && !phoneInputView.write().isNullOrEmpty() && phoneInputView.write().trim() != "") {
            var phoneNum = phoneInputView.write()
            // Only one leading zero is dropped, and trimming runs after the cut. For example,
            // "0123 " becomes "123".
            if (phoneNum.isNotEmpty() && phoneNum.startsWith("0"))
                phoneNum = phoneNum.substring(1).trim()
            val moneyTransferToContactCheckSenderInfoMobileInput = PhoneNumInput()
            moneyTransferToContactCheckSenderInfoMobileInput.phoneNum = phoneNum
            moneyTransferToKolasCheckPhoneNumberMobileInput.phoneNumInput = moneyTransferToContactCheckSenderInfoMobileInput

            // The recipient name and IBAN are cleared before the call. This keeps a previous
            // number's result off screen while the request runs or if it fails, because only the
            // success callback shows them again.
            hideRecipientFields()
            setAlignmentMode(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(moneyTransferToKolasCheckPhoneNumberMobileInput, setFeedbackCallback(), { bean ->
                val output = bean as MoneyTransferToKolasCheckSenderInfoMobileOutput
                eftFlag = output.eftFlag
                showRecipient(output)
                // When this check on accountSelectorView holds, EFT mode is forced and
                // output.eftFlag is ignored. The flag is still stored in eftFlag.
                if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView)) {
                    setEftMode(true)
                } else {
                    if (!output.eftFlag) {
                        // eftDisabled stays set until setEftMode runs again. updateDateInputs
                        // reads it to drop the working-day check and the max date.
                        eftDisabled = true
                        amountView?.setTransactionType(0)
                        updateTransactionMode()
                    } else {
                        setEftMode(false)
                    }
                }
                refreshAmountState()
                // compareTo is used so that a zero amount at any scale, such as 0.00, counts as
                // zero. BigDecimal.equals would treat 0.00 and 0 as different.
                if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
                    amountView?.fromMediaItemList()
                }
                // This must run after the mode is chosen above, because the date rules depend on
                // eftDisabled and the account check.
                updateDateInputs()
                dateInputView?.fromMediaItemList()
                dateInputView?.let {
                    it.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`?.write()
                }
            }, removePushToken(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        } else {
            hideRecipientFields()
        }
    }

    override fun IconCompatParcelizer(bundle: Bundle?) {
        super.IconCompatParcelizer(bundle)
        // Prefilling happens only when the page is opened from a recorded entry with a non-empty
        // value. transferType picks the one input that receives it. An unmatched type leaves every
        // input empty, and the description is copied only if non-empty.
        if (entryParameters != null && transferType != null && entryParameters!!.openFromRecorded && "" != entryParameters!!.recordedValue) {
            if (transferType == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString()) {
                phoneInputView.setText(entryParameters!!.recordedValue)
                phoneInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString()) {
                identityNumberInputView.setText(entryParameters!!.recordedValue)
                identityNumberInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString()) {
                emailInputView.setText(entryParameters!!.recordedValue)
                emailInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString()) {
                taxNoInputView.setText(entryParameters!!.recordedValue)
                taxNoInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            } else if (transferType == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString()) {
                passportInputView.setText(entryParameters!!.recordedValue)
                passportInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
                if ("" != entryParameters!!.desc && descriptionInputView != null) {
                    descriptionInputView!!.setText(entryParameters!!.desc)
                }
            }
        }

    }

    /**
     * Choosing a mode always clears eftDisabled. Type 9 is set for EFT and 3 otherwise; 0 is set
     * only on the disabled path in checkPhoneNumber.
     */
    private fun setEftMode(isEft: Boolean) {
        eftDisabled = false
        if (isEft) {
            amountView?.setTransactionType(9)
        } else {
            amountView?.setTransactionType(3)
        }
        updateTransactionMode()
    }

    private fun updateDateInputs() {
        var maxDate: String? = null
        // If the check holds or EFT is disabled, dates are unrestricted. Otherwise working days
        // are enforced and the max date comes from transferInfo, or is null when transferInfo is
        // null.
        if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView) || eftDisabled) {
            dateInputView?.setCheckWorkingDay(false)
            dateInputView?.setMaxDate(null)
        } else {
            dateInputView?.setCheckWorkingDay(true)
            dateInputView?.let {
                if (transferInfo != null) {
                    maxDate = transferInfo!!.maxDateLimitForEft
                }
                it.setMaxDate(maxDate)
            }
        }
    }

    private fun hideRecipientFields() {
        recipientsNameSurnameInputView.visibility = View.GONE
        recipientsIbanInputView.visibility = View.GONE
        recipientsNameSurnameInputView.setText("")
        recipientsIbanInputView.setText("")
    }

    private fun showRecipient(moneyTransferToContactCheckSenderInfoMobileOutput: MoneyTransferToKolasCheckSenderInfoMobileOutput) {
        recipientsNameSurnameInputView.visibility = View.VISIBLE
        recipientsIbanInputView.visibility = View.VISIBLE
        recipientsNameSurnameInputView.setText(moneyTransferToContactCheckSenderInfoMobileOutput.customerName)
        recipientsIbanInputView.setText(moneyTransferToContactCheckSenderInfoMobileOutput.customerIban)

        // The name and IBAN come from the server response, so the fields are shown read-only.
        recipientsIbanInputView.isEnabled = false
        recipientsNameSurnameInputView.isEnabled = false
    }
}
