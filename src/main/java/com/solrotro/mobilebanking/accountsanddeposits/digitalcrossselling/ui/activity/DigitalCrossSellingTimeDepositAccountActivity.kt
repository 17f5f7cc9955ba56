/*
 * Screen that gathers the settings for opening a time deposit account and sends them to a save
 * service. applySavedData must run first: it stores the server output and the optional stepper
 * input, which createContentView then reads to bind the views, show the fixed opening amount,
 * choose between single and multiple collection-account selection, and build the extension-type
 * and frequency radios. Radio and checkbox listeners switch view visibility, and onSubmit depends
 * on that, because it copies most fields into the save input only while their views are visible.
 * Picking a top collection account calls a select-account service, and onAccountSelected uses its
 * response to reload the extension account selectors. A successful save opens the stepper from
 * output.stepper.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.MultipleAccountAmountData
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.CheckBoxErrorView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.android.widget.StepperView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingStepperInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingTimeDepositAccountsSaveInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingTimeDepositSelectAccountMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositAccountSelectionMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositAccountsMobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.widget.multipleaccountamountselector.MultipleAccountAmountSelectorView

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.AccountInfoProvider
import app.core.BalanceValidator
import app.core.ComboItemMapper
import app.core.HasAmount
import app.core.Validator
import app.core.ValueSupplier
import shared.DigitalCrossSellingNavigationHelper
import shared.DigitalCrossSellingTimeDepositAccountBinding
import shared.DigitalCrossSellingTimeDepositAccountSaveService
import shared.DigitalCrossSellingTimeDepositSelectAccountService

class DigitalCrossSellingTimeDepositAccountActivity : BaseTransactionEntryActivity(), AccountInfoProvider {
    
    /**
     * Set only by applySavedData, and only when the previous page passed a stepper input. It is
     * read once, in createContentView, to place the stepper.
     */
    private var stepperInput: DigitalCrossSellingStepperInput? = null
    
    /**
     * Server output that drives the whole screen. It must be assigned by applySavedData before
     * createContentView, onSubmit or any companion helper reads it.
     */
    lateinit var output: DigitalCrossSellingTimeDepositAccountsMobileOutput
    
    /**
     * Collection mode sent on submit, 0 for one account and 1 for several. It starts at 0 and
     * changes only through the collection-type radio listener.
     */
    private var collectType: Int = 0
    
    lateinit var multipleAccountSelectorView: MultipleAccountAmountSelectorView
    
    lateinit var accountSelectorView: AccountSelectorView
    lateinit var openAccountAmount: AmountView
    lateinit var collectionTypeRadio: RadioButtonView
    lateinit var timeDepositAccountNameDefineCheckbox: CheckBoxErrorView
    lateinit var timeDepositAccountNameInput: SimpleInputView
    
    lateinit var extensionTypeRadio: RadioButtonView
    lateinit var extensionAmountView: AmountView
    lateinit var extensionFrequancyRadio: RadioButtonView
    lateinit var extensionMainAccountSelectorView: AccountSelectorView
    lateinit var extensionDifferentAccountCheck: CheckBoxErrorView
    lateinit var extensionSecondaryAccountSelectorView: AccountSelectorView
    lateinit var extensionDescription: GBTextView
    
    /**
     * Inflated in createContentView. Every lateinit view field above is copied out of it there, so
     * none of them can be used before that call.
     */
    lateinit var binding: DigitalCrossSellingTimeDepositAccountBinding
    
    /**
     * Wires the views in a fixed order. Listeners are attached after the default radio check, so
     * that check does not fire them, and the extension list is adjusted before it is mapped into
     * radio items.
     */
    override fun createContentView(): View {
        binding = DigitalCrossSellingTimeDepositAccountBinding.inflate(layoutInflater)
        collectionTypeRadio = binding.collectionTypeRadio
        accountSelectorView = binding.accountSelectorView
        openAccountAmount = binding.openAccountAmount
        multipleAccountSelectorView = binding.multipleAccountSelectorView
        timeDepositAccountNameDefineCheckbox = binding.timeDepositAccountNameDefineCheckbox
        timeDepositAccountNameInput = binding.timeDepositAccountNameInput
        extensionTypeRadio = binding.extensionTypeRadio
        extensionAmountView = binding.extensionAmountView
        extensionFrequancyRadio = binding.extensionFrequancyRadio
        extensionMainAccountSelectorView = binding.extensionMainAccountSelectorView
        extensionDifferentAccountCheck = binding.extensionDifferentAccountCheck
        extensionSecondaryAccountSelectorView = binding.extensionSecondaryAccountSelectorView
        extensionDescription = binding.extensionDescription
        
        val stepper: StepperView = binding.stepper
        // The steps are set up only when the output carries a page count.
        output.stepper?.pageCount?.let { stepper.setupSteps(this@DigitalCrossSellingTimeDepositAccountActivity, it) }
        // A positive previous page number is shifted down by one, so page 3 shows step 2. A value
        // of 0 or below is passed through unchanged, so 0 shows step 0. When there is no stepper
        // input, the step is not touched.
        if (stepperInput?.previousPageNumber != null) {
            if (stepperInput!!.previousPageNumber!! > 0) {
                stepper.setStep(stepperInput!!.previousPageNumber!! - 1)
            } else {
                stepper.setStep(stepperInput!!.previousPageNumber!!)
            }
        }
        
        // The opening amount comes from the output and is shown read-only. The amount the user
        // cannot edit is also the one sent for a single collection account on submit.
        openAccountAmount.setCurrency(output.selectedCurrency)
        openAccountAmount.setAmount(output.selectedAmount)
        openAccountAmount.setDisabled(true)
        
        if (output.showMultipleAccountSelection) {
            // Check the first collection type by default.
            val group: RadioGroup = collectionTypeRadio.radioGroup
            // The first child is checked before the change listener is attached below. The
            // listener therefore does not run for this default, and collectType keeps its initial
            // 0, which matches single-account mode.
            if (group.childCount > 0) {
                group.check(group.getChildAt(0).id)
            }
            collectionTypeRadio.visibility = View.VISIBLE
            accountSelectorView.visibility = View.VISIBLE
            multipleAccountSelectorView.visibility = View.GONE
            
            // The checked view's tag chooses the mode. "radio0" shows the single selector and sets
            // collectType to 0, and "radio1" shows the multiple selector and sets it to 1. The
            // comparison ignores case. Any other tag leaves both the views and collectType
            // unchanged.
            collectionTypeRadio.setOnCheckChangedListener { group, checkedId ->
                if ((AppConnectInternal.getTag(group.findViewById<View>(checkedId)) as String).equals("radio0", ignoreCase = true)) {
                    accountSelectorView.visibility = View.VISIBLE
                    multipleAccountSelectorView.visibility = View.GONE
                    collectType = 0
                } else if ((AppConnectInternal.getTag(group.findViewById<View>(checkedId)) as String).equals("radio1", ignoreCase = true)) {
                    accountSelectorView.visibility = View.GONE
                    multipleAccountSelectorView.visibility = View.VISIBLE
                    collectType = 1
                }
            }
            
            // The multiple selector gets data only when both the account container and the
            // selected amount are present. If either is null it stays empty, and on submit it
            // yields no collect accounts.
            output.accountsContainer?.accountContainer?.let {
                output.selectedAmount?.let { selectedAmount ->
                    multipleAccountSelectorView.setData(
                        it,
                        AccountDetailNavigator(WeakReference(this)),
                        selectedAmount
                    )
                }
            }
            multipleAccountSelectorView.setTotalAmountText(R.string.dcs_time_deposit_account_amount_to_be_collected)
            multipleAccountSelectorView.setAmountRangeValidationTexts(
                R.string.e_time_deposit_account_change_lower_than_requested,
                R.string.e_time_deposit_account_change_higher_than_requested
            )
            // Enables the single-limit validator but turns off its dialog. This same pair is set
            // in both branches of the multiple-selection check.
            multipleAccountSelectorView.pageInitParams.useSingleLimitUsageValidator = true
            multipleAccountSelectorView.pageInitParams.showSingleLimitUsageDialog = false
            
        } else {
            collectionTypeRadio.visibility = View.GONE
            accountSelectorView.visibility = View.VISIBLE
            multipleAccountSelectorView.visibility = View.GONE
        }
        
        
        // The top selector takes its cards from output.accountCardContainer. The extension
        // selectors get their own containers near the end of this method.
        accountSelectorView.setAccountCardContainer(output.accountCardContainer, null)
        
        /**
         * Limit check for the account selector.
         * The first lambda gives the amount the selected account is checked against,
         * the second one gives the message shown when the limit is exceeded.
         */
        BalanceValidator(null).apply {
            balanceSource = HasAmount {
                this@DigitalCrossSellingTimeDepositAccountActivity.output.selectedAmount
            }
            messageSource = ValueSupplier {
                getInvalidBalanceMessage(this@DigitalCrossSellingTimeDepositAccountActivity)
            }
        }.also {
            // The balance validator is attached only to the top account selector. The extension
            // account selectors have no balance check.
            accountSelectorView.addValidator(it)
        }
        
        // This runs only when multiple selection is not shown, so the texts set in that branch stay.
        if (!output.showMultipleAccountSelection) {
        output.accountsContainer?.accountContainer?.let {
            output.selectedAmount?.let { selectedAmount ->
                multipleAccountSelectorView.setData(
                    it,
                    AccountDetailNavigator(WeakReference(this)),
                    selectedAmount
                )
            }
        }
        multipleAccountSelectorView.setTotalAmountText(R.string.e_time_deposit_account_open_amount)
        multipleAccountSelectorView.setAmountRangeValidationTexts(
            R.string.e_time_deposit_account_change_lower_than_requested,
            R.string.e_time_deposit_account_change_higher_than_requested
        )
        multipleAccountSelectorView.pageInitParams.useSingleLimitUsageValidator = true
        multipleAccountSelectorView.pageInitParams.showSingleLimitUsageDialog = false
        }
        
        // Ticking the box shows the name input and adds an empty-value validator. Unticking it
        // hides the input.
        timeDepositAccountNameDefineCheckbox.checkBox.setOnCheckedChangeListener { _, checked -> setAccountNameEnabled(this, checked) }
        
        
        // Starting state for the extension area, with only the type radio shown. If the extension
        // list has a selected item, applyExtensionType below replaces this state.
        extensionTypeRadio.visibility = View.VISIBLE
        extensionAmountView.visibility = View.GONE
        extensionFrequancyRadio.visibility = View.GONE
        extensionMainAccountSelectorView.visibility = View.GONE
        extensionDifferentAccountCheck.visibility = View.GONE
        extensionSecondaryAccountSelectorView.visibility = View.GONE
        extensionMainAccountSelectorView.dialogTitle = getString(R.string.choose_account)
        extensionSecondaryAccountSelectorView.dialogTitle = getString(R.string.choose_account)
        // The radio's own label is hidden. extensionDescription carries the explanatory text
        // instead.
        extensionTypeRadio.required = true
        (extensionTypeRadio.findViewById<View?>(R.id.radioLabelTextView) as TextView).visibility =
            View.GONE
        // Every change of the type radio re-derives the extension views from the displayValue of
        // the selected item.
        extensionTypeRadio.setOnCheckChangedListener { _, _ -> refreshExtensionType(this) }
        output.extensionList?.let { list ->
            // When the fourth extension option is disabled, the first one is selected instead.
            if (list.size > 3) {
                // This change is made on output.extensionList before toComboItems runs, so the
                // radio is built with the first option selected in place of the fourth. It
                // requires list[0] and list[3] to be non-null. A list of three or fewer items
                // always gets the first description text.
                if (list[3]!!.disabled) {
                    output.extensionList!![3]!!.selectedItem = false
                    output.extensionList!![0]!!.selectedItem = true
                    extensionDescription.setText(R.string.dcs_time_deposit_account_information_extension_description_2)
                } else {
                    extensionDescription.setText(R.string.dcs_time_deposit_account_information_extension_description)
                }
            } else {
                extensionDescription.setText(R.string.dcs_time_deposit_account_information_extension_description)
            }
            
            extensionTypeRadio.setDataObject(ComboItemMapper.toComboItems(list))
            // applyExtensionType runs for every item flagged as selected. If several are flagged,
            // the last one in list order sets the final visibility. If none are flagged, the
            // starting state set above stays.
            list.forEach { data -> if (data!!.selectedItem) applyExtensionType(data.displayValue) }
        }
        
        
        // selectedAny is true when no frequency item is selected, and also when the list is null.
        // For example, [a, b] with neither selected gives true, and then a is marked selected
        // before the radio is built.
        val selectedAny = (output.freqTypesList?.filter { it!!.isSelected }?.size ?: 0) <= 0
        if (selectedAny) output.freqTypesList?.firstOrNull()?.setSelected(true)
        
        extensionFrequancyRadio.setDataObject(ComboItemMapper.toComboItems(output.freqTypesList))
        
        // The extension amount is prefilled, with its currency, only when the output has a
        // selected amount.
        output.selectedAmount?.let {
            extensionAmountView.setAmount(it)
            extensionAmountView.setCurrency(output.selectedCurrency)
        }
        extensionDifferentAccountCheck.checkBox.setOnCheckedChangeListener { _, checked -> setSecondaryAccountVisible(this, checked) }
        // The starting card containers for the extension selectors. onAccountSelected replaces
        // them after each top-account pick.
        extensionMainAccountSelectorView.setAccountCardContainer(output.accountCardContainer, null)
        extensionSecondaryAccountSelectorView.setAccountCardContainer(output.secondaryAccountCardContainer, null)
        
        return binding.root
    }
    
    /**
     * Reacts only when the top collection selector picks a TransAccountMobileOutput. It sends that
     * account's itemValue, read back from the selector, to the select-account service, and hands
     * the response to onAccountSelected. Events from the other selectors are ignored.
     */
    override fun onEvent(
        accountSelectorView: AccountSelectorView?,
        selectedAccount: Any?,
        selection: Int,
        amount: Any?,
        previousSelection: List<Int>?
    ) {
        if (accountSelectorView == this.accountSelectorView && selectedAccount is TransAccountMobileOutput) {
            ServiceLauncher(WeakReference(this))
                .launch(
                    DigitalCrossSellingTimeDepositSelectAccountMobileInput().apply {
                        accountItemValue = (this@DigitalCrossSellingTimeDepositAccountActivity.accountSelectorView.getDataObject() as TransAccountMobileOutput).itemValue
                    } as BaseInputBean,
                    DigitalCrossSellingTimeDepositSelectAccountService(),
                    { bean -> onAccountSelected(this, bean) },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }
    }
    
    /**
     * Maps an extension type code to the visibility of five extension views. "K" shows the amount,
     * the frequency and the main account. "H" hides all five. "A" shows only the main account. "X"
     * shows the main account and the different-account check. Null, "" or any other code falls
     * through to hide all five.
     */
    private fun applyExtensionType(displayValue: String?) {
        if (displayValue != null) {
            when (displayValue) {
                "K" -> {
                    extensionAmountView.visibility = View.VISIBLE
                    extensionFrequancyRadio.visibility = View.VISIBLE
                    extensionMainAccountSelectorView.visibility = View.VISIBLE
                    extensionDifferentAccountCheck.visibility = View.GONE
                    extensionSecondaryAccountSelectorView.visibility = View.GONE
                    return
                }
                
                "H" -> {
                    extensionAmountView.visibility = View.GONE
                    extensionFrequancyRadio.visibility = View.GONE
                    extensionMainAccountSelectorView.visibility = View.GONE
                    extensionDifferentAccountCheck.visibility = View.GONE
                    extensionSecondaryAccountSelectorView.visibility = View.GONE
                    return
                }
                
                "A" -> {
                    extensionAmountView.visibility = View.GONE
                    extensionFrequancyRadio.visibility = View.GONE
                    extensionMainAccountSelectorView.visibility = View.VISIBLE
                    extensionDifferentAccountCheck.visibility = View.GONE
                    extensionSecondaryAccountSelectorView.visibility = View.GONE
                    return
                }
                
                "X" -> {
                    extensionAmountView.visibility = View.GONE
                    extensionFrequancyRadio.visibility = View.GONE
                    extensionMainAccountSelectorView.visibility = View.VISIBLE
                    extensionDifferentAccountCheck.visibility = View.VISIBLE
                    extensionSecondaryAccountSelectorView.visibility = View.GONE
                    // The check is reset to unchecked while the secondary selector is hidden, so
                    // the two start out in agreement.
                    extensionDifferentAccountCheck.setChecked(false)
                    return
                }
            }
            
        }
        extensionAmountView.visibility = View.GONE
        extensionFrequancyRadio.visibility = View.GONE
        extensionMainAccountSelectorView.visibility = View.GONE
        extensionDifferentAccountCheck.visibility = View.GONE
        extensionSecondaryAccountSelectorView.visibility = View.GONE
    }
    
    /**
     * Account-picking results are forwarded to the multiple selector, which needs
     * createContentView to have run because the field is lateinit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        multipleAccountSelectorView.handleAccountSelectionResult(requestCode, resultCode, data)
    }
    
    /**
     * Must run before createContentView, which reads the lateinit output. The cast throws for any other
     * bean type. stepperInput is set only when the previous page passed a
     * DigitalCrossSellingStepperInput; otherwise it stays null and the stepper step is left
     * unchanged.
     */
    override fun applySavedData(bean: BaseOutputBean?, prevPageInput: BaseOutputBean?) {
        this.output = bean as DigitalCrossSellingTimeDepositAccountsMobileOutput
        if (prevPageInput is DigitalCrossSellingStepperInput) {
            this.stepperInput = prevPageInput
        }
    }
    
    /**
     * Builds the save input from the visible views, then launches the save service. On success,
     * openStepper moves on to the next step.
     */
    override fun onSubmit() {
        super.onSubmit()
        
        val saveInput = DigitalCrossSellingTimeDepositAccountsSaveInput()
        
        // Multiacc selection visible.
        
        if (collectionTypeRadio.visibility == View.VISIBLE) {
            //If single acc selected then collectType = 0 else multi param set to 1
            saveInput.collectType = collectType
        }
        
        // The name is read from the input only while the checkbox is ticked. Otherwise only the
        // false flag is sent.
        if (timeDepositAccountNameDefineCheckbox.checkBox.isChecked()) {
            saveInput.acntName = timeDepositAccountNameInput.getEditText().getText().toString()
            saveInput.acntNameFlag = true
        } else saveInput.acntNameFlag = false
        
        // The gold flags are always sent as false. anotherAcnt starts false and can be raised just
        // below.
        saveInput.goldInfo = false
        saveInput.goldContract = false
        saveInput.anotherAcnt = false
        
        // anotherAcnt stays false unless the different-account check is both visible and
        // checked. A hidden but checked box is ignored.
        if (extensionDifferentAccountCheck.getVisibility() == View.VISIBLE) {
            if (extensionDifferentAccountCheck.checkBox.isChecked()) saveInput.anotherAcnt = true
        }
        
        // extensionType is always set. When no option is selected the index is -1 and the value
        // sent is "".
        saveInput.extensionType = (
            extensionTypeRadio.getSelectedIndex().let {
                if (it >= 0) extensionTypeRadio.items[it].displayValue else ""
            }
        )
        
        // Frequency, amount and the main and secondary accounts are copied only while their views
        // are visible. Which of them are visible follows from applyExtensionType and the
        // different-account check.
        if (extensionFrequancyRadio.visibility == View.VISIBLE) saveInput.extensionFreq = (
            extensionFrequancyRadio.getSelectedIndex().let {
                if (it >= 0) extensionFrequancyRadio.items[it].displayValue else ""
            }
        )
        
        if (extensionAmountView.visibility == View.VISIBLE) {
            saveInput.extensionAmnt = extensionAmountView.getAmount()
        }
        
        if (extensionMainAccountSelectorView.visibility == View.VISIBLE) {
            // This cast requires the visible selector to hold a TransAccountMobileOutput and
            // throws otherwise. The same holds for the secondary selector below and for the single
            // selector in the collection block.
            saveInput.firstAcnt = (extensionMainAccountSelectorView.getDataObject() as TransAccountMobileOutput).itemValue
        }
        
        if (extensionSecondaryAccountSelectorView.visibility == View.VISIBLE) {
            saveInput.secondAcnt = (extensionSecondaryAccountSelectorView.getDataObject() as TransAccountMobileOutput).itemValue
        }
        
        if (accountSelectorView.visibility == View.VISIBLE || multipleAccountSelectorView.visibility == View.VISIBLE) {
            
            // 1 . Multi acc gorunuyorsa direk onlari set et.
            
            // 2 . Tek safe acc secilir.Biz o tek secilen acc seceriz.
            
            val list = mutableListOf<MultipleAccountAmountSelectionInput>()
            
            // When the multiple selector is visible it wins over the single one. A null selection
            // becomes an empty list, so collectAccounts is sent empty.
            if (multipleAccountSelectorView.visibility == View.VISIBLE) {
                val accountAmountList: MutableList<MultipleAccountAmountData> =
                    multipleAccountSelectorView.selectedAccounts ?: mutableListOf()
                accountAmountList.forEachIndexed { _, multipleAccountAmountData ->
                    list.add(
                        MultipleAccountAmountSelectionInput(
                            multipleAccountAmountData.account.itemValue,
                            multipleAccountAmountData.amount
                        )
                    )
                }
            } else if (accountSelectorView.visibility == View.VISIBLE) {
                // In single mode the entry pairs the chosen account with output.selectedAmount.
                // For example, a selected amount of 5000 gives one entry: that account's itemValue
                // with 5000.
                list.add(
                    MultipleAccountAmountSelectionInput(
                        (accountSelectorView.getDataObject() as TransAccountMobileOutput).itemValue,
                        output.selectedAmount
                    )
                )
            }
            // collectAccounts is left unset only when neither selector is visible, which none of
            // the visibility paths in createContentView produces.
            saveInput.collectAccounts = list
        }
        
        
        // The save goes through AccountDetailNavigator with the default error handling. No failure
        // callback is passed here.
        AccountDetailNavigator(WeakReference(this))
            .launch(
                saveInput as BaseInputBean,
                DigitalCrossSellingTimeDepositAccountSaveService(),
                { openStepper(this) },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
    }
    
        companion object {
        
            @JvmStatic
            fun refreshExtensionType(activity: DigitalCrossSellingTimeDepositAccountActivity) {
                // Reads the displayValue of the selected item, or "" when nothing is selected,
                // which applyExtensionType treats by hiding all five extension views.
                with(activity.extensionTypeRadio) {
                    activity.applyExtensionType(getSelectedIndex().let { if (it >= 0) items[it].displayValue else "" })
                }
            }
        
            @JvmStatic
            fun openStepper(activity: DigitalCrossSellingTimeDepositAccountActivity) {
                // Requires output.stepper to be non-null and throws when the output has none. It
                // is reached only as the save service's success callback.
                DigitalCrossSellingNavigationHelper.startStepper(activity.output.stepper!!, activity)
            }
        
            @JvmStatic
            fun setAccountNameEnabled(
                activity: DigitalCrossSellingTimeDepositAccountActivity,
                boolean: Boolean
            ) {
                (boolean).also {
                    // Keeps the checkbox, the input visibility and the input's empty-value message
                    // in step. onSubmit sends the name only while the checkbox is checked.
                    activity.timeDepositAccountNameDefineCheckbox.setChecked(it)
                    if (it) {
                        activity.timeDepositAccountNameInput.visibility = View.VISIBLE
                        // A Validator is added on every tick. Unticking only hides the input and
                        // does not remove any validator.
                        activity.timeDepositAccountNameInput.addValidator(
                            Validator(activity.resources.getString(R.string.money_transfer_empty_err))
                        )
                    } else {
                        activity.timeDepositAccountNameInput.visibility = View.GONE
                    }
                }
            }
        
        
            @JvmStatic
            fun setSecondaryAccountVisible(
                activity: DigitalCrossSellingTimeDepositAccountActivity,
                boolean: Boolean
            ) {
                // Only the visibility changes. onSubmit sends the secondary account only while
                // it is visible.
                activity.extensionSecondaryAccountSelectorView.visibility =
                    if (boolean) View.VISIBLE else View.GONE
            }
        
        
            @JvmStatic
            fun getInvalidBalanceMessage(activity: DigitalCrossSellingTimeDepositAccountActivity): String? {
                // Supplies the message for the top selector's balance validator. It is resolved
                // each time the validator asks, not when the validator is created.
                return activity.getString(R.string.err_invalid_balance)
            }
        
            @JvmStatic
            fun onAccountSelected(activity: DigitalCrossSellingTimeDepositAccountActivity, any: BaseOutputBean?) {
                // The response must be a
                // DigitalCrossSellingTimeDepositAccountSelectionMobileOutput, or the cast throws.
                val output = any as DigitalCrossSellingTimeDepositAccountSelectionMobileOutput
            
                // The main and secondary extension selectors are both reloaded from this response,
                // replacing the containers set in createContentView.
                activity.extensionMainAccountSelectorView.setAccountCardContainer(output.accountCardContainer, null)
                activity.extensionSecondaryAccountSelectorView.setAccountCardContainer(output.secondaryAccountCardContainer, null)
            }
        }
    }
