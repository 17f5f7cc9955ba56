/*
 * Lets the user enter an amount, fetches a currency-hedged deposit rate table for it from the
 * investments service, shows the calculated detail for a tapped rate, and on submit moves on to
 * the account step. The stored output's selectedAmount records which amount the shown rates belong
 * to. loadRates skips a request when the entered amount equals it and no combo value is given,
 * while rate taps and submit first reload if the amount has changed. bindOutput pushes the output
 * into the views when the content view is created and again after every successful load.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountOpenRatesPageInitParams
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.PageOpenerView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenRatesMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.rates.CurrencyHedgedDepositAccountCalculateRateMobileInput
import com.solrotro.pfm.output.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenRatesMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.rates.CurrencyHedgedDepositAccountCalculateRateMobileOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.core.AccountDetailNavigator
import app.core.IntValued
import app.core.InvestmentsService
import com.solrotro.android.bean.BaseInputBean
import common.TimeDepositRatesHelper

class CurrencyHedgedDepositAccountOpenRatesActivity : BaseTransactionActivity() {
    private lateinit var allRatesOpener: PageOpenerView
    private lateinit var amountView: AmountView
    private val editorActionListener: TextView.OnEditorActionListener
    private val keyBoardBackPressListener: AmountView.KeyBoardBackPressListener
    /**
     * Last rates response, set by applySavedData or onRatesLoaded; null until one of them runs.
     */
    private var output: CurrencyHedgedDepositAccountOpenRatesMobileOutput? = null
    private var pageInitParams: ETimeDepositAccountOpenRatesPageInitParams? = null
    private lateinit var rateTableView: ETimeDepositAccountRateTableView
    /**
     * Defaults to true in init, is replaced only when page init params arrive, and is passed to
     * the all-rates helper and its callback.
     */
    private var secureCall: Boolean
    private val tableSelectListener: ETimeDepositAccountRateTableView.TableSelectListener

    /**
     * Listeners are built once here so that createContentView can attach the same instances to the
     * views.
     */
    init {
        tableSelectListener = object : ETimeDepositAccountRateTableView.TableSelectListener {
            override fun onComboItemSelected(eTimeDepositAccountRateTableView: ETimeDepositAccountRateTableView, position: Int, value: String) {
                // A non-null combo value bypasses the same-amount shortcut in loadRates, so
                // changing the combo always sends a request.
                this@CurrencyHedgedDepositAccountOpenRatesActivity.loadRates(value)
            }

            override fun onDetailCloseRequested(eTimeDepositAccountRateTableView: ETimeDepositAccountRateTableView) {
                eTimeDepositAccountRateTableView.clearDetail()
            }

            override fun onAlert(message: String) {
                val errorOutputBean = ErrorOutput()
                errorOutputBean.exceptionInfo = message
                this@CurrencyHedgedDepositAccountOpenRatesActivity.showErrorDialog(errorOutputBean, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
            }

            override fun onRateSelected(eTimeDepositAccountRateTableView: ETimeDepositAccountRateTableView, row: Int, col: Int, value: String) {
                // The entered amount no longer matches the listed rates, so reload them first
                if (amountView.getAmount().compareTo(output?.selectedAmount) != 0) {
                    this@CurrencyHedgedDepositAccountOpenRatesActivity.loadRates(null)
                    return
                }
                val detailRequestInput = CurrencyHedgedDepositAccountCalculateRateMobileInput()
                detailRequestInput.selectedRateRowString = value
                val detailResultProcessor = InvestmentsService("currencyhedgeddepositcalculaterate", CurrencyHedgedDepositAccountCalculateRateMobileOutput::class.java)
                // On success the response is cast and shown as detail in the tapped row; there is
                // no custom error callback, so errors get the launcher's default handling.
                ServiceLauncher(WeakReference(this@CurrencyHedgedDepositAccountOpenRatesActivity)).launch(detailRequestInput, detailResultProcessor, { bean -> this@CurrencyHedgedDepositAccountOpenRatesActivity.showRateDetail(bean as CurrencyHedgedDepositAccountCalculateRateMobileOutput, row) }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
        }
        // Returns onKeyBoardBack's result, which is always false, so the editor action is not
        // reported as handled.
        this.editorActionListener = TextView.OnEditorActionListener { _, _, _ -> this@CurrencyHedgedDepositAccountOpenRatesActivity.onKeyBoardBack() }
        keyBoardBackPressListener = AmountView.KeyBoardBackPressListener { this@CurrencyHedgedDepositAccountOpenRatesActivity.resetRates() }
        secureCall = true
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_DEPOSIT_OPEN
    }

    override fun requiresSession(): Boolean {
        return true
    }

    /**
     * Valid amount: try a reload. Invalid amount: hide the table and zero the stored amount so the
     * next valid entry is fetched again.
     */
    private fun resetRates() {
        if (amountView.isValid()) {
            loadRates(null)
        } else {
            this.rateTableView.visibility = View.GONE
            this.output?.selectedAmount = BigDecimal.ZERO
        }
    }

    /**
     * Beans of other types are ignored, and secureCall keeps its current value unless page init
     * params are supplied.
     */
    override fun applySavedData(bean: BaseOutputBean?, bean2: BaseOutputBean?) {
        if (bean is CurrencyHedgedDepositAccountOpenRatesMobileOutput) {
            this.output = bean
        }
        if (bean2 is ETimeDepositAccountOpenRatesPageInitParams) {
            this.pageInitParams = bean2
            this.secureCall = bean2.isSECURECall
        }
    }

    private fun loadRates(rateValue: String?) {
        // Example: if rates were loaded for 1000 and the field still reads 1000, nothing is sent;
        // after changing it to 1500 a request goes out.
        if (rateValue == null && amountView.getAmount().compareTo(output?.selectedAmount) == 0) {
            return
        }
        // Recorded before the response arrives, so another trigger with the same amount does not
        // send a second request; clearRates zeroes it again if the call fails.
        this.output?.selectedAmount = amountView.getAmount()
        val ratesInput = CurrencyHedgedDepositAccountOpenRatesMobileInput()
        ratesInput.amount = amountView.getAmount()
        ratesInput.selectedComboItemValue = rateValue
        ratesInput.operation = "R"
        val ratesResultProcessor = InvestmentsService("currencyhedgeddepositopenrates", CurrencyHedgedDepositAccountOpenRatesMobileOutput::class.java)
        // Success replaces the output via onRatesLoaded; failure runs clearRates, which hides the
        // table.
        ServiceLauncher(WeakReference(this)).launch(ratesInput, ratesResultProcessor, { bean -> this@CurrencyHedgedDepositAccountOpenRatesActivity.onRatesLoaded(bean) }, { this@CurrencyHedgedDepositAccountOpenRatesActivity.clearRates() }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /**
     * The lateinit views must be assigned before bindOutput runs, because it reads rateTableView
     * and amountView.
     */
    override fun createContentView(): View {
        val dsiLayout = LayoutInflater.from(this).inflate(R.layout.activity_content_currency_hedged_deposit_account_open_rates, null) as ViewGroup
        amountView = dsiLayout.findViewById<View>(R.id.currency_hedged_deposit_account_open_rates_amount) as AmountView
        rateTableView = dsiLayout.findViewById<View>(R.id.currency_hedged_deposit_account_open_rates_table) as ETimeDepositAccountRateTableView
        allRatesOpener = dsiLayout.findViewById<View>(R.id.currency_hedged_deposit_account_open_show_all_rates_opener) as PageOpenerView
        rateTableView.setTableSelectListener(tableSelectListener)
        amountView.getEditText().setOnEditorActionListener(editorActionListener)
        amountView.setKeyBoardBackPressCalled(keyBoardBackPressListener)
        // The opener goes through onEditorAction, so a changed amount triggers a reload instead of
        // opening all rates.
        allRatesOpener.setOnPageOpenerClicked { onEditorAction() }
        bindOutput()
        return dsiLayout
    }

    /**
     * Submitting with an amount that differs from the loaded one only reloads the rates, so the
     * user has to submit again before navigation happens; pageInitParams is forwarded to the next
     * screen.
     */
    override fun onSubmit() {
        if (amountView.getAmount().compareTo(output?.selectedAmount) != 0) {
            loadRates(null)
        } else {
            AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish("cs//investments/currencyhedgeddepositaccount/open/accounts", BaseGsonInput() as BaseInputBean, pageInitParams)
        }
    }

    /**
     * With a null output the table receives null data and the amount field receives null amount
     * and currency.
     */
    private fun bindOutput() {
        this.rateTableView.setData(this.output?.ratesContainer)
        if (this.output?.selectedRateDetail != null) {
            // A missing row index falls back to row 0.
            this.showRateDetail(this.output?.selectedRateDetail, this.output?.selectedRowIndex ?: 0)
        }
        this.amountView.setValueText(this.output?.selectedAmount)
        this.amountView.setCurrency(this.output?.selectedCurrency)
    }

    /**
     * Copies the fields into the e-time detail type because the table view's setDetailData takes
     * that type; a null detail leaves the table unchanged.
     */
    fun showRateDetail(rateDetail: CurrencyHedgedDepositAccountCalculateRateMobileOutput?, selectedRow: Int) {
        if (rateDetail != null) {
            val eTimeRateDetail = ETimeDepositAccountCalculateRateMobileOutput()
            eTimeRateDetail.interestRate = rateDetail.interestRate
            eTimeRateDetail.totalInterestAmount = rateDetail.totalInterestAmount
            eTimeRateDetail.totalStoppageAmount = rateDetail.totalStoppageAmount
            eTimeRateDetail.lastAmount = rateDetail.lastAmount
            eTimeRateDetail.campName = rateDetail.campName
            eTimeRateDetail.dueMinPeriodNum = rateDetail.dueMinPeriodNum
            eTimeRateDetail.netInterestAmount = rateDetail.netInterestAmount
            eTimeRateDetail.dueDate = rateDetail.dueDate
            rateTableView.setDetailData(eTimeRateDetail, selectedRow, 0, true)
        }
    }

    /**
     * Error callback of loadRates; drops the cached table and detail in addition to hiding the
     * table.
     */
    fun clearRates() {
        // Zeroing the stored amount means a later loadRates(null) with the same nonzero amount
        // sends a new request.
        this.output?.selectedAmount = BigDecimal.ZERO
        this.output?.ratesContainer = null
        this.rateTableView.visibility = View.GONE
        this.rateTableView.clearDetail()
    }

    /**
     * The whole output object is replaced, so selectedAmount afterwards is whatever the response
     * carries, not the value written in loadRates.
     */
    private fun onRatesLoaded(bean: BaseOutputBean?) {
        this.amountView.clearInfoText()
        this.output = bean as CurrencyHedgedDepositAccountOpenRatesMobileOutput
        // Made visible again here because resetRates, onKeyBoardBack and clearRates may have
        // hidden it.
        this.rateTableView.visibility = View.VISIBLE
        this.bindOutput()
    }

    /**
     * Same logic as resetRates; it always returns false.
     */
    fun onKeyBoardBack(): Boolean {
        if (amountView.isValid()) {
            loadRates(null)
        } else {
            this.rateTableView.visibility = View.GONE
            this.output?.selectedAmount = BigDecimal.ZERO
        }
        return false
    }

    /**
     * A valid amount that differs from the loaded one triggers a reload and returns without
     * opening all rates. Otherwise the all-rates page opens with the current amount, even when the
     * amount is invalid.
     */
    fun onEditorAction() {
        if (amountView.isValid()) {
            val amount = amountView.getAmount()
            if (amount == null || amount.compareTo(output?.selectedAmount) != 0) {
                loadRates(null)
                return
            }
        }
        // Reached with an invalid amount only after the first block was skipped; the table is
        // hidden and the amount zeroed before opening the all-rates page.
        if (!amountView.isValid()) {
            rateTableView.visibility = View.GONE
            this.output?.selectedAmount = BigDecimal.ZERO
        }
        val reference = WeakReference(this)
        // The callback receives the same secureCall flag and weak reference that are passed to
        // showAllRates.
        TimeDepositRatesHelper.showAllRates(reference, secureCall, amountView.getCurrency(), this.amountView.getAmount(), this.pageInitParams?.purposeCode, "VKT", TimeDepositRatesHelper.AllRatesCallback(secureCall, reference))
    }
}
