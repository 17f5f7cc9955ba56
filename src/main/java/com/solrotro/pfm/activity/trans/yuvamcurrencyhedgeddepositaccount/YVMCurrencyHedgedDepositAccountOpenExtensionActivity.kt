/*
 * Builds a form for extending a currency-hedged deposit, fills it from a stored output bean, shows
 * or hides its inputs by the chosen extension type, and sends the entered values to a confirm
 * page. createContentView reads output, so it can only preselect options, amount, currency and
 * accounts if applySavedData stored a bean before it runs. Picking an extension type goes through
 * onCheckedChanged, which turns the radio tag into a list index and calls updateForExtensionType
 * to set the visibility of the inputs. onSubmit then reads only the inputs that are visible, so
 * visibility decides what is sent.
 */
package com.solrotro.pfm.activity.trans.yuvamcurrencyhedgeddepositaccount

import android.view.View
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
import app.core.AccountDetailNavigator
import app.core.ComboItemMapper
import app.core.IntValued
import common.YvmExtensionBinding
import java.lang.ref.WeakReference

class YVMCurrencyHedgedDepositAccountOpenExtensionActivity : BaseTransactionActivity(), RadioGroup.OnCheckedChangeListener {

    private lateinit var binding: YvmExtensionBinding
    private lateinit var extensionTypeRadio: RadioButtonView
    private lateinit var amountView: AmountView
    private lateinit var frequencyRadio: RadioButtonView
    private lateinit var mainAccountSelector: AccountSelectorView
    private lateinit var secondaryAccountCheckbox: CheckBoxErrorView
    private lateinit var secondaryAccountSelector: AccountSelectorView
    private lateinit var infoText: GBTextView
    private lateinit var parentInfo: LinearLayout

    /**
     * Stays null until applySavedData gets a bean of the matching type; all reads use safe calls,
     * so a null output leaves the lists unset and lets the info time fall back.
     */
    private var output: CurrencyHedgedDepositAccountExtensionMobileOutput? = null

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_YVM_CURRENCY_HEDGED_DEPOSIT_OPEN

    override fun applySavedData(customerBean: BaseOutputBean?, transactionBean: BaseOutputBean?) {
        // Beans of any other type are ignored, so an output stored earlier is kept.
        if (customerBean is CurrencyHedgedDepositAccountExtensionMobileOutput) {
            output = customerBean
        }
    }

    override fun createContentView(): View {
        // Layout inflate
        binding = YvmExtensionBinding.inflate(layoutInflater)
        extensionTypeRadio = binding.eTimeDepositAccountExtensionTypes
        amountView = binding.eTimeDepositAccountExtensionAmount
        frequencyRadio = binding.eTimeDepositAccountExtensionFrequencyRadio
        mainAccountSelector = binding.eTimeDepositAccountExtensionAccountMain
        secondaryAccountCheckbox = binding.eTimeDepositAccountExtensionCheckbox
        secondaryAccountSelector = binding.eTimeDepositAccountExtensionAccountSecondary
        infoText = binding.pageInfoText
        parentInfo = binding.parentInfoText

        // Varsayılan görünürlükler
        amountView.visibility = View.GONE
        frequencyRadio.visibility = View.GONE
        mainAccountSelector.visibility = View.GONE
        secondaryAccountCheckbox.visibility = View.GONE
        secondaryAccountSelector.visibility = View.GONE

        // Texts
        mainAccountSelector.dialogTitle = getString(R.string.choose_account)
        secondaryAccountSelector.dialogTitle = getString(R.string.choose_account)

        // Extension type radio
        extensionTypeRadio.required = true
        // The non-null assertion throws if the radio's layout has no radioLabelTextView.
        extensionTypeRadio.findViewById<TextView>(R.id.radioLabelTextView)!!.visibility = View.GONE
        extensionTypeRadio.setDataObject(ComboItemMapper.toComboItems(output?.extensionList))
        // Stays -1 when no item is flagged, which skips the preselection below; if several are
        // flagged the loop keeps overwriting, so the last wins, e.g. flags false, true, true give
        // 2.
        var selectedIndex = -1
        output?.extensionList?.let { list ->
            for (i in list.indices) {
                if (list[i].isSelected) selectedIndex = i
            }
        }
        extensionTypeRadio.setOnCheckChangedListener(this)
        if (selectedIndex != -1) {
            // Every option takes two children of the radio group
            if (extensionTypeRadio.radioGroup.childCount > selectedIndex * 2) {
                // Option 1, for example, maps to child 2; the child-count guard skips the check
                // when the group has fewer children than expected.
                extensionTypeRadio.radioGroup.check(extensionTypeRadio.radioGroup.getChildAt(selectedIndex * 2).id)
            }
            // Applies the layout for the preselected type directly, so it is set even when the
            // guard above skipped the check call.
            output?.extensionList?.get(selectedIndex)?.displayValue?.trim { it <= ' ' }?.let { updateForExtensionType(it) }
        }

        // Frequency radio
        frequencyRadio.setDataObject(ComboItemMapper.toComboItems(output?.freqTypesList))
        // Starts at 0, unlike the extension type, so the first frequency is checked when none is
        // flagged.
        var frequencySelectedIndex = 0
        output?.freqTypesList?.let { list ->
            for (i in list.indices) {
                if (list[i].isSelected) frequencySelectedIndex = i
            }
        }
        // With an empty or missing list the child count is 0, so nothing is checked.
        if (frequencyRadio.radioGroup.childCount > frequencySelectedIndex * 2) {
            frequencyRadio.radioGroup.check(frequencyRadio.radioGroup.getChildAt(frequencySelectedIndex * 2).id)
        }

        // Amount view
        output?.selectedAmount?.let { amountView.setAmount(it) }
        // Called even when output or its currency is null.
        amountView.setCurrency(output?.currency)

        // Checkbox ve secondary account
        secondaryAccountCheckbox.checkBox.setOnCheckedChangeListener { _, isChecked ->
            setSecondaryAccountVisible(isChecked)
        }
        // This runs after the extension type is applied, so the restored checkSelected overrides
        // the reset to unchecked that type "X" does. The listener is already attached, so a true
        // value also shows the secondary selector. It is only restored while the checkbox is shown.
        output?.let {
            if (secondaryAccountCheckbox.visibility == View.VISIBLE) secondaryAccountCheckbox.setChecked(it.checkSelected)
        }

        // Account selectors
        mainAccountSelector.setAccountCardContainer(output?.accountCardContainer, null)
        secondaryAccountSelector.setAccountCardContainer(output?.secondaryAccountCardContainer, null)

        return binding.root
    }

    /**
     * Forwards the event to AppConnectInternal before handling it here.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId)
        // Radio tags have the form "radio<index>"
        val index = (group?.findViewById<View?>(checkedId)?.let { AppConnectInternal.getTag(it) } as String)
            .replace("radio", "").toInt()
        // Trims with the same rule as the preselection path, so spaces and control characters
        // around the code do not stop a match.
        val selectedValue = output?.extensionList?.get(index)?.displayValue?.trim { it <= ' ' }
        selectedValue?.let { updateForExtensionType(it) }
    }

    private fun updateForExtensionType(type: String) {
        // A, X and H all show the main account selector and hide the amount and frequency inputs;
        // only X also shows the checkbox. Any other value hides every input and leaves the info
        // text as it was.
        when (type) {
            "A" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.GONE
                secondaryAccountSelector.visibility = View.GONE
                setInfoText(resources.getString(R.string.yuvam_extension_info_second))
            }
            "X" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.VISIBLE
                secondaryAccountSelector.visibility = View.GONE
                // Unchecking here means the secondary selector starts hidden for X, matching the
                // GONE set just above.
                secondaryAccountCheckbox.setChecked(false)
                // Unlike A and H, this text does not go through setInfoText, so no "%@"
                // replacement is made.
                infoText.text = resources.getString(R.string.yuvam_extension_info_third)
            }
            "H" -> {
                amountView.visibility = View.GONE
                frequencyRadio.visibility = View.GONE
                mainAccountSelector.visibility = View.VISIBLE
                secondaryAccountCheckbox.visibility = View.GONE
                secondaryAccountSelector.visibility = View.GONE
                setInfoText(resources.getString(R.string.yuvam_extension_info_first))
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

    private fun setInfoText(template: String) {
        // Every "%@" in the template takes tcmbTime, or "11:00" when it is null, e.g. "until %@"
        // becomes "until 11:00".
        val time = output?.tcmbTime ?: "11:00"
        infoText.text = template.replace("%@", time)
    }

    override fun onSubmit() {
        val inputBean = ETimeDepositAccountOpenConfirmMobileInput()
        val selectedIndex = extensionTypeRadio.selectedIndex
        // Sends an empty tag when no extension type is selected.
        inputBean.extensionTag = if (selectedIndex >= 0) extensionTypeRadio.items[selectedIndex].displayValue else ""
        // A hidden selector sends null; a visible one throws in the cast if its dataObject is not
        // a TransAccountMobileOutput.
        inputBean.mainAccountItemValue =
            if (mainAccountSelector.visibility == View.VISIBLE)
                (mainAccountSelector.dataObject as TransAccountMobileOutput).itemValue else null
        inputBean.secondaryAccountItemValue =
            if (secondaryAccountSelector.visibility == View.VISIBLE)
                (secondaryAccountSelector.dataObject as TransAccountMobileOutput).itemValue else null
        // Three cases: null when hidden, "" when visible with nothing selected, otherwise the
        // selected display value.
        inputBean.frequencyItemValue =
            if (frequencyRadio.visibility == View.VISIBLE)
                (if (frequencyRadio.selectedIndex >= 0) frequencyRadio.items[frequencyRadio.selectedIndex].displayValue else "") else null
        inputBean.amount = if (amountView.visibility == View.VISIBLE) amountView.amount else null
        // The activity is passed inside a WeakReference, so the navigator does not hold it
        // strongly.
        AccountDetailNavigator(WeakReference(this))
            .launchConfirmPage(
                "cs//investments/yvmcurrencyhedgeddepositaccount/open/confirm",
                null,
                inputBean,
                null,
                null,
                null,
                true
            )
    }

    /**
     * Called from the checkbox listener; because onSubmit checks this selector's visibility,
     * toggling it also decides whether the secondary account is sent.
     */
    fun setSecondaryAccountVisible(isVisible: Boolean) {
        secondaryAccountSelector.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
