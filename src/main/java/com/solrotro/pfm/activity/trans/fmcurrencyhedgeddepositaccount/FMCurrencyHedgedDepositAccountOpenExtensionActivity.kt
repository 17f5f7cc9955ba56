/*
 * Builds the screen where the user picks an extension option for a currency-hedged deposit, then
 * collects the chosen accounts and opens the confirm page. applySavedData must run before
 * createContentView, because it stores the server output in extensionOutput. createContentView
 * then reads that field to fill the radio groups, amount, checkbox and account selectors. Choosing
 * an option, either preselected at build time or tapped later through onCheckedChanged, goes
 * through showExtensionFields, which decides which optional views are visible. onSubmit copies
 * values only from visible views into the confirm input, so visibility is the state that links
 * selection and submission.
 */
package com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount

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
import o.SecondaryAccountCheckboxListener

class FMCurrencyHedgedDepositAccountOpenExtensionActivity : BaseTransactionActivity(), RadioGroup.OnCheckedChangeListener {
    /**
     * Stays null unless applySavedData receives a matching bean, so every read below uses safe
     * calls.
     */
    private var extensionOutput: CurrencyHedgedDepositAccountExtensionMobileOutput? = null
    private lateinit var extensionTypeRadio: RadioButtonView
    private lateinit var amountView: AmountView
    private lateinit var frequencyRadio: RadioButtonView
    private lateinit var mainAccountSelector: AccountSelectorView
    private lateinit var secondaryAccountCheckbox: CheckBoxErrorView
    private lateinit var secondaryAccountSelector: AccountSelectorView
    private lateinit var infoText: GBTextView
    private lateinit var parentInfoLayout: LinearLayout

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_FM_CURRENCY_HEDGED_DEPOSIT_OPEN

    /**
     * Any other bean type is ignored and the second bean is never read, leaving extensionOutput
     * unchanged.
     */
    override fun applySavedData(baseOutputBean: BaseOutputBean?, baseOutputBean2: BaseOutputBean?) {
        if (baseOutputBean is CurrencyHedgedDepositAccountExtensionMobileOutput) {
            extensionOutput = baseOutputBean
        }
    }

    override fun createContentView(): View {
        val viewGroup = LayoutInflater.from(this).inflate(R.layout.activity_content_currency_hedged_deposit_account_extension, null) as ViewGroup

        extensionTypeRadio = viewGroup.findViewById<View>(R.id.e_time_deposit_account_extension_types) as RadioButtonView
        amountView = viewGroup.findViewById<View>(R.id.e_time_deposit_account_extension_amount) as AmountView
        frequencyRadio = viewGroup.findViewById<View>(R.id.e_time_deposit_account_extension_frequency_radio) as RadioButtonView
        mainAccountSelector = viewGroup.findViewById<View>(R.id.e_time_deposit_account_extension_account_main) as AccountSelectorView
        secondaryAccountCheckbox = viewGroup.findViewById<View>(R.id.e_time_deposit_account_extension_checkbox) as CheckBoxErrorView
        secondaryAccountSelector = viewGroup.findViewById<View>(R.id.e_time_deposit_account_extension_account_secondary) as AccountSelectorView
        infoText = viewGroup.findViewById<View>(R.id.page_info_text) as GBTextView
        parentInfoLayout = viewGroup.findViewById<View>(R.id.parent_info_text) as LinearLayout

        // Every optional field starts hidden, and only showExtensionFields can reveal the main
        // selector or the checkbox.
        amountView.visibility = View.GONE
        frequencyRadio.visibility = View.GONE
        mainAccountSelector.visibility = View.GONE
        secondaryAccountCheckbox.visibility = View.GONE
        secondaryAccountSelector.visibility = View.GONE

        mainAccountSelector.dialogTitle = getString(R.string.choose_account)
        secondaryAccountSelector.dialogTitle = getString(R.string.choose_account)

        extensionTypeRadio.required = true

        // Hides the radio's own label, so the extension options show without a heading.
        extensionTypeRadio.findViewById<TextView>(R.id.radioLabelTextView)!!.visibility = View.GONE
        extensionTypeRadio.setDataObject(ComboItemMapper.toComboItems(extensionOutput?.extensionList))

        // Stays -1 when no item is flagged, which skips the preselection below, and if several
        // items are flagged the last one wins.
        var selectedItemIndex = -1
        extensionOutput?.extensionList?.forEachIndexed { index, bankingOperationCardOutput ->
            if (bankingOperationCardOutput.isSelected)  {
                selectedItemIndex = index
            }
        }

        extensionTypeRadio.setOnCheckChangedListener(this)

        if (selectedItemIndex != -1) {
            val radioGroup = extensionTypeRadio.radioGroup
            // Each item takes two children in the radio group, so buttons sit at even positions;
            // item 2 maps to child 4. The childCount check skips the check when the group is
            // shorter than that.
            val selectedItemRadioIndex = (selectedItemIndex * 2)
            if (radioGroup.childCount > selectedItemRadioIndex) {
                val id = radioGroup.getChildAt(selectedItemRadioIndex).id
                radioGroup.check(id)
            }
            // Calls showExtensionFields directly so the fields for the preselected option appear
            // at once, and trimming drops spaces and control characters around the code.
            extensionOutput?.extensionList?.get(selectedItemIndex)?.displayValue?.let { value -> showExtensionFields(value.trim { it <= ' ' }) }
        }

        frequencyRadio.setDataObject(ComboItemMapper.toComboItems(extensionOutput?.freqTypesList))

        // Unlike the extension type, frequency falls back to the first item when nothing is
        // flagged, and again the last flagged item wins.
        var selectedExtensionTypeItemIndex = 0
        extensionOutput?.freqTypesList?.forEachIndexed { index, bankingOperationCardOutput ->
            if (bankingOperationCardOutput.isSelected)  {
                selectedExtensionTypeItemIndex = index
            }
        }

        val radioGroup = frequencyRadio.radioGroup
        val selectedItemRadioIndex = (selectedExtensionTypeItemIndex * 2)
        // With an empty frequency list, childCount is 0, so nothing is checked.
        if (radioGroup.childCount > selectedItemRadioIndex) {
            val id = radioGroup.getChildAt(selectedItemRadioIndex).id
            radioGroup.check(id)
        }

        // The amount is only set when the output carries one, while the currency is passed even
        // when null.
        extensionOutput?.selectedAmount?.let { amountView.setAmount(it) }
        amountView.setCurrency(extensionOutput?.currency)
        secondaryAccountCheckbox.checkBox.setOnCheckedChangeListener(SecondaryAccountCheckboxListener(this))

        extensionOutput?.let {
            // This initial state can be overwritten, since choosing "X" clears the checkbox.
            secondaryAccountCheckbox.setChecked(it.checkSelected)
        }

        mainAccountSelector.setAccountCardContainer(extensionOutput?.accountCardContainer, null)
        secondaryAccountSelector.setAccountCardContainer(extensionOutput?.secondaryAccountCardContainer, null)

        return viewGroup
    }

    /**
     * Maps the checked button back to its list item through its tag and updates the visible
     * fields.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i)
        val view = radioGroup?.findViewById<View>(i)
        val tag = view?.let { AppConnectInternal.getTag(it) }
        // Radio button tags have the form "radio<index>"
        val index = (tag as String).replace("radio", "").toInt()
        // A tag of "radio1" gives index 1, the second extension option, which must exist in
        // extensionList.
        val extensionOption = extensionOutput?.extensionList?.get(index)
        // If the option or its display value is null, returns early and leaves the fields as they
        // were.
        showExtensionFields(extensionOption?.displayValue?.trim { it <= ' ' } ?: return)
    }

    private fun showExtensionFields(extensionSelection: String) {
        // Only "H", "X" and "A" show the main account selector. Any other code hides every
        // optional field, so onSubmit then sends only the tag.
        when (extensionSelection) {
            "H" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.GONE
                secondaryAccountSelector.visibility = View.GONE
                setInfoText(resources.getString(R.string.currency_hedged_extension_info_first_android))
            }

            "X" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.VISIBLE
                secondaryAccountSelector.visibility = View.GONE
                // Clears the checkbox each time "X" is chosen, so the secondary selection starts
                // unchecked.
                secondaryAccountCheckbox.setChecked(false)
                // Unlike "H" and "A", sets the text as is, without formatting in the time.
                infoText.setText(resources.getString(R.string.currency_hedged_extension_info_third))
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
                // infoText is not changed here, so it keeps the text of the previous selection.
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.GONE
                secondaryAccountCheckbox.visibility = View.GONE
                secondaryAccountSelector.visibility = View.GONE
            }
        }
    }

    /**
     * Formats the template with tcmbTime, or "11:00" when it is null, so a template holding one
     * placeholder shows the cutoff time, e.g. "11:00".
     */
    private fun setInfoText(displayValue: String) {
        val string = extensionOutput?.tcmbTime?.let {
            String.format(displayValue, it)
        } ?: String.format(displayValue, "11:00")
        infoText.setText(string)
    }

    /**
     * Builds the confirm input from visible views only, so a hidden view always sends null.
     */
    override fun onSubmit() {
        val extensionInput = ETimeDepositAccountOpenConfirmMobileInput()
        val selectedExtensionType = extensionTypeRadio.selectedIndex
        // Sends an empty tag when no extension type is selected, using the display value of the
        // chosen item otherwise.
        extensionInput.extensionTag = if (selectedExtensionType >= 0) extensionTypeRadio.items[selectedExtensionType].displayValue else ""

        // The main account is sent only while its selector is shown, which happens for "H", "X"
        // and "A".
        if (mainAccountSelector.visibility == View.VISIBLE) {
            val selectedAccount = mainAccountSelector.dataObject as TransAccountMobileOutput
            extensionInput.mainAccountItemValue = selectedAccount.itemValue
        } else {
            extensionInput.mainAccountItemValue = null
        }
        // The secondary account is sent only while its selector is visible, which is set through
        // the companion method.
        if (secondaryAccountSelector.visibility == View.VISIBLE) {
            val secondSelectedAccount = secondaryAccountSelector.dataObject as TransAccountMobileOutput
            extensionInput.secondaryAccountItemValue = secondSelectedAccount.itemValue
        } else {
            extensionInput.secondaryAccountItemValue = null
        }
        // A visible frequency radio with nothing selected sends an empty string, which differs
        // from the null sent when it is hidden.
        extensionInput.frequencyItemValue = if (frequencyRadio.visibility == View.VISIBLE) {
            val freqIndex = frequencyRadio.selectedIndex
            if (freqIndex >= 0) frequencyRadio.items[freqIndex].displayValue else ""
        } else {
            null
        }
        extensionInput.amount = if (amountView.visibility == View.VISIBLE) amountView.amount else null
        // Holds the activity through a weak reference, so the navigator does not keep it alive.
        AccountDetailNavigator(WeakReference(this@FMCurrencyHedgedDepositAccountOpenExtensionActivity))
                .launchConfirmPage("cs//investments/fmcurrencyhedgeddepositaccount/open/confirm", null, extensionInput, null, null, null, true)
    }

    companion object {
        @JvmStatic
        fun setSecondaryAccountSelectorVisible(activity: FMCurrencyHedgedDepositAccountOpenExtensionActivity, z: Boolean) {
            activity.secondaryAccountSelector.visibility = if (z) View.VISIBLE else View.GONE
        }
    }
}
