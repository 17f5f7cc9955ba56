/*
 * Runs the entry screen for opening a currency-hedged deposit: the user picks a foreign-currency
 * account, a service call fetches that currency's buy rate, and two linked amount fields convert
 * between the foreign amount and the TL amount at that rate. createContentView reads the lateinit
 * entryOutput, which applySavedData assigns only when the saved output has the expected type, so
 * that call must come first. onEvent sets currencyCode, availableBalance and exchangeRate, which
 * the two watchers and onSubmit then read. On submit, the foreign amount is checked against the
 * balance, and a rates request and page params are passed to the rates route. The empty-state
 * config and its click listener send users without a passbook preference to the preference page
 * instead.
 */
package com.solrotro.pfm.activity.trans.yuvamcurrencyhedgeddepositaccount

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.FMCurrencyHedgedDepositAccountOpenRatesPageInitParams
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenRatesMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountReadExchangeRateMobileInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenEntryMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.open.CurrencyHedgedDepositAccountReadExchangeRateMobileOutput
import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import app.core.EventListener
import app.core.IntValued
import app.core.InvestmentsService
import app.core.SessionManager
import app.core.SessionStore
import app.core.SubMenuItem
import common.TimeDepositRatesHelper
import common.YvmCurrencyHedgedDepositAccountOpenBinding
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

class YVMCurrencyHedgedDepositAccountOpenEntryActivity : BaseTransactionEntryActivity(), EventListener {

    private lateinit var binding: YvmCurrencyHedgedDepositAccountOpenBinding
    private lateinit var entryOutput: CurrencyHedgedDepositAccountOpenEntryMobileOutput
    /**
     * Stays null until the rate service answers; createContentView keeps the converter disabled
     * while it is null.
     */
    private var rateOutput: CurrencyHedgedDepositAccountReadExchangeRateMobileOutput? = null
    /**
     * Multiplies the foreign amount to give the TL amount. It stays zero until a reply carries
     * plainExchangeBuyRate, and it keeps its old value if a later reply lacks one.
     */
    private var exchangeRate: BigDecimal = BigDecimal.ZERO
    /**
     * Taken from the selected account; onSubmit compares it with the foreign (left) amount, not
     * the TL amount.
     */
    private var availableBalance: BigDecimal = BigDecimal.ZERO
    /**
     * Currency of the selected account; sent as indexCurrencyType and put into the left label and
     * the rates page params.
     */
    private var currencyCode: String = ""
    // Keeps the two amount watchers from updating each other endlessly
    private var updateEnabled = true

    override fun applySavedData(input: BaseOutputBean?, initialInput: BaseOutputBean?) {
        super.applySavedData(input, initialInput)
        // Any other output type is ignored, which leaves entryOutput uninitialized, so reading it
        // later would throw.
        if(input is CurrencyHedgedDepositAccountOpenEntryMobileOutput){
            entryOutput = input
        }
    }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_YVM_CURRENCY_HEDGED_DEPOSIT_OPEN

    override fun onResume() {
        super.onResume()
        SessionStore.put("SUB_MENU_ITEM", SubMenuItem("cs//dashboard/discoverhub"))
        SessionStore.put("SUB_MENU_TITLE", getString(R.string.tab_view_apply))
    }

    override fun createContentView(): View{
        binding = YvmCurrencyHedgedDepositAccountOpenBinding.inflate(layoutInflater)
        val accountCardContainer = entryOutput.foreignAccountsContainer

        // With no container, the selector is given no account cards.
        accountCardContainer?.let { binding.accountSelector.setAccountCardContainer(it, null) }

        binding.amountConverter.setLeftAmountLabelText(resources.getString(R.string.foreign_money_currency_hedged_currency_amount))
        binding.amountConverter.setRightAmountLabelText(resources.getString(R.string.foreign_money_currency_hedged_tl_amount))

        if(rateOutput == null){
            binding.amountConverter.setDisabled(true)
        }

        binding.pageOpener.setOnPageOpenerClicked { onPageOpenerClicked(this) }

        // The watchers are nested, not inner, classes, so each is handed this activity explicitly
        // to reach binding and the shared fields.
        binding.amountConverter.getLeftAmountEditText().addTextChangedListener(
            LeftAmountWatcher(this)
        )

        binding.amountConverter.getRightAmountEditText().addTextChangedListener(
            RightAmountWatcher(this)
        )

        return binding.root
    }

    override fun onEvent(
        view: AccountSelectorView?,
        inputItem: Any?,
        inputItemPosition: Int,
        selectedCurrency: Any?,
        intList: List<Int?>?
    ) {
        // Old amounts are cleared only when both sides hold a positive pair, because that pair was
        // computed at the previous account's rate.
        if (binding.amountConverter.leftAmountValue > BigDecimal.ZERO) {
            if (binding.amountConverter.rightAmountValue > BigDecimal.ZERO) {
                binding.amountConverter.clearAmounts()
            }
        }
        // The selected item must be a TransAccountMobileOutput; its currency and balance are
        // stored before the rate call so later steps see the new account even while the reply is
        // pending.
        inputItem as TransAccountMobileOutput
        val getCurrencyRateInput = CurrencyHedgedDepositAccountReadExchangeRateMobileInput()
        getCurrencyRateInput.setCurrencyCode(inputItem.currency)
        currencyCode = inputItem.currency
        availableBalance = inputItem.availableBalance
        ServiceLauncher(WeakReference(this)).launch(
            getCurrencyRateInput, InvestmentsService("currencyhedgeddepositreadexchangerate", CurrencyHedgedDepositAccountReadExchangeRateMobileOutput::class.java),
            { bean ->
                rateOutput = bean as CurrencyHedgedDepositAccountReadExchangeRateMobileOutput
                // exchangeBuyRate is only displayed; the numeric plainExchangeBuyRate is what the
                // watchers calculate with.
                rateOutput?.exchangeBuyRate?.let { binding.exchangeRateView.setEndValueText(it) }
                rateOutput?.plainExchangeBuyRate?.let {exchangeRate = it}
                binding.exchangeRateView.setValueText(inputItem.currency + "/TL")
                binding.exchangeRateInfo.text = resources.getString(R.string.foreign_money_currency_hedged_exchange_rate_info)
                binding.exchangeRateContainer.visibility = View.VISIBLE
                // Only the foreign amount is typed; the TL field is disabled and filled by
                // LeftAmountWatcher.
                binding.amountConverter.getLeftAmountEditText().isEnabled = true
                binding.amountConverter.getRightAmountEditText().isEnabled = false
                // Replaces the "%@" placeholder in the label with the currency code, so USD gives
                // a USD-specific label.
                binding.amountConverter.setLeftAmountLabelText(resources.getString(R.string.foreign_money_currency_hedged_currency_amount_parametric).replace("%@", currencyCode))          },
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    override fun onSubmit() {
        super.onSubmit()
        // Shows the error without stopping; the identical test on the next line is what ends
        // submission.
        if(availableBalance < binding.amountConverter.leftAmountValue){
            binding.accountSelector.showError(getString(R.string.err_invalid_balance))
        }
        if(availableBalance < binding.amountConverter.leftAmountValue) return

        val request = CurrencyHedgedDepositAccountOpenRatesMobileInput()
        // amount carries the TL value and conversionAmount the foreign value; indexCurrencyType
        // names the foreign currency.
        request.currencyType = "TL"
        request.amount = binding.amountConverter.rightAmountValue
        request.indexCurrencyType = currencyCode
        request.conversionAmount = binding.amountConverter.leftAmountValue

        val defaultAmount = binding.amountConverter.leftAmountValue
        val defaultAmountTL = binding.amountConverter.rightAmountValue
        val outputModel = ArrayList<MultipleAccountAmountSelectionInput>()
        // The selector's data object must be the TransAccountMobileOutput chosen in onEvent; its
        // itemValue identifies the account.
        val selectedAccountId = (binding.accountSelector.dataObject as TransAccountMobileOutput).itemValue
        // A one-entry list that pairs the selected account with the TL amount.
        outputModel.add(MultipleAccountAmountSelectionInput(selectedAccountId, binding.amountConverter.rightAmountValue))

        val nextPageParams = FMCurrencyHedgedDepositAccountOpenRatesPageInitParams(
            defaultAmount, defaultAmountTL, outputModel
        )

        nextPageParams.selectedAccountCurrency = currencyCode

        AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish(
            "cs//investments/yvmcurrencyhedgeddepositaccount/open/rates",
            request, nextPageParams)
    }

    override fun getContentConfig(): EmptyStateModel{
        // Shown only when a preference value exists but trims to empty and the user's digital
        // passbook is active. trim drops every char up to ' ', so "  " becomes "" and counts as
        // blank.
        val info = EmptyStateModel(
            entryOutput.digitalAccountPreference != null && entryOutput.digitalAccountPreference!!.trim { it <= ' ' } == "" && SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive,
            getString(R.string.no_account_passbook_preference_text),
            R.drawable.no_data_accounts,
            false,
            )
        // Ties the empty-state button to the passbook preference flow that getNoDataClickListener
        // opens.
        info.buttonType = CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE
        return info
    }

    override fun getNoDataClickListener(): View.OnClickListener {
        return View.OnClickListener { openPassbookPreference(this) }
    }

    private class LeftAmountWatcher(private val activity: YVMCurrencyHedgedDepositAccountOpenEntryActivity) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // The flag alternates. A left edit with the flag true clears it and sets the right
            // amount; if that set fires RightAmountWatcher, that watcher only restores the flag.
            // This gives one conversion per user edit instead of a loop.
            if(activity.updateEnabled){
                activity.updateEnabled = false
                // Rounded to two places, half up. At a rate of 34.5, a left amount of 100 gives
                // 3450.00, and 0.015 at rate 1 gives 0.02.
                activity.binding.amountConverter.setRightAmount((activity.exchangeRate * activity.binding.amountConverter.leftAmountValue).setScale(2, RoundingMode.HALF_UP))
            }else{
                activity.updateEnabled = true
            }
        }
    }

    private class RightAmountWatcher(private val activity: YVMCurrencyHedgedDepositAccountOpenEntryActivity) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if(activity.updateEnabled){
                activity.updateEnabled = false
                // The inverse of the left watcher: 3450 divided by 34.5 at scale 2 gives 100.00. A
                // zero exchangeRate would make divide throw ArithmeticException.
                activity.binding.amountConverter.setLeftAmount(activity.binding.amountConverter.rightAmountValue.divide(activity.exchangeRate, 2, RoundingMode.HALF_UP))
            }else{
                activity.updateEnabled = true
            }
        }
    }

    companion object {

        fun onPageOpenerClicked(activity: YVMCurrencyHedgedDepositAccountOpenEntryActivity) {
            // compareTo ignores scale, so 0.00 counts as zero here; equals would treat 0.00 and 0
            // as different.
            if (activity.binding.amountConverter.rightAmountValue.compareTo(BigDecimal(0)) == 0)
            {
                // The flag goes into SessionStore, not into the call, and is set on every click so
                // a stale value never lingers.
                SessionStore.put("shouldShowAmountWarning", true)
            } else {
                SessionStore.put("shouldShowAmountWarning", false)
            }
            val reference = WeakReference(activity)
            // Shows all rates for the TL amount, so the rates shown match the amount currently
            // entered.
            TimeDepositRatesHelper.showAllRates(
                reference,
                true,
                "TL",
                activity.binding.amountConverter.rightAmountValue,
                null,
                "VKY",
                TimeDepositRatesHelper.AllRatesCallback(true, reference)
            )
        }

        fun openPassbookPreference(activity: YVMCurrencyHedgedDepositAccountOpenEntryActivity) {
            val params = DigitalAccountPassbookPreferencePageInitializationParameters()
            // The title and URL point back to the account-open entry, giving the preference page a
            // page to return to.
            params.fromPageTitleId = R.string.activity_title_yuvam_currency_account_open
            params.fromPageUrl = "cs//appl/yuvamaccountopen/entry"
            params.isFromAccountPage = true
            // The "VKY" input matches the product code that onPageOpenerClicked passes to the
            // rates helper.
            params.input = CurrencyHedgedDepositAccountOpenMobileInput("VKY")

            // The params travel through SessionStore under this key, because the navigator call
            // below gets null page params.
            SessionStore.put("DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE", params)

            val passbookInput = DigitalAccountPassbookMobileInput()
            // Marks the passbook request as coming from account opening before launching the
            // preference entry and finishing this screen.
            passbookInput.setFromAccountOpen(true)
            AccountDetailNavigator(
                WeakReference(activity))
                .launchServiceAndFinish("cs//acandpr/accountpassbookpreference/entry", passbookInput, null)
        }
    }

}
