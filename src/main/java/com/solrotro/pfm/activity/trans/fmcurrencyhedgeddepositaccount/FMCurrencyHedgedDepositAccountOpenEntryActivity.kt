/*
 * Runs the entry screen for opening a currency-hedged deposit account. The user picks a
 * foreign-currency account, and the screen fetches that currency's buy rate. Two text watchers
 * then keep the foreign amount and the TL amount of the converter in step through that rate.
 * applySavedData must supply the entry output before createContentView and getContentConfig read
 * it. Selecting an account records its currency and balance, and the rate response adds the rate
 * and the deserved amount. onSubmit checks the foreign amount against those limits before opening
 * the rates page, while the page opener goes through the companion's rates helper instead.
 */
package com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.FMCurrencyHedgedDepositAccountOpenRatesPageInitParams
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.AmountConverterView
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
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import app.core.EventListener
import app.core.IntValued
import app.core.InvestmentsService
import app.core.SessionManager
import app.core.SessionStore
import app.core.SubMenuItem
import common.TimeDepositRatesHelper
import o.processQueue

class FMCurrencyHedgedDepositAccountOpenEntryActivity : BaseTransactionEntryActivity(), EventListener {
    
    //region Properties
    private lateinit var amountConverter: AmountConverterView
    /**
     * Inflated in createContentView. Every other member, including the watchers and the companion
     * functions, reaches the views through it, so none of them may run before createContentView.
     */
    private lateinit var binding: processQueue
    private lateinit var entryOutput: CurrencyHedgedDepositAccountOpenEntryMobileOutput
    /**
     * Stays null until the rate call succeeds. createContentView disables the converter while it
     * is null.
     */
    private var exchangeRateOutput: CurrencyHedgedDepositAccountReadExchangeRateMobileOutput? = null
    /**
     * The plain buy rate that both watchers use. It stays zero until a response carries
     * plainExchangeBuyRate, and it keeps the previous account's rate if a later response lacks
     * one.
     */
    private var exchangeRate: BigDecimal = BigDecimal.ZERO
    /**
     * Upper bound on the foreign amount for corporate users, checked in onSubmit. It is
     * overwritten only when a rate response carries a non-null value.
     */
    private var deservedAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Balance of the selected account, which bounds the foreign amount for every user in onSubmit.
     */
    private var availableBalance: BigDecimal = BigDecimal.ZERO
    private var currencyCode: String = ""
    /**
     * Toggle shared by both watchers. A watcher computes the other field only when it finds the
     * flag true, and it clears the flag first. If that programmatic write fires the other watcher,
     * that watcher sees false, just sets the flag back to true, and computes nothing, so the two
     * fields never chase each other.
     */
    private var isSyncing = true
    //endregion
    
    override fun applySavedData(screenInput: BaseOutputBean?, screenOutput: BaseOutputBean?) {
        super.applySavedData(screenInput, screenOutput)
        // entryOutput is lateinit and set only for this output type. createContentView and getContentConfig read it, so
        // it must arrive here first.
        if (screenInput is CurrencyHedgedDepositAccountOpenEntryMobileOutput) {
            entryOutput = screenInput
        }
    }
    
    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_FM_CURRENCY_HEDGED_DEPOSIT_OPEN
    }
    
    override fun onResume() {
        super.onResume()
        // Written to SessionStore on every resume, so the sub-menu place and its title are set
        // again each time the screen comes back to the foreground.
        val placeIdValue = "cs//dashboard/discoverhub"
        val placeNameValue = getString(R.string.tab_view_apply)
        SessionStore.put("SUB_MENU_ITEM", SubMenuItem(placeIdValue))
        SessionStore.put("SUB_MENU_TITLE", placeNameValue)
    }
    
    override fun createContentView(): View {
        // Must run before anything below, because the account selector, the converter and the
        // watchers all hang off this binding.
        binding = processQueue.inflate(layoutInflater)
        
        // The selector is filled from the entry output's foreign accounts. A null container leaves
        // it without account cards.
        entryOutput.foreignAccountsContainer?.let { container ->
            binding.accountSelector.setAccountCardContainer(container, null)
        }
        
        binding.amountConverter.setLeftAmountLabelText(
            resources.getString(R.string.foreign_money_currency_hedged_currency_amount)
        )
        binding.amountConverter.setRightAmountLabelText(
            resources.getString(R.string.foreign_money_currency_hedged_tl_amount)
        )
        
        // The converter stays disabled until a rate exists, because the watchers convert through
        // exchangeRate.
        if (exchangeRateOutput == null) {
            binding.amountConverter.setDisabled(true)
        }
        
        // The page opener goes to the companion onSubmit, which shows the shared rates, and not to
        // the overridden onSubmit.
        binding.pageOpener.setOnPageOpenerClicked { onSubmit(this) }
        binding.amountConverter.getLeftAmountEditText().addTextChangedListener(LeftAmountWatcher(this))
        binding.amountConverter.getRightAmountEditText().addTextChangedListener(RightAmountWatcher(this))
        
        // The same converter that binding exposes, looked up by id. onSubmit reads its right
        // amount for the account list.
        amountConverter = binding.root.findViewById<AmountConverterView>(R.id.amountConverter)!!
        
        return binding.root
    }
    
    override fun onEvent(accountSelectorView: AccountSelectorView, container: Any?, 
                      selectedIndex: Int, selectedItem: Any?, selectedIndexes: List<Int>?) {
        // Amounts are cleared only when both sides are positive, so a half-filled converter keeps
        // its value when the account changes.
        if (binding.amountConverter.leftAmountValue > BigDecimal.ZERO && 
            binding.amountConverter.rightAmountValue > BigDecimal.ZERO) {
            binding.amountConverter.clearAmounts()
        }
        
        // The container must be a TransAccountMobileOutput. Any other type makes this cast throw a
        // ClassCastException.
        val accountOutput = container as TransAccountMobileOutput
        
        val exchRateInput = CurrencyHedgedDepositAccountReadExchangeRateMobileInput()
        exchRateInput.setCurrencyCode(accountOutput.currency)
        
        // Currency and balance are stored at once, before the rate returns, so onSubmit already
        // checks against the newly chosen account.
        currencyCode = accountOutput.currency
        availableBalance = accountOutput.availableBalance
        
        // The launcher holds the activity weakly, so a pending rate call does not keep a finished
        // screen alive.
        val serviceLauncher = ServiceLauncher(WeakReference(this))
        serviceLauncher.launch(
            exchRateInput as BaseInputBean,
            InvestmentsService("currencyhedgeddepositreadexchangerate", CurrencyHedgedDepositAccountReadExchangeRateMobileOutput::class.java),
            { screenOutput ->
                val exchRateOutput = screenOutput as CurrencyHedgedDepositAccountReadExchangeRateMobileOutput
                this.exchangeRateOutput = exchRateOutput
                
                // The formatted rate is only displayed. The plain BigDecimal rate below is the one
                // used for arithmetic.
                exchRateOutput.exchangeBuyRate?.let { exchangeBuyRate ->
                    binding.rateRow.setEndValueText(exchangeBuyRate)
                }
                
                exchRateOutput.plainExchangeBuyRate?.let { plainExchangeBuyRate ->
                    exchangeRate = plainExchangeBuyRate
                }
                
                // For example, an account in USD shows the label USD/TL.
                binding.rateRow.setValueText("${accountOutput.currency}/TL")
                binding.infoText.text = resources.getString(R.string.foreign_money_currency_hedged_exchange_rate_info)
                binding.rateInfoContainer.visibility = View.VISIBLE
                
                val performStopSettings = SessionManager.getInstance().currentUserInfo
                // Only corporate users see the deserved-amount header. It is filled from the
                // response's formatted amount and the entry output's date parameter.
                if (performStopSettings.corporate) {
                    val formattedText = String.format(
                        resources.getString(R.string.foreign_money_currency_hedged_deserved_amount_header_android),
                        exchangeRateOutput?.deservedAmountFormatted.toString(),
                        entryOutput.deservedAmountDateParam
                    )
                    binding.deservedText.text = Html.fromHtml(formattedText)
                    binding.deservedContainer.visibility = View.VISIBLE
                }
                
                exchangeRateOutput?.deservedAmount?.let { deservedAmount ->
                    this.deservedAmount = deservedAmount
                }
                
                // After a rate arrives, only the foreign amount can be typed, and the TL amount
                // follows it through LeftAmountWatcher.
                binding.amountConverter.getLeftAmountEditText().isEnabled = true
                binding.amountConverter.getRightAmountEditText().isEnabled = false
                
                val formattedLabel = String.format(
                    resources.getString(R.string.foreign_money_currency_hedged_currency_amount_par_android),
                    currencyCode
                )
                binding.amountConverter.setLeftAmountLabelText(formattedLabel)
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }
    
    //region Public methods
    override fun onSubmit() {
        super.onSubmit()
        
        val performStopSettings = SessionManager.getInstance().currentUserInfo
        // Both errors are shown before either return, so when both limits are exceeded, showError
        // runs twice and the balance message is the last one set.
        if (performStopSettings.corporate && deservedAmount < binding.amountConverter.leftAmountValue) {
            binding.accountSelector.showError(resources.getString(R.string.err_insufficient_deserved_balance))
        }
        
        // For example, a balance of 1000 with 1200 entered shows this error, and the return below
        // stops the submit.
        if (availableBalance < binding.amountConverter.leftAmountValue) {
            binding.accountSelector.showError(resources.getString(R.string.err_invalid_balance))
        }
        
        if (SessionManager.getInstance().currentUserInfo.corporate && 
            deservedAmount < binding.amountConverter.leftAmountValue) {
            return
        }
        
        if (availableBalance < binding.amountConverter.leftAmountValue) {
            return
        }
        
        // The rates request carries the TL amount as the main amount and the foreign amount as the
        // conversion amount, indexed by the account's currency.
        val ratesInput = CurrencyHedgedDepositAccountOpenRatesMobileInput()
        ratesInput.setCurrencyType("TL")
        ratesInput.setAmount(binding.amountConverter.rightAmountValue)
        ratesInput.setIndexCurrencyType(currencyCode)
        ratesInput.setConversionAmount(binding.amountConverter.leftAmountValue)
        
        val cardValue = binding.amountConverter.leftAmountValue
        val totalValue = binding.amountConverter.rightAmountValue
        
        val list = ArrayList<MultipleAccountAmountSelectionInput>()
        val obj = binding.accountSelector.dataObject as TransAccountMobileOutput
        // Exactly one account entry goes into the list, paired with the TL amount.
        list.add(MultipleAccountAmountSelectionInput(obj.itemValue, amountConverter.rightAmountValue))
        
        val initParams = FMCurrencyHedgedDepositAccountOpenRatesPageInitParams(
            cardValue, totalValue, list
        )
        initParams.setSelectedAccountCurrency(currencyCode)
        
        // Opens the rates page with its request and page parameters, then finishes this screen.
        AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish(
            "cs//investments/fmcurrencyhedgeddepositaccount/open/rates",
            ratesInput as BaseInputBean,
            initParams as BaseOutputBean
        )
    }
    
    override fun getContentConfig(): EmptyStateModel {
        // Shown only when a preference is present but blank and the digital passbook is active
        val digitalAccountPreference = entryOutput.digitalAccountPreference
        val shouldShow = if (digitalAccountPreference != null) {
            // The trim removes every character up to and including the space character. For
            // example, a preference of two spaces trims to empty and shows the state if the
            // passbook is active, while a preference of "A" hides it.
            digitalAccountPreference.trim { it <= ' ' } == "" &&
                SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive
        } else {
            false
        }
        
        return EmptyStateModel(
            shouldShow,
            getString(R.string.no_account_passbook_preference_text),
            R.drawable.no_data_accounts,
            false
        ).apply {
            // The button type selects the passbook-preference action, and its click is served by
            // getNoDataClickListener.
            buttonType = CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE
        }
    }
    
    override fun getNoDataClickListener(): View.OnClickListener {
        return View.OnClickListener { openPassbookPreference(this) }
    }
    //endregion
    
    //region Companion object
    companion object {
        @JvmStatic
        fun openPassbookPreference(activity: FMCurrencyHedgedDepositAccountOpenEntryActivity) {
            // The page's title, URL and an open-account input are put under
            // DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE in SessionStore before the passbook service is
            // launched.
            val initParams = DigitalAccountPassbookPreferencePageInitializationParameters()
            initParams.fromPageTitleId = R.string.activity_title_foreign_money_account_open
            initParams.fromPageUrl = "cs//appl/foreignmoneycurrencyhedgeddepositopen/entry"
            initParams.isFromAccountPage = true
            initParams.input = CurrencyHedgedDepositAccountOpenMobileInput("VKY") as BaseGsonInput
            
            SessionStore.put("DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE", initParams)
            
            val passbookInput = DigitalAccountPassbookMobileInput()
            passbookInput.setFromAccountOpen(true)
            
            // Launches the passbook-preference entry service with the from-account-open flag set,
            // and finishes this screen.
            AccountDetailNavigator(WeakReference(activity)).launchServiceAndFinish(
                "cs//acandpr/accountpassbookpreference/entry",
                passbookInput as BaseInputBean,
                null
            )
        }
        
        @JvmStatic
        fun onSubmit(activity: FMCurrencyHedgedDepositAccountOpenEntryActivity) {
            val amount = activity.binding.amountConverter.rightAmountValue
            // compareTo ignores scale, so 0.00 counts as zero here, whereas equals would treat
            // 0.00 and 0 as different.
            val isZeroAmount = amount.compareTo(BigDecimal(0)) == 0
            SessionStore.put("shouldShowAmountWarning", isZeroAmount)
            
            val activityRef = WeakReference(activity)
            val amountValue = activity.binding.amountConverter.rightAmountValue
            
            // The TL amount goes to the shared rates helper with a TL currency and the code "VKY".
            TimeDepositRatesHelper.showAllRates(
                activityRef,
                true,
                "TL",
                amountValue,
                null,
                "VKY",
                TimeDepositRatesHelper.AllRatesCallback(true, activityRef)
            )
        }
    }
    //endregion
    
    class LeftAmountWatcher(private val activity: FMCurrencyHedgedDepositAccountOpenEntryActivity) : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }
        
        override fun afterTextChanged(text: Editable?) {
            if (activity.isSyncing) {
                activity.isSyncing = false
                // TL equals the rate times the foreign amount, rounded half-up to 2 places. For
                // example, a rate of 30.5 and 100 entered give 3050.00.
                val otherAmount = activity.exchangeRate.multiply(activity.binding.amountConverter.leftAmountValue)
                activity.binding.amountConverter.setRightAmount(otherAmount.setScale(2, RoundingMode.HALF_UP))
            } else {
                activity.isSyncing = true
            }
        }
        
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    
    /**
     * Mirror of LeftAmountWatcher: it writes the foreign amount from the TL amount and shares the
     * same isSyncing flag.
     */
    class RightAmountWatcher(private val activity: FMCurrencyHedgedDepositAccountOpenEntryActivity) : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }
        
        override fun afterTextChanged(text: Editable?) {
            if (activity.isSyncing) {
                activity.isSyncing = false
                // The foreign amount is TL divided by the rate, at scale 2 with half-up rounding.
                // For example, 100 at a rate of 3 gives 33.33.
                val otherAmount = activity.binding.amountConverter.rightAmountValue.divide(
                    activity.exchangeRate, 
                    2, 
                    RoundingMode.HALF_UP
                )
                activity.binding.amountConverter.setLeftAmount(otherAmount)
            } else {
                activity.isSyncing = true
            }
        }
        
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
