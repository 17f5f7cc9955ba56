/*
 * Runs the screen for choosing how a currency-hedged deposit account is extended, then sends the
 * choice to a confirmation page. applySavedData stores the server output in gMobileOutput, and
 * createContentView reads that output to fill the type and frequency radios, the amount and the
 * two account selectors. Fields are shown only if an output was stored first. Choosing a type,
 * either while the view is built or later through onCheckedChanged, runs
 * updateFieldsForExtensionType, which decides which fields are visible. onSubmit then reads only
 * the visible fields into the confirm input, so visibility also decides what is sent.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.CheckBoxErrorView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.extension.CurrencyHedgedDepositAccountExtensionMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.ComboItemMapper
import app.core.IntValued
import o.CheckedChangeHandler

class CurrencyHedgedDepositAccountOpenExtensionActivity : BaseTransactionActivity(), RadioGroup.OnCheckedChangeListener {
    //<editor-fold desc="Field Declarations">
    private lateinit var extensionTypeRadio: RadioButtonView
    private lateinit var amountView: AmountView
    private lateinit var frequencyRadio: RadioButtonView
    private lateinit var mainAccountSelector: AccountSelectorView
    private lateinit var secondaryAccountCheckbox: CheckBoxErrorView
    private lateinit var secondaryAccountSelector: AccountSelectorView
    private lateinit var infoText: GBTextView
    private lateinit var parentBtnText: LinearLayout
    /**
     * Stays null until applySavedData receives an output of this type. Every read uses safe calls,
     * so with no output the preselection and info-time steps fall back to their defaults.
     */
    private var gMobileOutput: CurrencyHedgedDepositAccountExtensionMobileOutput? = null
    //</editor-fold>

    public override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_DEPOSIT_OPEN
    }

    /**
     * Setting the output after you get it
     *
     * @param output               output
     * @param currencyFinderOutput currencyFinderOutput
     */
    public override fun applySavedData(output: BaseOutputBean?, currencyFinderOutput: BaseOutputBean?) {
        // Any other output type is ignored, and the value stored earlier is kept.
        if (output is CurrencyHedgedDepositAccountExtensionMobileOutput) {
            gMobileOutput = output
        }
    }

    /**
     * Creating a view after fetching objects
     *
     * @return return to view
     */
    public override fun createContentView(): View {
        val layoutActivity = LayoutInflater.from(this).inflate(R.layout.activity_content_currency_hedged_deposit_account_extension, null) as ViewGroup
        extensionTypeRadio = layoutActivity.findViewById<RadioButtonView>(R.id.e_time_deposit_account_extension_types)!!
        amountView = layoutActivity.findViewById<AmountView>(R.id.e_time_deposit_account_extension_amount)!!
        frequencyRadio = layoutActivity.findViewById<RadioButtonView>(R.id.e_time_deposit_account_extension_frequency_radio)!!
        mainAccountSelector = layoutActivity.findViewById<AccountSelectorView>(R.id.e_time_deposit_account_extension_account_main)!!
        secondaryAccountCheckbox = layoutActivity.findViewById<CheckBoxErrorView>(R.id.e_time_deposit_account_extension_checkbox)!!
        secondaryAccountSelector = layoutActivity.findViewById<AccountSelectorView>(R.id.e_time_deposit_account_extension_account_secondary)!!
        infoText = layoutActivity.findViewById<GBTextView>(R.id.page_info_text)!!
        parentBtnText = layoutActivity.findViewById<LinearLayout>(R.id.parent_info_text)!!

        // Every optional field starts hidden. Only updateFieldsForExtensionType reveals any of
        // them, and onSubmit sends null for each hidden one.
        amountView.visibility = View.GONE
        frequencyRadio.visibility = View.GONE
        mainAccountSelector.visibility = View.GONE
        secondaryAccountCheckbox.visibility = View.GONE
        secondaryAccountSelector.visibility = View.GONE

        mainAccountSelector.dialogTitle = getString(R.string.choose_account)
        secondaryAccountSelector.dialogTitle = getString(R.string.choose_account)
        extensionTypeRadio.required=true
        // Hides the radio widget's own label text.
        extensionTypeRadio.findViewById<TextView>(R.id.radioLabelTextView)!!.visibility = View.GONE


        extensionTypeRadio.setDataObject(ComboItemMapper.toComboItems(gMobileOutput?.extensionList))
        // -1 means no type is preselected. When several items are flagged, the loop keeps the last
        // one: flags [false, true, true] give 2.
        var selectedTypeIndex = -1

        gMobileOutput?.let { applicationType ->
            applicationType.extensionList?.let { groupTypes ->
                for (index in groupTypes.indices) {
                    if (groupTypes[index].isSelected) {
                        selectedTypeIndex = index
                    }
                }
            }
        }

        extensionTypeRadio.setOnCheckChangedListener(this)
        if (selectedTypeIndex != -1) {
            // Each option is followed by a divider, so option n is child 2n
            if (extensionTypeRadio.radioGroup.childCount > selectedTypeIndex * 2) {
                // For example, selectedTypeIndex 1 checks child 2. The child-count guard skips the
                // check rather than reading past the end of the group.
                extensionTypeRadio.radioGroup.check(extensionTypeRadio.radioGroup.getChildAt(selectedTypeIndex * 2).id)
            }

            // trim drops leading and trailing characters at or below a space, so a value such as "
            // X " still matches the "X" branch.
            gMobileOutput?.extensionList?.get(selectedTypeIndex)?.displayValue?.trim { it <= ' ' }?.let { updateFieldsForExtensionType(it) }
        }

        frequencyRadio.setDataObject(ComboItemMapper.toComboItems(gMobileOutput?.freqTypesList))
        // Unlike the type radio, the frequency defaults to the first option when no item is
        // flagged. It is checked even though the radio is still hidden.
        var defaultFrequenceSelected = 0
        gMobileOutput?.freqTypesList?.let { list ->
            for (index in list.indices) {
                if (list[index].isSelected) defaultFrequenceSelected = index
            }
        }
        if (frequencyRadio.radioGroup.childCount > defaultFrequenceSelected * 2) {
            frequencyRadio.radioGroup.check(frequencyRadio.radioGroup.getChildAt(defaultFrequenceSelected * 2).id)
        }

        if (gMobileOutput?.selectedAmount != null) {
            // The amount is set only when the output carries one, so the view keeps its own
            // initial amount otherwise.
            amountView.setAmount(gMobileOutput?.selectedAmount)
        }

        amountView.setCurrency(gMobileOutput?.currency)
        // Listens for changes to the secondary account checkbox.
        secondaryAccountCheckbox.checkBox.setOnCheckedChangeListener(CheckedChangeHandler(this))

        gMobileOutput?.let {
            // This setChecked runs after the handler is attached, so it goes through the same
            // checkbox listener as a user tap.
            secondaryAccountCheckbox.setChecked(it.checkSelected)
        }

        mainAccountSelector.setAccountCardContainer(gMobileOutput?.accountCardContainer, null)
        secondaryAccountSelector.setAccountCardContainer(gMobileOutput?.secondaryAccountCardContainer, null)
        return layoutActivity
    }

    companion object {
        @JvmStatic
        fun setSecondaryAccountVisible(mActivity: CurrencyHedgedDepositAccountOpenExtensionActivity, isSelected: Boolean) {
            if (isSelected) {
                mActivity.secondaryAccountSelector.visibility = View.VISIBLE
            } else {
                mActivity.secondaryAccountSelector.visibility = View.GONE
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId)
        val tag = group?.findViewById<View>(checkedId)?.let { AppConnectInternal.getTag(it) }
        // The checked button's tag must have the form "radioN". "radio2" gives position 2, which
        // is then used as an index into extensionList. A null tag fails the String cast, and a
        // non-numeric remainder makes toInt throw.
        val selectedPos = (tag as String).replace("radio", "").toInt()

        gMobileOutput?.extensionList?.get(selectedPos)?.displayValue?.trim { it <= ' ' }?.let { updateFieldsForExtensionType(it) }
    }

    /**
     * Shows the fields that belong to the selected extension type. A, H and X show the main account selector,
     * X also shows the secondary account checkbox; any other value hides all fields.
     *
     * @param value extension type code
     */
    @SuppressLint("StringFormatInvalid")
    private fun updateFieldsForExtensionType(value: String) {
        // Amount and frequency are hidden in every branch. The branches differ only in which
        // account controls they show and which info text they set.
        when (value) {
            "X" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.VISIBLE
                secondaryAccountSelector.visibility = View.GONE
                // Unchecking resets the secondary account choice each time "X" is selected, so its
                // selector starts hidden until the user checks the box again.
                secondaryAccountCheckbox.setChecked(false)

                // The "X" text is used as it is, with no time filled in, unlike the "H" and "A"
                // texts that go through setInfoText.
                infoText.text = resources.getString(R.string.currency_hedged_extension_info_third)
            }
            "H" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.GONE
                secondaryAccountSelector.visibility = View.GONE

                setInfoText(resources.getString(R.string.currency_hedged_extension_info_first_android))
            }
            "A" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.GONE
                secondaryAccountSelector.visibility = View.GONE

                setInfoText(resources.getString(R.string.currency_hedged_extension_info_second_android))
            }
            else -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.GONE
                secondaryAccountCheckbox.visibility = View.GONE
                secondaryAccountSelector.visibility = View.GONE
            }
        }
    }

    private fun setInfoText(message: String) {
        // Fills the message's format placeholder with tcmbTime when the output has one, and with
        // "11:00" otherwise.
        infoText.text = if (gMobileOutput?.tcmbTime == null)
            String.format(message, "11:00")
        else
            String.format(message, gMobileOutput!!.tcmbTime!!)
    }

    public override fun onSubmit() {
        val eTimeDepositAccountOpenConfirmMobileInput = ETimeDepositAccountOpenConfirmMobileInput()
        // With no type chosen, selectedIndex is negative and an empty tag is sent instead.
        eTimeDepositAccountOpenConfirmMobileInput.extensionTag = if (extensionTypeRadio.selectedIndex >= 0) extensionTypeRadio.items[extensionTypeRadio.selectedIndex].displayValue else ""
        // Hidden selectors send null. A visible selector whose dataObject is null or not a
        // TransAccountMobileOutput makes this cast throw.
        eTimeDepositAccountOpenConfirmMobileInput.mainAccountItemValue = if (mainAccountSelector.visibility == View.VISIBLE) {
            (mainAccountSelector.dataObject as TransAccountMobileOutput).itemValue
        } else null
        eTimeDepositAccountOpenConfirmMobileInput.secondaryAccountItemValue = if (secondaryAccountSelector.visibility == View.VISIBLE) {
            (secondaryAccountSelector.dataObject as TransAccountMobileOutput).itemValue
        } else null
        // The frequency has three states: null when hidden, "" when visible with nothing selected,
        // and otherwise the selected item's displayValue.
        eTimeDepositAccountOpenConfirmMobileInput.frequencyItemValue = if (frequencyRadio.visibility == View.VISIBLE) {
            if (frequencyRadio.selectedIndex >= 0) frequencyRadio.items[frequencyRadio.selectedIndex]
                .displayValue else ""
        } else null
        eTimeDepositAccountOpenConfirmMobileInput.amount = if (amountView.visibility == View.VISIBLE) {
            amountView.amount
        } else null
        // The navigator holds only a weak reference to this activity and opens the confirmation
        // route with the assembled input.
        AccountDetailNavigator(WeakReference<Activity?>(this))
                .launchConfirmPage("cs//investments/currencyhedgeddepositaccount/open/confirm", null, eTimeDepositAccountOpenConfirmMobileInput, null, null, null, true)
    }
}
