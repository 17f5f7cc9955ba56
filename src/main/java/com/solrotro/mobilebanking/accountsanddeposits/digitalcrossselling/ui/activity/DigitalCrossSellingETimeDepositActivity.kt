/*
 * Drives an entry screen for opening a time deposit: the form output stored by applySavedData
 * fills a currency picker, an amount field with the available balance, an optional purpose picker,
 * a rate table and a workday due-date checkbox. Changing the currency, purpose, amount or a table
 * combo calls the refresh service to redraw the rate table. Tapping a rate cell calls the rate
 * calculation service and records the tapped row in maturityAndRate. Submitting first asks the
 * due-date workday service whether the due date moves, asks the user to confirm if it does, and
 * only then runs the save service, which hands a result bean back and finishes. The purpose
 * selector's visibility acts as the switch for whether a purpose code goes with each request.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.CheckBoxErrorView
import com.solrotro.android.widget.PageOpenerView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingETimeDepositBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingOpenDueDateWorkdayInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingTimeDepositCalculateRateInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingTimeDepositChangeCurrencyInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingTimeDepositRefreshInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingTimeDepositSaveInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositCalculateRateOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositChangeCurrencyOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositFormOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositRefreshOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingWorkdayDueDateOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.core.AccountDetailNavigator
import app.core.ComboPickerDialog
import app.core.EmptyStateModel
import app.core.NumberFormatter
import app.core.SessionManager
import app.core.SessionStore
import com.solrotro.android.bean.BaseInputBean
import common.CalculateRateService
import common.ChangeCurrencyService
import common.DueDateWorkdayService
import common.ETimeDepositActivityBinding
import common.RefreshRatesService
import common.SaveTimeDepositService
import common.TimeDepositRatesHelper

/**
 * Overrides the transaction entry base's hooks for content creation, saved data, submit label and
 * action, header buttons and the empty state; every server call goes through ServiceLauncher,
 * whose success callbacks update the views.
 */
class DigitalCrossSellingETimeDepositActivity : BaseTransactionEntryActivity() {

    lateinit var binding: ETimeDepositActivityBinding
    lateinit var amountView: AmountView
    lateinit var allRatesOpener: PageOpenerView
    lateinit var rateTableView: ETimeDepositAccountRateTableView
    /**
     * Last currency the change-currency service accepted; it is put back on the selector when a
     * newly picked currency has no account, so it must stay in step with what the selector shows.
     */
    private var selectedCurrencyItem: ComboItem? = null
    lateinit var thpSelector: SelectorView
    /**
     * Set only by applySavedData; read by init to fill the form and by getContentConfig for the
     * empty state.
     */
    private var formOutput: DigitalCrossSellingTimeDepositFormOutput? = null
    lateinit var etimeDepositAccDueDateWorkday: CheckBoxErrorView
    lateinit var currencySelector: SelectorView
    /**
     * Value string of the last rate cell tapped, sent as the maturity-and-rate choice by
     * saveTimeDeposit; it stays null until a cell is tapped.
     */
    private var maturityAndRate: String? = null
    /**
     * Key of the close header button, matched again in onHeaderButtonClicked.
     */
    private val tagClose: String = "HEADER_BUTTON_CLOSE_TAG"
    /**
     * SessionStore key under which the passbook preference page parameters are placed.
     */
    private val passbookPreferenceTag = "DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE"
    /**
     * Fragment tag for the due-date change confirmation dialog.
     */
    private val dueDateChangeTag: String = "DCS_E_TIME_DEPOSIT_DUE_DATE_CHANGE"
    /**
     * SessionStore key under which the saved deposit bean is kept.
     */
    private val preferenceTag: String = "DCS_E_TIME_DEPOSIT_PREFERENCE"

    /**
     * The views are assigned to the lateinit fields before init runs, because init and every
     * listener it installs dereference them; the binding root becomes the screen content.
     */
    override fun createContentView(): View {
        binding = ETimeDepositActivityBinding.inflate(layoutInflater)
        currencySelector = binding.etimeDepositOpenPublicCurrencySelector
        amountView = binding.eTimeDepositAccountOpenRatesAmount
        thpSelector = binding.eTimeDepositOpeningAccountThp

        rateTableView = binding.eTimeDepositAccountOpenRatesTable
        allRatesOpener = binding.eTimeDepositAccountOpenShowAllRatesOpener
        etimeDepositAccDueDateWorkday = binding.eTimeDepositAccountDueDateWorkday

        init()

        return binding.root
    }

    private fun init() {
        // init reads formOutput, so the form is only filled when applySavedData has already stored
        // the output before createContentView runs.
        val currencyDialog = ComboPickerDialog(this, formOutput?.currencyCodeList)
        // Clicks are ignored while the activity is stopped, so the dialog is never shown on a
        // stopped activity.
        currencySelector.setOnClickListener {
            if(activityStatus != ActivityStatus.STOPPED)
                currencyDialog.show()
        }
        // The picked item isn't applied straight away: the server first says whether the customer
        // holds an account in that currency, and only then is the selection committed.
        currencyDialog.setItemSelectListener { _, selectedItem ->
            hideKeyboard()
            val selectedCurrency = selectedItem as ComboItem
            // The long display text is what goes to the service, the amount view and the balance
            // label, so it serves as the currency value everywhere on this screen.
            val input = DigitalCrossSellingTimeDepositChangeCurrencyInput(selectedCurrency.longDisplayText)

            ServiceLauncher(WeakReference(this))
                .launch(
                    input,
                    ChangeCurrencyService(),
                    { changeCurrencyOutput: BaseOutputBean? ->
                        val output = changeCurrencyOutput as DigitalCrossSellingTimeDepositChangeCurrencyOutput
                        // Commits the currency on the selector, the amount view and the balance
                        // text, then redraws the rates with no combo value and due index 0, the
                        // same call that amount and purpose changes make.
                        if (output.accountExistForCurrency) {
                            selectedCurrencyItem = selectedCurrency
                            currencySelector.setDataObject(selectedCurrency)
                            currencySelector.setValueText(selectedCurrency.displayName)
                            amountView.setCurrency(selectedCurrency.longDisplayText)
                            showTotalAvailableBalance(output.baseNetBalance, selectedCurrency.longDisplayText)
                            refreshRates(null, 0)
                        } else {
                            // No account in the chosen currency: keep the previous selection
                            currencySelector.setDataObject(selectedCurrencyItem)
                            resources.getString(R.string.information)
                            val message = resources.getString(R.string.dcs_time_deposit_account_opening_no_acc_msg)
                            showErrorDialog(ErrorOutput().apply {
                                setExceptionInfo(message)
                            }, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }

        // This is the dialog's starting index. The loop below then overrides it, and what is shown,
        // with any item flagged as selected, and if several are flagged the last one wins.
        selectedCurrencyItem = formOutput?.currencyCodeList?.get(currencyDialog.selectedIndex)
        currencySelector.setDataObject(selectedCurrencyItem)
        currencySelector.setValueText(selectedCurrencyItem?.displayName)
        amountView.setCurrency(selectedCurrencyItem?.longDisplayText)
        showTotalAvailableBalance(formOutput?.baseNetBalance, selectedCurrencyItem?.longDisplayText)

        formOutput?.currencyCodeList?.forEach { codeListItem ->
            if (codeListItem.selectedItem) {
                selectedCurrencyItem = codeListItem
                currencySelector.setDataObject(codeListItem)
                currencySelector.setValueText(codeListItem.displayName)
                amountView.setCurrency(codeListItem.longDisplayText)
                showTotalAvailableBalance(formOutput?.baseNetBalance, codeListItem.longDisplayText)
            }
        }

        // With a single currency there is nothing to choose, so the selector is hidden; its data
        // object is still set above and is still read by the all-rates opener.
        if (formOutput?.currencyCodeList?.size == 1) {
            currencySelector.visibility = View.GONE
        }

        // The amount's editor action and keyboard back press both validate and then refresh the
        // rates; see the two listeners near the end.
        amountView.setValueText(formOutput?.openingAmount)
        amountView.getEditText().setOnEditorActionListener(editorActionListener)
        amountView.setKeyBoardBackPressCalled(keyBoardBackListener)

        // The purpose selector is shown only when the form says a purpose is required and supplies
        // a list; from then on its visibility is the flag each request checks before adding a
        // purpose code.
        if (formOutput?.openPurposeRequired!! && formOutput?.openPurposes != null) {
            thpSelector.visibility = View.VISIBLE
            val purposeDialog = ComboPickerDialog(this, formOutput?.openPurposes)
            // The picked position is looked up in openPurposes again, so the dialog's item order
            // must match that list; a new purpose triggers a rate refresh.
            purposeDialog.setItemSelectListener { position, _ ->
                hideKeyboard()
                val purpose = formOutput?.openPurposes?.get(position)
                thpSelector.setValueText(purpose?.displayName)
                thpSelector.setDataObject(purpose)
                refreshRates(null, 0)
            }

            thpSelector.setOnClickListener {
                if(activityStatus != ActivityStatus.STOPPED)
                    purposeDialog.show()
            }

            // Preselects the flagged purpose without refreshing the rates; if several are flagged,
            // the last one wins.
            formOutput?.openPurposes?.forEach { openPurposesItem ->
                if (openPurposesItem.selectedItem) {
                    thpSelector.setValueText(openPurposesItem.displayName)
                    thpSelector.setDataObject(openPurposesItem)
                }
            }
        } else {
            thpSelector.visibility = View.GONE
        }

        // The listener is installed before the first data is set, so selections in the initial
        // table are handled too.
        rateTableView.setTableSelectListener(tableSelectListener)
        rateTableView.setData(formOutput?.ratesContainer)

        // Kept across clicks: the last valid amount and purpose code
        var amount: BigDecimal? = null
        var purposeCode: String? = null
        // Needs a valid amount, and also a valid purpose when the purpose selector is shown; while
        // the selector is hidden the purpose code stays null. The currency comes from the
        // selector's data object, which is set even when the selector is hidden.
        allRatesOpener.setOnPageOpenerClicked {
            if (amountView.validate()) {
                amount = amountView.getAmount()
                if (thpSelector.visibility == View.VISIBLE) {
                    if (!thpSelector.validate()) {
                        return@setOnPageOpenerClicked
                    }
                    // A data object that isn't ComboOutputData yields a null code here instead of
                    // an exception.
                    purposeCode = (thpSelector.getDataObject() as? ComboOutputData)?.displayValue
                }
                val activityRef = WeakReference(this)
                TimeDepositRatesHelper.showAllRates(
                    activityRef,
                    true,
                    (currencySelector.getDataObject() as ComboItem).longDisplayText,
                    amount,
                    purposeCode,
                    null,
                    TimeDepositRatesHelper.AllRatesCallback(true, activityRef)
                )
            }
        }

        etimeDepositAccDueDateWorkday.setText(getResources().getString(R.string.etime_deposit_acc_due_date_workday))
        etimeDepositAccDueDateWorkday.visibility = View.VISIBLE
        // Starts from the form's alwaysWorkDay, or false when that is absent; the box's state is
        // read at submit time and again at save time.
        etimeDepositAccDueDateWorkday.setChecked(formOutput?.alwaysWorkDay ?: false)
        etimeDepositAccDueDateWorkday.checkBox.setOnCheckedChangeListener { checkBox, checked ->
            checkBox.isChecked = checked
        }
    }

    /**
     * A null outBean leaves formOutput as it was; a non-null one must be the form output type, or
     * the cast throws.
     */
    override fun applySavedData(
        outBean: BaseOutputBean?,
        baseInputBean: BaseOutputBean?
    ) {
        super.applySavedData(outBean, baseInputBean)
        outBean?.let {
            formOutput = it as DigitalCrossSellingTimeDepositFormOutput
        }
    }

    override fun getSubmitButtonText(): String? {
        return getResources().getString(R.string._save)
    }

    /**
     * Replaces the up arrow with a close icon button registered under tagClose; its click comes
     * back through onHeaderButtonClicked.
     */
    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        val closeButton = BaseActivity.HeaderButton()
        closeButton.tag = tagClose
        closeButton.iconResId = R.drawable.close_icon
        headerButtons.put(tagClose, closeButton)
    }

    override fun onHeaderButtonClicked(tag: String) {
        super.onHeaderButtonClicked(tag)
        // Every tag goes to the base handler first; only the close tag also finishes the screen.
        if (tagClose == tag)
            finish()
    }

    /**
     * Handles the rate table's events: a tapped cell asks for its calculated detail, a combo
     * change refreshes the whole table, a close request clears the detail, and alerts become
     * dismissable error dialogs.
     */
    private val tableSelectListener: ETimeDepositAccountRateTableView.TableSelectListener =
        object : ETimeDepositAccountRateTableView.TableSelectListener {
            override fun onRateSelected(
                tableView: ETimeDepositAccountRateTableView,
                section: Int,
                row: Int,
                itemValue: String
            ) {
                // The currency here is the selector's value, while refreshRates and the save step
                // read the amount view's currency; both are set together whenever a currency is
                // committed.
                val input: DigitalCrossSellingTimeDepositCalculateRateInput =
                    DigitalCrossSellingTimeDepositCalculateRateInput()
                input.selectedCurrency = currencySelector.getValue()
                input.selectedAmount = amountView.getAmount()

                if (thpSelector.visibility == View.VISIBLE) {
                    // With an invalid purpose the tapped cell is still recorded but the
                    // calculation is skipped, so a later save sends this cell with no detail shown
                    // for it.
                    if (!thpSelector.validate()) {
                        maturityAndRate = itemValue
                        return
                    } else {
                        input.selectedPurposeCode =
                            (thpSelector.getDataObject() as? ComboOutputData)?.displayValue
                    }
                }

                input.selectedRateRowString = itemValue

                ServiceLauncher(WeakReference(this@DigitalCrossSellingETimeDepositActivity))
                    .run {
                        launch(
                            input,
                            CalculateRateService(),
                            { calculateRateOutput: BaseOutputBean? ->
                                showSelectedRateDetail(
                                    calculateRateOutput as DigitalCrossSellingTimeDepositCalculateRateOutput,
                                    section
                                )
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )

                        // Set right after launch returns and before the result arrives, so it
                        // holds the tapped row whether or not the calculation succeeds.
                        maturityAndRate = itemValue
                    }
            }

            override fun onComboItemSelected(
                tableView: ETimeDepositAccountRateTableView,
                section: Int,
                itemValue: String
            ) {
                // The section number becomes the due index where the new detail is drawn; for
                // example, a combo change in section 2 calls refreshRates with that value and 2,
                // and the detail lands at index 2.
                refreshRates(itemValue, section)
            }

            override fun onDetailCloseRequested(tableView: ETimeDepositAccountRateTableView) {
                tableView.clearDetail()
            }

            override fun onAlert(errorMessage: String) {
                showErrorDialog(ErrorOutput().apply {
                    setExceptionInfo(errorMessage)
                }, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
            }
        }

    private fun showSelectedRateDetail(
        calculateRateOutput: DigitalCrossSellingTimeDepositCalculateRateOutput,
        section: Int
    ) {
        // Draws the calculated detail under the tapped section; the other two arguments are fixed
        // at 0 and false, as in refreshRates.
        rateTableView.setDetailData(calculateRateOutput.selectedRateDetail, section, 0, false)
    }

    /**
     * Asks the refresh service for a new rate table built from the current currency, amount,
     * optional purpose and combo value. On success the table is shown and refilled; on failure it
     * is hidden and its detail cleared.
     */
    private fun refreshRates(selectedRate: String?, selectedDueIndex: Int) {
        val input: DigitalCrossSellingTimeDepositRefreshInput =
            DigitalCrossSellingTimeDepositRefreshInput()
        input.selectedCurrency = amountView.getCurrency()
        input.selectedAmount = amountView.getAmount()

        // An invalid purpose doesn't block the refresh; the request simply goes without a purpose
        // code.
        if (thpSelector.visibility == View.VISIBLE && thpSelector.validate()) {
            input.selectedPurposeCode = (thpSelector.getDataObject() as? ComboOutputData)?.displayValue
        }

        input.selectedComboItemValue = selectedRate

        ServiceLauncher(WeakReference(this))
            .run {
                launch(
                    input,
                    RefreshRatesService(),
                    { refreshOutput: BaseOutputBean? ->
                        val output = refreshOutput as DigitalCrossSellingTimeDepositRefreshOutput
                        amountView.hideError()
                        rateTableView.visibility = View.VISIBLE
                        rateTableView.setData(output.ratesContainer)

                        // For example, refreshRates with a value and 2 places the returned detail
                        // at index 2, while refreshRates(null, 0) ignores the 0 and reuses the
                        // selected cell's maturity index, drawing nothing when no cell is
                        // selected.
                        if (selectedRate != null) {
                            if (output.selectedRateDetail != null) {
                                rateTableView.setDetailData(
                                    output.selectedRateDetail,
                                    selectedDueIndex,
                                    0,
                                    false
                                )
                            }
                        } else {
                            // Keep the detail of the cell that is already selected
                            rateTableView.selectedCell?.let {
                                val maturityIndex: Int = it.maturityIndex
                                if (output.selectedRateDetail != null) {
                                    rateTableView.setDetailData(
                                        output.selectedRateDetail,
                                        maturityIndex,
                                        0,
                                        false
                                    )
                                }
                            }
                        }
                    },
                    { _ ->
                        rateTableView.visibility = View.GONE
                        rateTableView.clearDetail()
                    },
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            }
    }

    /**
     * Returning false leaves the action unconsumed, so the editor's own handling of the action
     * still runs.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, _, _ ->
        if (amountView.validate())
            refreshRates(null, 0)
        else
            rateTableView.visibility = View.GONE
        false
    }

    /**
     * Builds the save request from the amount view, the last tapped rate row, the checkbox and the
     * purpose when shown; on success it stores and returns a result bean and finishes. Called only
     * from onSubmit, after the due-date check.
     */
    private fun saveTimeDeposit() {
        val input: DigitalCrossSellingTimeDepositSaveInput = DigitalCrossSellingTimeDepositSaveInput()
        input.accountCurrency = amountView.getCurrency()
        input.acntOpenAmount = amountView.getAmount()
        input.maturityAndRate = maturityAndRate
        input.alwaysWorkDay = etimeDepositAccDueDateWorkday.checkBox.isChecked

        input.purposeCode = if (thpSelector.visibility == View.VISIBLE) {
            (thpSelector.getDataObject() as? ComboOutputData)?.displayValue
        } else {
            null
        }

        ServiceLauncher(WeakReference(this@DigitalCrossSellingETimeDepositActivity))
            .launch(
                input,
                SaveTimeDepositService(),
                { _: BaseOutputBean? ->
                    val interestRate = rateTableView.selectedCell?.rate?.interestRate
                    val dueMinPeriodNum = rateTableView.selectedCell?.rate?.dueMinPeriodNum
                    val bean = DigitalCrossSellingETimeDepositBean(
                        interestRate,
                        dueMinPeriodNum,
                        true,
                        amountView.getCurrency(),
                        amountView.getAmount()
                    )
                    // The same bean is both kept in SessionStore under the preference tag and
                    // returned to the caller in the intent.
                    SessionStore.put(preferenceTag, bean)
                    // The Parcelable cast selects the Parcelable overload of putExtra; the extra
                    // goes on this activity's own intent, which is then handed back as the result.
                    intent.putExtra("dcsETimeDeposit", bean as Parcelable)
                    setResult(RESULT_OK, intent)
                    finish()
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
    }

    /**
     * Saving is always preceded by this due-date workday check, which sends the checkbox state.
     */
    override fun onSubmit() {
        val input = DigitalCrossSellingOpenDueDateWorkdayInput(
            etimeDepositAccDueDateWorkday.checkBox.isChecked
        )

        ServiceLauncher(WeakReference(this@DigitalCrossSellingETimeDepositActivity)).launch(
            input,
            DueDateWorkdayService(),
            { dueDateWorkdayOutput: BaseOutputBean? ->
                val output = dueDateWorkdayOutput as DigitalCrossSellingWorkdayDueDateOutput

                // If the due date would change, saving waits for the user's OK; Cancel only closes
                // the dialog, and nothing is saved.
                if(output.dueDateChanged) {
                    // Ask for confirmation before saving with the changed due date
                    val gtDialog = GTDialog.newInstanceWithButtons(
                        getResources().getString(R.string.information_popup_title),
                        output.popupMessage,
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                        GTDialog.GTDialogType.DEFAULT,
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel)
                    )
                    gtDialog.buttonListener = GTDialog.ButtonListener { which: Int ->
                        if(DialogInterface.BUTTON_POSITIVE == which) {
                            saveTimeDeposit()
                            gtDialog.dismiss()
                        }
                        else if(DialogInterface.BUTTON_NEGATIVE == which) {
                            gtDialog.dismiss()
                        }
                    }
                    // When the activity is stopped, the dialog isn't shown and nothing is saved
                    // for this submit.
                    if(activityStatus != ActivityStatus.STOPPED)
                        gtDialog.show(supportFragmentManager, dueDateChangeTag)
                }
                else
                    saveTimeDeposit()
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * A null formOutput or a null preference counts as set, since null differs from the empty
     * string, so the empty state stays off; trimming drops every character up to the space, so a
     * preference made only of blanks counts as unset.
     */
    override fun getContentConfig(): EmptyStateModel {
        return EmptyStateModel(
            formOutput?.digitalAccountPreference?.trim { it <= ' ' }
                .let {
                    // Shown only when no passbook preference is set and the feature is active
                    if (
                        it != "" ||
                        !SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive)
                        return@let false
                    true
                },
            getString(R.string.no_account_passbook_preference_text),
            R.drawable.no_data_accounts,
            false
        ).apply {
            buttonType = CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE
        }
    }

    /**
     * Sends the user to the passbook preference entry route and finishes this screen; the
     * parameters tell that page it was opened from account opening, with this screen's title and
     * route.
     */
    override fun getNoDataClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val parameters = DigitalAccountPassbookPreferencePageInitializationParameters()
            parameters.fromPageTitleId = R.string.dcs_offer_savings_account_opening
            parameters.fromPageUrl = "cs//appl/digitalcrossselling/etimedeposit"
            parameters.isFromAccountPage = true
            // The page parameters travel through SessionStore under the passbook tag, while the
            // mobile input goes with the navigation call.
            SessionStore.put(passbookPreferenceTag, parameters)
            val input = DigitalAccountPassbookMobileInput()
            input.setFromAccountOpen(true)
            AccountDetailNavigator(WeakReference(this))
                .launchServiceAndFinish("cs//acandpr/accountpassbookpreference/entry", input as BaseInputBean, null as BaseOutputBean?)
        }
    }

    /**
     * Builds the info text under the amount field as the label, a space, the balance formatted
     * with digit grouping and two decimals, a space, then the currency; it runs at start and on
     * every committed currency change.
     */
    private fun showTotalAvailableBalance(baseNetBalance: BigDecimal?, currency: String?) {
        val netTotalBalance: String = (
            getResources().getString(
                R.string.dcs_time_deposit_account_total_available_balance
            ) + " " +
                NumberFormatter.format(
                baseNetBalance,
                "###,###,###,###,##0.00"
            ) + " " + currency
        )
        amountView.showInfoText(netTotalBalance)
    }

    /**
     * Same rule as the editor action: a valid amount refreshes the rates, and an invalid one hides
     * the table.
     */
    private val keyBoardBackListener: AmountView.KeyBoardBackPressListener = AmountView.KeyBoardBackPressListener {
        if(amountView.validate())
            refreshRates(null, 0 )
        else
            rateTableView.visibility = View.GONE
    }
}
