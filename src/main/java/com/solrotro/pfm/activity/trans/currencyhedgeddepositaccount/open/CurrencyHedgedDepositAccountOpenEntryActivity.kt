/*
 * Runs the entry screen for opening a currency-hedged deposit account. It fills a currency picker
 * from the saved entry output, fetches the buy rate for the chosen currency, and submits the
 * amount and chosen currency to the rates page. `entryOutput` is `lateinit` and set only in
 * `applySavedData`, so `createContentView` and `getContentConfig` throw if they run before a
 * matching output arrives. The companion functions take the activity as a parameter. The current
 * selection and picker dialog live in `Ref.ObjectRef` holders that the click and select listeners
 * share. When the user's passbook preference is blank, a no-data state leads to the passbook
 * preference page.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountOpenRatesPageInitParams
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.PageOpenerView
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenRatesMobileInput
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountReadExchangeRateMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenEntryMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.open.CurrencyHedgedDepositAccountReadExchangeRateMobileOutput

import java.lang.ref.WeakReference
import java.math.BigDecimal

import kotlin.jvm.internal.Ref

import app.core.AccountDetailNavigator
import app.core.ComboPickerDialog
import common.TimeDepositRatesHelper
import app.core.EmptyStateModel
import app.core.IntValued
import app.core.InvestmentsService
import app.core.SessionManager
import app.core.SessionStore
import app.core.SubMenuItem

class CurrencyHedgedDepositAccountOpenEntryActivity : BaseTransactionEntryActivity() {
    private lateinit var currencySelector: SelectorView
    private lateinit var allRatesOpener: PageOpenerView
    private lateinit var minOpeningAmount: AmountView
    private lateinit var entryOutput: CurrencyHedgedDepositAccountOpenEntryMobileOutput
    /**
     * Starts true and is never reassigned in this class; the same flag goes to both the rates page
     * parameters and the all-rates helper.
     */
    private var isSecureCall = true
    private lateinit var tvRateInfoText: GBTextView
    private lateinit var prefilledCurrencyValue: PrefilledSimpleViewWithHeader
    private lateinit var currencyLayout: LinearLayout
    /**
     * Keeps the output only when it is a `CurrencyHedgedDepositAccountOpenEntryMobileOutput`; any
     * other type leaves `entryOutput` uninitialized.
     */
    override fun applySavedData(baseOutputBean: BaseOutputBean?, secondOutputBean: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, secondOutputBean)
        if (baseOutputBean is CurrencyHedgedDepositAccountOpenEntryMobileOutput) {
            entryOutput = baseOutputBean
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_DEPOSIT_OPEN
    }

    override fun onResume() {
        super.onResume()
        // Rewrites the sub-menu item and title in `SessionStore` on every resume, so they reflect
        // this screen whenever it returns to the foreground.
        SessionStore.put(
            "SUB_MENU_ITEM",
            SubMenuItem("cs//dashboard/discoverhub")
        )
        SessionStore.put(
            "SUB_MENU_TITLE",
            getString(R.string.tab_view_apply)
        )
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(this)
        val contentView = inflater.inflate(
            R.layout.activity_content_currency_hedged_deposit_account_open_entry,
            null,
            false
        ) as ViewGroup
        currencySelector = contentView.findViewById<View>(R.id.currency_hedged_currency_selector) as SelectorView
        minOpeningAmount = contentView.findViewById<View>(R.id.currency_hedged__opening_amount) as AmountView
        allRatesOpener = contentView.findViewById<View>(R.id.currency_hedged_show_all_rates_opener) as PageOpenerView
        prefilledCurrencyValue = contentView.findViewById<View>(R.id.prefilledCurrencyValue) as PrefilledSimpleViewWithHeader
        currencyLayout = contentView.findViewById<View>(R.id.currency_layout) as LinearLayout
        tvRateInfoText = contentView.findViewById<View>(R.id.tv_rate_info_text) as GBTextView
        // Without a `tcmbTime` from the server, the info text is formatted with the fixed "11:00";
        // otherwise with the server value.
        tvRateInfoText.text = if (entryOutput.tcmbTime == null) String.format(
            resources.getString(R.string.currency_hedged_exchange_rate_info_txt_android),
            "11:00"
        ) else String.format(
            resources.getString(R.string.currency_hedged_exchange_rate_info_txt_android),
            entryOutput.tcmbTime!!
        )
        // A null list hides the selector, so no rate is fetched and the selector never gets a data
        // object.
        if (entryOutput.currencyCodeList == null) {
            currencySelector.visibility = View.GONE
        } else {
            // Mutable holders let the listener lambdas and the companion functions read and
            // replace the selection and the dialog after this method returns.
            val selected = Ref.ObjectRef<ComboOutputData?>()
            val currencySelectionDialog = Ref.ObjectRef<ComboPickerDialog?>()
            // With exactly one currency it is preselected and its rate fetched at once, and no
            // dialog or click listener is attached.
            if (entryOutput.currencyCodeList!!.size == 1) {
                selected.element = entryOutput.currencyCodeList?.get(0)
                if (selected.element != null) {
                    val data = selected.element
                    val longDisplayText = data!!.longDisplayText
                    if (longDisplayText != null) {
                        fetchExchangeRate(longDisplayText)
                    }
                }
            } else if (entryOutput.currencyCodeList!!.size > 1) {
                currencySelectionDialog.element = ComboPickerDialog(this, entryOutput.currencyCodeList)
                currencySelector.setOnClickListener { showCurrencySelectionDialog(this, currencySelectionDialog) }
                currencySelectionDialog.element!!.setItemSelectListener { _, obj ->
                    onCurrencySelected(this, selected, currencySelectionDialog, obj)
                }
            } else {
                // An empty list also hides the selector.
                currencySelector.visibility = View.GONE
            }
            // Here this is true only in the single-currency case, because the multi-currency case
            // fills `selected` later from the select listener.
            if (selected.element != null) {
                currencySelector.setDataObject(selected.element)
                val data2 = selected.element
                currencySelector.setValueText(data2!!.displayName)
            }
        }
        minOpeningAmount.setCheckOnFocusChanged(false)
        val viewOpener = allRatesOpener
        viewOpener.setOnPageOpenerClicked { onAllRatesOpenerClicked(this) }
        return contentView
    }

    /**
     * Requests the rate asynchronously through a weakly held activity. Failures use the default
     * error handling. On success with a non-null buy rate, it shows the rate with the label
     * "CODE/TL" (e.g. "USD/TL") and reveals the currency layout. A null rate leaves the views as
     * they were.
     */
    private fun fetchExchangeRate(currencyCode: String) {
        val currencyHedgedDepositAccountReadExchangeRateMobileInput =
            CurrencyHedgedDepositAccountReadExchangeRateMobileInput()
        currencyHedgedDepositAccountReadExchangeRateMobileInput.setCurrencyCode(currencyCode)
        ServiceLauncher(WeakReference(this)).launch(
            currencyHedgedDepositAccountReadExchangeRateMobileInput as BaseInputBean,
            InvestmentsService("currencyhedgeddepositreadexchangerate", CurrencyHedgedDepositAccountReadExchangeRateMobileOutput::class.java),
            ServiceLauncher.SuccessCallback { bean ->
                val exchangeBuyRate = (bean as CurrencyHedgedDepositAccountReadExchangeRateMobileOutput).exchangeBuyRate
                if (exchangeBuyRate != null) {
                    prefilledCurrencyValue.setEndValueText(exchangeBuyRate)
                    prefilledCurrencyValue.setValueText("$currencyCode/TL")
                    prefilledCurrencyValue.visibility = View.VISIBLE
                    currencyLayout.visibility = View.VISIBLE
                }
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Builds the rates input from the entered amount, the fixed currency "TL" and the selector's
     * chosen currency. The cast expects a `ComboOutputData` already set on the selector, either
     * preselected or picked. The rates page is then launched with the secure-call flag through
     * `launchServiceAndFinish`.
     */
    override fun onSubmit() {
        val currencyHedgedDepositAccountOpenRatesMobileInput =
            CurrencyHedgedDepositAccountOpenRatesMobileInput()
        currencyHedgedDepositAccountOpenRatesMobileInput.setAmount(BigDecimal(minOpeningAmount.getValue()));
        currencyHedgedDepositAccountOpenRatesMobileInput.setCurrencyType("TL")
        val data = currencySelector.getDataObject()
        currencyHedgedDepositAccountOpenRatesMobileInput.setIndexCurrencyType((data as ComboOutputData).longDisplayText)
        val eTimeDepositAccountOpenRatesPageInitParams =
            ETimeDepositAccountOpenRatesPageInitParams()
        eTimeDepositAccountOpenRatesPageInitParams.isSECURECall = isSecureCall
        AccountDetailNavigator(WeakReference(this))
            .launchServiceAndFinish(
                "cs//investments/currencyhedgeddepositaccount/open/rates",
                currencyHedgedDepositAccountOpenRatesMobileInput as BaseInputBean,
                eTimeDepositAccountOpenRatesPageInitParams as BaseOutputBean?
            )
    }

    /**
     * Determines what kind of no data message should be shown
     *
     * @return No data message data
     */
    override fun getContentConfig(): EmptyStateModel {
        // True only when the preference is non-null, is blank after trimming every character up to
        // the space, and the user's passbook is active. Example: "  " trims to "" and shows the
        // no-data state, while a null preference never does.
        val shouldShowNoData =
            entryOutput.digitalAccountPreference != null && entryOutput.digitalAccountPreference!!.trim { it <= ' ' } == "" && SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive
        val noDataInfo = EmptyStateModel(
            shouldShowNoData,
            getString(R.string.no_account_passbook_preference_text),
            R.drawable.no_data_accounts,
            false
        )
        // Ties the no-data button to the passbook preference action, which
        // `getNoDataClickListener` handles.
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE
        return noDataInfo
    }

    override fun getNoDataClickListener(): View.OnClickListener {
        // Pressing the no-data button runs `onPassbookPreferenceClicked`.
        return View.OnClickListener { onPassbookPreferenceClicked(this) }
    }

    override fun requiresSession(): Boolean {
        return true
    }

    companion object {
        /**
         * The amount warning flag is set from a `compareTo` check, which ignores scale, so 0.00
         * counts as zero and sets the flag to true. `equals` would treat 0.00 and 0 as different.
         */
        private fun onAllRatesOpenerClicked(currencyHedgedDepositAccountOpenEntryActivity: CurrencyHedgedDepositAccountOpenEntryActivity) {
            if (currencyHedgedDepositAccountOpenEntryActivity.minOpeningAmount
                    .getAmount().compareTo(
                        BigDecimal(
                            0
                        )
                    ) == 0
            ) {
                SessionStore.put(
                    "shouldShowAmountWarning", true
                )
            } else {
                SessionStore.put(
                    "shouldShowAmountWarning", false
                )
            }
            val reference = WeakReference(currencyHedgedDepositAccountOpenEntryActivity)
            // Opens the all-rates view for "TL" with the current amount, a null argument and
            // "VKT". The same weak reference goes to the callback, so the helper does not keep the
            // activity alive.
            TimeDepositRatesHelper.showAllRates(
                reference,
                currencyHedgedDepositAccountOpenEntryActivity.isSecureCall,
                "TL",
                currencyHedgedDepositAccountOpenEntryActivity.minOpeningAmount.getAmount(),
                null,
                "VKT",
                TimeDepositRatesHelper.AllRatesCallback(currencyHedgedDepositAccountOpenEntryActivity.isSecureCall, reference)
            )
        }

        fun showCurrencySelectionDialog(
            currencyHedgedDepositAccountOpenEntryActivity: CurrencyHedgedDepositAccountOpenEntryActivity,
            currencySelectionDialog: Ref.ObjectRef<ComboPickerDialog?>
        ) {
            // The dialog is shown only while the activity is not STOPPED; otherwise the click does
            // nothing.
            if (currencyHedgedDepositAccountOpenEntryActivity.activityStatus != ActivityStatus.STOPPED) {
                currencySelectionDialog.element!!.show()
            }
        }

        /**
         * Sets the selector from the picked object and fetches its rate. `selected` is then
         * refilled by looking up the dialog's `selectedIndex` in the currency list, not from
         * `obj`; for example, index 1 gives the list's second entry. A null list clears the
         * selection.
         */
        fun onCurrencySelected(
            currencyHedgedDepositAccountOpenEntryActivity: CurrencyHedgedDepositAccountOpenEntryActivity,
            selected: Ref.ObjectRef<ComboOutputData?>,
            currencySelectionDialog: Ref.ObjectRef<ComboPickerDialog?>,
            obj: Any?
        ) {
            // Focus is cleared first, so an amount field being edited loses focus before the
            // selector changes.
            currencyHedgedDepositAccountOpenEntryActivity.clearContentFocus()
            val selectedItem = obj as ComboOutputData
            currencyHedgedDepositAccountOpenEntryActivity.currencySelector.setDataObject(
                selectedItem
            )
            currencyHedgedDepositAccountOpenEntryActivity.currencySelector.setValueText(
                selectedItem.displayName
            )
            currencyHedgedDepositAccountOpenEntryActivity.fetchExchangeRate(
                selectedItem.longDisplayText
            )
            selected.element =
                if (currencyHedgedDepositAccountOpenEntryActivity.entryOutput.currencyCodeList == null) null
                else currencyHedgedDepositAccountOpenEntryActivity.entryOutput.currencyCodeList!![currencySelectionDialog.element!!.selectedIndex]
        }

        /**
         * Puts the return details into `SessionStore` under "DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE"
         * before navigating. These are this page's title, its URL, the account-page flag and a
         * fresh open input built with "VKT". The stored values must be in place before the
         * passbook preference entry is launched.
         */
        fun onPassbookPreferenceClicked(currencyHedgedDepositAccountOpenEntryActivity: CurrencyHedgedDepositAccountOpenEntryActivity) {
            val digitalAccountPassbookPreferencePageInitializationParameters =
                DigitalAccountPassbookPreferencePageInitializationParameters()
            digitalAccountPassbookPreferencePageInitializationParameters.fromPageTitleId =
                R.string.page_title_currency_hedged_deposit_account_open
            digitalAccountPassbookPreferencePageInitializationParameters.fromPageUrl =
                "cs//appl/currencyhedgeddepositopen/entry"
            digitalAccountPassbookPreferencePageInitializationParameters.isFromAccountPage =
                true
            digitalAccountPassbookPreferencePageInitializationParameters.input =
                CurrencyHedgedDepositAccountOpenMobileInput("VKT") as BaseGsonInput
            SessionStore.put(
                "DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE",
                digitalAccountPassbookPreferencePageInitializationParameters
            )
            val digitalAccountPassbookMobileInput = DigitalAccountPassbookMobileInput()
            // Marks the passbook request as coming from account opening.
            digitalAccountPassbookMobileInput.setFromAccountOpen(true)
            AccountDetailNavigator(
                WeakReference(
                    currencyHedgedDepositAccountOpenEntryActivity
                )
            )
                .launchServiceAndFinish(
                    "cs//acandpr/accountpassbookpreference/entry",
                    digitalAccountPassbookMobileInput as BaseInputBean,
                    null as BaseOutputBean?
                )
        }
    }
}
