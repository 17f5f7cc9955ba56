package com.solrotro.cepsubesi.activity.moneytransfer

import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters
import com.solrotro.android.utils.GBLogger
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.android.widget.SelectorView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithIbanMobileOutput
import o.EventAttributeKeyRule
import o.checkContext
import o.onFragmentStarted
import o.saveLong
import o.saveRawReferrerArray
import o.setAlignmentMode
import o.setFocusedView
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(), onFragmentStarted,
    MoneyTransferAmountView.write, MoneyTransferAmountView.RemoteActionCompatParcelizer {
    private fun getData() {
        // The plain rent type list is used only when the account check fails and isPercentRating
        // is set. Every other case uses the EFT list. The !! throws if the chosen list or
        // transferOutput is null.
        val eftRentTypeList: List<RentTypeMobileOutput> =
            if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelector)) {
                transferOutput?.eftRentTypeList!!
            } else {
                if (isPercentRating) {
                    transferOutput?.rentTypeList!!
                } else {
                    transferOutput?.eftRentTypeList!!
                }
            }
        // Mark the rent type passed in the page parameters as selected
        if (pageParameters != null && "" != pageParameters!!.rentType) {
            for (mobileOutput in eftRentTypeList) {
                if (mobileOutput.code.equals(pageParameters!!.rentType)) {
                    mobileOutput.selectedItem = true
                }
            }
        }
        paymentTypeSelector = content.findViewById(R.id.paymentTypeSelectorView)
        // If a selected item's code matches the page's rent type, it is shown and the loop stops.
        // Otherwise the last selected item seen stays on the selector.
        for (currentOutput in eftRentTypeList) {
            if (currentOutput.isSelected) {
                if (currentOutput.code.equals(pageParameters!!.rentType)) {
                    paymentTypeSelector?.setValueText(currentOutput.explanation)
                    paymentTypeSelector?.setDataObject(currentOutput)
                    break
                } else {
                    paymentTypeSelector?.setValueText(currentOutput.explanation)
                    paymentTypeSelector?.setDataObject(currentOutput)
                }
            }
        }
        rentTypePicker =
            setFocusedView(this, eftRentTypeList)
        rentTypePicker!!.RemoteActionCompatParcelizer(saveRawReferrerArray(this))
        rentTypePicker?.IconCompatParcelizer = false
        paymentTypeSelector?.setOnClickListener(saveLong(this))
    }

    /**
     * Returns null when the selector is missing or not visible, or when its data object is not a
     * RentTypeMobileOutput.
     */
    private fun selectedRentTypeValue(): String? {
        return if (paymentTypeSelector != null && paymentTypeSelector!!.visibility == (View.VISIBLE)) {
            val rentTypeMobileOutput: RentTypeMobileOutput? =
                paymentTypeSelector?.A_() as? RentTypeMobileOutput
            rentTypeMobileOutput?.itemValue
        } else {
            null
        }
    }

    /**
     * Only the branch that sets type 3 uses EFT limits, which depend on the picked date. The
     * others use the money transfer limit.
     */
    private fun updateTransactionType() {
        if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelector)) {
            amountView?.setTransactionType(9)
            updateUsableLimit()
        } else {
            if (!isPercentRating) {
                amountView?.setTransactionType(3)
                updateEftLimit()
            } else {
                amountView?.setTransactionType(0)
                updateUsableLimit()
            }
        }
    }

    private fun updateUsableLimit() {
        // Limits are applied only when the amount view reports "TL". Any other currency keeps
        // whatever limit was set before.
        if (amountView?.`MediaBrowserCompat$ItemReceiver`() == "TL") {
            amountView?.setLimitMobileOutput(transferOutput?.mtLimitOutput)
            amountView?.setUsableLimit(transferOutput?.mtLimitOutput?.usableLimit)
        }
    }

    /**
     * Both dates are parsed as dd/MM/yyyy in the stored language's locale, falling back to "tr".
     * The check is strict, so the same day counts as not after. A parse failure is logged and also
     * yields false.
     */
    private val isDatePickedAfterProcessDate: Boolean
        get() {
            val preferencesName = checkContext.read
            // With no stored name, the fixed default preference file is read.
            val preferences: SharedPreferences = if (preferencesName == null) getSharedPreferences(
                "com.solrotro.preferences",
                0
            ) else getSharedPreferences(preferencesName, 0)
            val language = preferences.getString("languagePref", null)
            val locale = Locale(if (TextUtils.isEmpty(language)) "tr" else language)
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
            try {
                val date = dateFormat.parse(transferOutput?.processDate)
                val selectDate = dateFormat.parse(datePicker?.write())
                return selectDate.after(date)
            } catch (e: ParseException) {
                GBLogger.RemoteActionCompatParcelizer("MoneyTransferToKolasEntryActivity", e.message)
            }
            return false
        }

    /**
     * On or before the process date, the view gets the date picker, today's date and the EFT
     * usable limit. A later date only sets the over-time flag and the limit output, and the usable
     * limit is left as before.
     */
    private fun updateEftLimit() {
        if (!isDatePickedAfterProcessDate) {
            amountView?.setEFTOverTime(false)
            amountView?.setLimitMobileOutput(transferOutput?.eftLimitOutput)
            amountView?.setDatePickerView(datePicker)
            amountView?.setToday(transferOutput?.processDate)
            amountView?.setUsableLimit(transferOutput?.eftLimitOutput?.usableLimit)
        } else {
            amountView?.setEFTOverTime(true)
            amountView?.setLimitMobileOutput(transferOutput?.eftLimitOutput)
        }
    }

    override fun read(tag: String) {
        super.read(tag)
        if (actionTag == tag) {
            setAlignmentMode(WeakReference(this))
                .write(
                    "cs//appl/currentAccountopen/entry",
                    null, true
                )
        }
    }

    private var selectedValue: String? = null
    private var paymentTypeSelector: SelectorView? = null
    private var isPercentRating = false
    private var datePicker: DatePickerView? = null
    private var pageParameters: MoneyTransferToKolasEntryPageInitializationParameters? = null
    private var accountSelector: AccountSelectorView? = null
    private var rentTypePicker: setFocusedView? = null
    private val actionTag = ""
    private var transferOutput: MoneyTransferWithIbanMobileOutput? = null
    private var amountView: MoneyTransferAmountView? = null
    private var inputView: SimpleInputView? = null
    private lateinit var content: ViewGroup
}
