/*
 * Runs the stock buy entry form. read stores the quote output and optional page parameters, and
 * isPlayable then builds the form from the first module of that quote, so read has to run first.
 * The form covers the investment account, a normal or 40-seance order kind, the order type, the
 * validity period and the price. The amount converter keeps share count and total in step through
 * currentPrice, multiplyByPrice and divideByPrice. Choosing an order type rebuilds the duration
 * list and switches the price input between a fixed free-price row, a manual field and a
 * selectable price list, while switching the order kind reconfigures only the price input.
 * getMediaId runs a rounding check and a prohibited-stock check, each with its own dialog, before
 * submitOrder sends the order and moves on to the confirmation route.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.StockBuySellPageInitializationParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.AmountConverterView
import com.solrotro.android.widget.GBLinkedTextView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.android.widget.InvestmentsAmountView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuySellNewUxConfirmNsdqMobileInput
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.documents.DocumentListSelectedItemInfoOutput
import com.solrotro.pfm.output.documents.DocumentUpdateEntryMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellConfirmNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellEntryNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuyPriceListOutput
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import o.collectSwipeEvent
import o.deleteExpiredGoals
import o.launchAttributionResponseTasks
import o.onInstallReferrerSetupFinishedIntI
import o.removeSessionCallbackParameter
import o.removeSessionPartnerParameterI
import o.restoreChildFragmentState
import o.setAdRevenuePlacement
import o.setAlignmentMode
import o.setAllowEnterTransitionOverlap
import o.setArguments
import o.setExitTransition
import o.setFocusedView

/**
 * Most views and the quote are nullable fields dereferenced with !!, so the methods below assume
 * that isPlayable has bound the views and that read has stored stockWatchPrices.
 */
class StockBuyNsdqNwActivity : BaseTransactionEntryActivity() {

    private lateinit var content: View
    /**
     * Index 0 selects the normal order lists taken from beanList, and index 1 selects the
     * 40-seance lists orderType40List and seance40List. Many methods below branch on this index.
     */
    private var orderSelection: RadioButtonView? = null
    private var orderTypeSelector: SelectorView? = null
    private var validityPeriodSelector: SelectorView? = null
    private var accountSelector: SelectorView? = null
    private var amountSelector: SelectorView? = null
    private var manualAmountView: InvestmentsAmountView? = null
    private var defaultAmountSelector: SelectorView? = null
    private var amountConverterView: AmountConverterView? = null
    private var informationAmountText: PrefilledSimpleView? = null
    private var infoLinkedTextView: GBLinkedTextView? = null

    private var warrantInformationTextView: GBTextView? = null
    private var identityHeaderView: IdentityHeaderView? = null

    /**
     * These adapters are rebuilt whenever the list of their selector changes. stockPriceAdapter
     * and orderDurationAdapter are set to null while a rebuild is pending, which is why their
     * refresh methods check for null.
     */
    private var stockPriceAdapter: setFocusedView? = null
    private var orderTypeAdapter: setFocusedView? = null
    private var orderDurationAdapter: setFocusedView? = null

    private var entryOutput: StocksBuySellEntryNsdqMobileOutput? = null
    /**
     * Set in read. isPlayable and nearly every helper read stockInfo.modules[0] from it, so the
     * quote must carry at least one module.
     */
    private var stockWatchPrices: StockWatchPricesNsdqMobileOutput? = null
    /**
     * Filled only when the value stored under setAllowEnterTransitionOverlap.fromMediaItem is a
     * PortfolioStocksNsdqMobileOutput.
     */
    private var portfolioStocks: PortfolioStocksNsdqMobileOutput? = null
    /**
     * Initialised only when read receives page parameters. hasPageParams guards the one access,
     * because reading an uninitialised lateinit property throws.
     */
    private lateinit var pageParamFromStockPortfolio: StockBuySellPageInitializationParameters
    private var warrantInformationLayout: LinearLayout? = null
    /**
     * Assigned in getMediaId just before the rounding dialog is shown. That is the only path that
     * can lead to submitOrder(true), so the value is always set when submitOrder reads it.
     */
    private lateinit var roundedAmountInput: BigInteger
    /**
     * The rounded count times the current price. It is sent instead of the converter total when
     * the rounded amount is used.
     */
    private var totalAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Header fallbacks, used when the quote has no last price or no change percent.
     */
    private val zeroAmount = "0.00"
    private val defaultChangePercent = "0"

    private var hasPageParams = false
    /**
     * Set to true when the rounding dialog is accepted and to false on a direct submit. The
     * positive button of the prohibited-stock dialog reads it to decide which amounts to send.
     */
    private var useRoundedAmountOnWarning = false

    private var pageSource = "FromStockBuy"
    private var isStockBuyEntry = true

    override fun f_(): String {
        return resources.getString(R.string.activity_title_buy_stocks)
    }

    override fun i_(): collectSwipeEvent {
        return HowToType.HOW_TO_TYPE_STOCKS_BUY_TRANSACTION
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setExitTransition.read(pageSource, true)
    }

    /**
     * Builds the entry form. stockWatchPrices must already be set by read. The radio is set to
     * index 0 before setSessionToken2Bundle runs, because that method reads the index to choose
     * the order lists. The converter watchers are attached only after the price inputs are
     * configured.
     */
    override fun isPlayable(): View {
        val inflater = LayoutInflater.from(this)
        content = inflater.inflate(R.layout.activity_stock_buy_entry, null) as ViewGroup
        identityHeaderView = content.findViewById(R.id.identity_header) as IdentityHeaderView
        warrantInformationTextView = content.findViewById(R.id.warrantInformationTextView) as GBTextView
        warrantInformationLayout = content.findViewById(R.id.warrantInformation) as LinearLayout
        accountSelector = content.findViewById(R.id.investment_stock_accounts_selector) as SelectorView
        orderSelection = content.findViewById(R.id.order_selection) as RadioButtonView
        orderTypeSelector = content.findViewById(R.id.order_type_selector) as SelectorView
        validityPeriodSelector = content.findViewById(R.id.validity_period_selector) as SelectorView
        infoLinkedTextView = content.findViewById(R.id.info_linked_text_view) as GBLinkedTextView
        amountSelector = content.findViewById(R.id.stock_amount_selector) as SelectorView
        manualAmountView = content.findViewById(R.id.stock_amount_manuel) as InvestmentsAmountView
        defaultAmountSelector = content.findViewById(R.id.stock_amount_default) as SelectorView
        amountConverterView = content.findViewById(R.id.amount_converter_view) as AmountConverterView
        informationAmountText = content.findViewById(R.id.information_amount_text) as PrefilledSimpleView
        val identityHeaderBeans = ArrayList<IdentityHeaderView.IdentityHeaderBean>()
        // The header gets three rows: the name, the last price and the change percent. A missing
        // price or percent shows zeroAmount or defaultChangePercent instead.
        if (stockWatchPrices != null && stockWatchPrices!!.stockInfo != null) {
            identityHeaderBeans.add(identityHeaderView!!.IdentityHeaderBean(stockWatchPrices!!.stockInfo.modules[0].name, ""))
            identityHeaderBeans.add(
                if (stockWatchPrices!!.stockInfo.modules != null && stockWatchPrices!!.stockInfo.modules[0].price != null) identityHeaderView!!.IdentityHeaderBean(
                    getString(R.string.last_price_tr),
                    stockWatchPrices!!.stockInfo.modules[0].price
                ) else identityHeaderView!!.IdentityHeaderBean(
                    getString(R.string.last_price_tr),
                    zeroAmount
                )
            )
            identityHeaderBeans.add(
                if (stockWatchPrices!!.stockInfo.modules != null && stockWatchPrices!!.stockInfo.modules[0].changePercent != null) identityHeaderView!!.IdentityHeaderBean(
                    getString(R.string.header_change_value) + " (%)",
                    stockWatchPrices!!.stockInfo.modules[0].changePercent
                ) else identityHeaderView!!.IdentityHeaderBean(
                    getString(R.string.header_change_value) + " (%)",
                    defaultChangePercent
                )
            )
        }
        identityHeaderView!!.write(identityHeaderBeans)
        // The warrant notice is shown only for warrant stocks. Its text is HTML taken from
        // resources.
        if (stockWatchPrices!!.stockInfo.modules[0].warrantStock) {
            warrantInformationTextView!!.text = Html.fromHtml(getString(R.string.stock_buy_warrant_info))
            warrantInformationLayout!!.visibility = View.VISIBLE
        } else {
            warrantInformationLayout!!.visibility = View.GONE
        }
        // Copied to a local so the smart cast holds inside the block. The selected index comes
        // from the page parameters when they exist and is 0 otherwise.
        val selector = accountSelector
        val investmentAccountsNwMobileModelOutput = stockWatchPrices?.investmentAccounts
        if (selector != null && investmentAccountsNwMobileModelOutput != null) {
            selector.setDataSource(investmentAccountsNwMobileModelOutput)
            val selectedAccountIndex = findSelectedAccountIndex(investmentAccountsNwMobileModelOutput)
            selector.setSelectedIndex(selectedAccountIndex)
            selector.setDataObject(stockWatchPrices!!.investmentAccounts.investmentAccounts[selectedAccountIndex])
            selector.setLines(
                investmentAccountsNwMobileModelOutput.investmentAccounts[selectedAccountIndex].stockAcntNum,
                resources.getString(R.string.stocks_available_balance) + ": " + setAdRevenuePlacement.write(
                    investmentAccountsNwMobileModelOutput.investmentAccounts[selectedAccountIndex].totalLimitAmount,
                    "###,###,###,###,##0.00"
                ) + " " + investmentAccountsNwMobileModelOutput.investmentAccounts[selectedAccountIndex].currCode
            )
            // Marks the chosen account in the account list of the model.
            investmentAccountsNwMobileModelOutput.investmentAccounts?.get(selectedAccountIndex)?.isSelected = true
            // Stores the value under the fromMediaItem key. read and onActivityResult fetch values
            // through setExitTransition.write under the same key.
            setExitTransition.read(setAllowEnterTransitionOverlap.fromMediaItem, selector.A_())
            // Disabled when there is exactly one account, because there is nothing else to choose.
            // A null list leaves the selector enabled.
            selector.isEnabled = !(investmentAccountsNwMobileModelOutput.investmentAccounts != null && investmentAccountsNwMobileModelOutput.investmentAccounts.size == 1)
            val containerModel = BaseRecyclerViewAdapter.ListContainerModel(
                false, "", (selector.B_() as InvestmentAccountsNwMobileModelOutput).investmentAccounts, ""
            )
            val args = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                deleteExpiredGoals(restoreChildFragmentState.getIcon), containerModel
            )
            // A tap opens the account selection route with the list model built above.
            selector.setOnClickListener {
                openAccountSelection(args)
            }
        }
        amountConverterView!!.RemoteActionCompatParcelizer()
        // Starts in normal mode at index 0. When show40SeanceFlag is false the radio stays hidden,
        // so the screen keeps index 0.
        orderSelection!!.setCheckedWithButtonIndex(0)
        orderSelection!!.write = true
        if (stockWatchPrices!!.stockInfo.modules[0].show40SeanceFlag) {
            orderSelection!!.visibility = View.VISIBLE
            // Switching the order kind reconfigures the price inputs through updateAmountMode.
            orderSelection!!.setOnCheckChangedListener { _, _ ->
                updateAmountMode()
            }
        } else {
            orderSelection!!.visibility = View.GONE
        }
        setSessionToken2Bundle()
        setSessionToken2Bundle()
        // The markers enclose the clickable part of the linked text. The listener below compares
        // the tapped link with the opening marker.
        infoLinkedTextView?.read("<clickhere>", "</clickhere>")
        infoLinkedTextView?.setLinkedText(R.string.stock_investment_order_type_linked_text)
        // The setTextAppearance overload that takes one argument exists from API 23 (M) on. Older
        // devices keep the style from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            infoLinkedTextView?.setTextAppearance(R.style.GBMediumStyleBoldIfLessThanAPI21)
        }
        infoLinkedTextView?.setListener { newLink ->
            if (newLink == "<clickhere>") {
                // A tap on the marked link opens the how-to route for stock buys with
                // HowToType.HOW_TO_TYPE_STOCKS_BUY_TRANSACTION.
                val inputBean = TransactionHelpTextMobileInput()
                inputBean.howToID = HowToType.HOW_TO_TYPE_STOCKS_BUY_TRANSACTION.value
                val launcher = setAlignmentMode(
                    WeakReference(
                        this
                    )
                )
                // Intent.FLAG_ACTIVITY_SINGLE_TOP
                launcher.write = 536870912
                launcher.read(
                    "cs//transaction/transactionHowTo",
                    inputBean as BaseInputBean,
                    null as BaseOutputBean?
                )
            }
        }
        // The first price setup is the same as the LOT branch of the order-type handler: a price
        // list or a manual field, and never the fixed free-price row.
        configureAmountFields(true, false)
        amountConverterView?.`MediaBrowserCompat$CustomActionResultReceiver` = getString(R.string.err_empty_amount_count)
        amountConverterView!!.setLeftAmountLabelText(getString(R.string.stock_buy_right_amount))
        amountConverterView!!.setRightAmountLabelText(getString(R.string.stock_buy_left_amount))
        amountConverterView!!.RemoteActionCompatParcelizer(onInstallReferrerSetupFinishedIntI(getString(R.string.stock_buy_min_count_message)))
        // Share count side. While this field has focus, every edit recalculates the total as count
        // times price. The focus check stops the other field's watcher, which also fires when that
        // field is set from code, from converting the value back.
        amountConverterView!!.`MediaBrowserCompat$CustomActionResultReceiver`().addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val converter = amountConverterView ?: return
                if (converter.`MediaBrowserCompat$CustomActionResultReceiver`().hasFocus()) {
                    converter.setRightAmount(multiplyByPrice(converter.IconCompatParcelizer()))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Total side. While this field has focus, the count becomes the total divided by the price
        // with two decimals. For example, 250 at a price of 12.50 gives 20.00.
        amountConverterView!!.fromMediaItem().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val converter = amountConverterView ?: return
                if (converter.fromMediaItem().hasFocus()) {
                    converter.setLeftAmount(divideByPrice(converter.onReceiveResult()))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        informationAmountText!!.write.text =
            Html.fromHtml(getString(R.string.stock_buy_explanation_text))
        return content
    }

    /**
     * Receives the quote as handleOutput and, optionally, either a previous entry output or page
     * parameters from the portfolio screen. Any other input type is ignored. The cast on the first
     * line throws if handleOutput is null or of another type.
     */
    override fun read(handleOutput: BaseOutputBean?, inputObject: BaseOutputBean?) {
        stockWatchPrices = handleOutput as StockWatchPricesNsdqMobileOutput
        // A value stored under this key is kept here only when it is a
        // PortfolioStocksNsdqMobileOutput.
        val portfolioStocks = setExitTransition.write(setAllowEnterTransitionOverlap.fromMediaItem)
        if (portfolioStocks is PortfolioStocksNsdqMobileOutput) {
            this.portfolioStocks = portfolioStocks
        }
        if (inputObject != null) {
            if (inputObject is StocksBuySellEntryNsdqMobileOutput) {
                this.entryOutput = inputObject
            } else if (inputObject is StockBuySellPageInitializationParameters) {
                pageParamFromStockPortfolio = inputObject
                hasPageParams = true
            }
        }
    }

    private fun openAccountSelection(listArgs: BaseRecyclerViewAdapter.RecyclerViewListCustomArgs) {
        setAlignmentMode(WeakReference(this)).read(
            "cs//investments/accselection",
            listArgs as BaseOutputBean
        )
    }

    /**
     * Returns the index of the first account whose stockAcntNum equals the account number from the
     * portfolio page. It returns 0 when there are no page parameters or no match. For example,
     * numbers [A1, B2, B2] with selectedAccountNumber B2 give 1.
     */
    private fun findSelectedAccountIndex(accounts: InvestmentAccountsNwMobileModelOutput): Int {
        if (hasPageParams) {
            accounts.investmentAccounts.forEachIndexed { index, investmentAccount ->
                if (investmentAccount.stockAcntNum.equals(pageParamFromStockPortfolio.selectedAccountNumber)) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Rebuilds the order-type selector and its duration list for the current order kind and resets
     * the converter. Index 0 offers one order type per beanList entry and index 1 offers
     * orderType40List. The first type is preselected, and setupOrderDuration(0) loads its
     * durations. With a single type the selector is disabled, and the method returns before the
     * order-type adapter, the default row and the click listener are set up.
     */
    private fun setSessionToken2Bundle() {
        orderTypeSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        validityPeriodSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        amountConverterView!!.RemoteActionCompatParcelizer()
        // Cleared so that refreshOrderDurationAdapter does nothing until setupOrderDuration builds
        // a new adapter.
        orderDurationAdapter = null
        orderTypeSelector!!.setDataSource(if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) buildOrderTypeList(
            stockWatchPrices!!
        ) else stockWatchPrices!!.stockInfo.modules[0].orderType40List)
        orderTypeSelector!!.setSelectedIndex(0)
        orderTypeSelector!!.setDataObject(if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) stockWatchPrices!!.stockInfo.modules[0].beanList[0].orderTypeList else stockWatchPrices!!.stockInfo.modules[0].orderType40List[0])
        if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) {
            // The value text is replaced only when the first type has a display name.
            if (!stockWatchPrices!!.stockInfo.modules[0].beanList[0].orderTypeList.displayName.isNullOrEmpty()) {
                orderTypeSelector!!.setValueText(stockWatchPrices!!.stockInfo.modules[0].beanList[0].orderTypeList.displayName)
            }
        } else if (!stockWatchPrices!!.stockInfo.modules[0].orderType40List[0].displayName.isNullOrEmpty()) {
            orderTypeSelector!!.setValueText(stockWatchPrices!!.stockInfo.modules[0].orderType40List[0].displayName)
        }
        setupOrderDuration(0)
        // A single entry leaves nothing to choose, so the selector is disabled.
        val isOnlyOneOrderTypeAvailable: Boolean =
            if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) stockWatchPrices!!.stockInfo.modules[0].beanList.size == 1 else stockWatchPrices!!.stockInfo.modules[0].orderType40List.size == 1
        if (isOnlyOneOrderTypeAvailable) {
            orderTypeSelector!!.isEnabled = false
            return
        }
        orderTypeSelector!!.isEnabled = true
        // The adapter list is built the same way as the data source of the selector, so their
        // positions match.
        orderTypeAdapter =
            setFocusedView(this, if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) buildOrderTypeList(
                stockWatchPrices!!
            ) else stockWatchPrices!!.stockInfo.modules[0].orderType40List)
        orderTypeAdapter!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        // The default row copies the name and value of the first beanList entry. It becomes the
        // text and the data object of the selector, and submitOrder reads the order type from that
        // object's displayValue.
        val defaultOrderType = ComboOutputData().apply {
            this.isSelected = true
            displayName = stockWatchPrices!!.stockInfo.modules[0].beanList[0].orderTypeList.displayName
            displayValue =
                stockWatchPrices!!.stockInfo.modules[0].beanList[0].orderTypeList.displayValue
            selectedItem = true
        }
        orderTypeSelector!!.setValueText(defaultOrderType.displayName)
        orderTypeSelector!!.setDataObject(defaultOrderType)
        // Position 0, which matches the preselected default.
        orderTypeAdapter!!.write = 0
        // Order-type click. selectedItem is set on each entry whose displayValue matches the
        // clicked item and cleared on the others.
        orderTypeAdapter!!.RemoteActionCompatParcelizer { pos, clickedItem ->
            getToken()
            amountConverterView!!.RemoteActionCompatParcelizer()
            val item = clickedItem as ComboOutputData
            for (data in orderTypeSelector?.B_() as List<ComboOutputData>) {
                data.selectedItem = data.displayValue == item.displayValue
            }
            orderTypeSelector!!.setValueText(item.displayName)
            orderTypeSelector!!.setDataObject(item)
            // LOT orders use a price list or a manual price and let the total side be edited. Any
            // other type shows the fixed free-price row and locks the total side, so only the
            // count can be entered.
            if (item.displayValue == "LOT") {
                configureAmountFields(true, false)
                amountConverterView!!.fromMediaItem().isEnabled = true
                amountConverterView!!.setRightAmountTextViewProperties(true)
            } else {
                configureAmountFields(true, true)
                amountConverterView!!.fromMediaItem().isEnabled = false
                amountConverterView!!.setRightAmountTextViewProperties(false)
            }
            // pos is used as an index into beanList in setupOrderDuration, so the adapter list
            // must keep the order of beanList.
            setupOrderDuration(pos)
        }
        orderTypeSelector!!.setOnClickListener {
            refreshOrderTypeAdapter()
        }
    }

    /**
     * Collects orderTypeList from each non-null beanList entry, in order. A null beanList gives an
     * empty list.
     */
    private fun buildOrderTypeList(
        stockWatchPricesNsdqMobileOutput: StockWatchPricesNsdqMobileOutput,
    ): ArrayList<ComboOutputData> {
        val orderTypes = ArrayList<ComboOutputData>()
        if (stockWatchPricesNsdqMobileOutput.stockInfo.modules[0].beanList != null) {
            for (stockBuyBeanOutput in stockWatchPricesNsdqMobileOutput.stockInfo.modules[0].beanList) {
                if (stockBuyBeanOutput != null) {
                    orderTypes.add(stockBuyBeanOutput.orderTypeList)
                }
            }
        }
        return orderTypes
    }

    /**
     * Loads the validity choices for the order type at selectedOrderTypeIndex in normal mode, or
     * seance40List in 40-seance mode, and builds a matching adapter. Normal mode defaults to the
     * first duration and the 40-seance mode to the last one: with three entries, the default and
     * the adapter position are both index 2. A single choice disables the selector.
     * selectedOrderTypeIndex is only used in normal mode.
     */
    private fun setupOrderDuration(selectedOrderTypeIndex: Int) {
        val defaultOrderDuration: ComboOutputData
        validityPeriodSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        validityPeriodSelector!!.setDataSource(if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) stockWatchPrices!!.stockInfo.modules[0].beanList[selectedOrderTypeIndex].orderDurationList else stockWatchPrices!!.stockInfo.modules[0].seance40List)
        orderDurationAdapter =
            setFocusedView(this, if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) stockWatchPrices!!.stockInfo.modules[0].beanList[selectedOrderTypeIndex].orderDurationList else stockWatchPrices!!.stockInfo.modules[0].seance40List)
        orderDurationAdapter!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 1) {
            // 40-seance orders default to the last available duration
            defaultOrderDuration = ComboOutputData().apply {
                this.isSelected = true
                // The name and value are copied only when present, so a blank last entry leaves
                // them unset on the default row.
                if (stockWatchPrices!!.stockInfo.modules[0].seance40List.isNotEmpty() && !stockWatchPrices!!.stockInfo.modules[0].seance40List[stockWatchPrices!!.stockInfo.modules[0].seance40List.size - 1].displayName.isNullOrEmpty()) {
                    displayName =
                        stockWatchPrices!!.stockInfo.modules[0].seance40List[stockWatchPrices!!.stockInfo.modules[0].seance40List.size - 1].displayName
                }
                if (stockWatchPrices!!.stockInfo.modules[0].seance40List.isNotEmpty() && !stockWatchPrices!!.stockInfo.modules[0].seance40List[stockWatchPrices!!.stockInfo.modules[0].seance40List.size - 1].displayValue.isNullOrEmpty()) {
                    displayValue =
                        stockWatchPrices!!.stockInfo.modules[0].seance40List[stockWatchPrices!!.stockInfo.modules[0].seance40List.size - 1].displayValue
                }
                selectedItem = true
            }
            validityPeriodSelector!!.setValueText(defaultOrderDuration.displayName)
            validityPeriodSelector!!.setDataObject(defaultOrderDuration)
            // The position of the last entry, which matches the default row built above.
            orderDurationAdapter!!.write =
                stockWatchPrices!!.stockInfo.modules[0].seance40List.size - 1
            validityPeriodSelector!!.isEnabled = true
            if (stockWatchPrices!!.stockInfo.modules[0].seance40List.size == 1) {
                validityPeriodSelector!!.isEnabled = false
            }
        } else {
            defaultOrderDuration = ComboOutputData().apply {
                this.isSelected = true
                displayName =
                    stockWatchPrices!!.stockInfo.modules[0].beanList[selectedOrderTypeIndex].orderDurationList[0].displayName
                displayValue =
                    stockWatchPrices!!.stockInfo.modules[0].beanList[selectedOrderTypeIndex].orderDurationList[0].displayValue
                selectedItem = true
            }
            validityPeriodSelector!!.setValueText(defaultOrderDuration.displayName)
            validityPeriodSelector!!.setDataObject(defaultOrderDuration)
            orderDurationAdapter!!.write = 0
            validityPeriodSelector!!.isEnabled = true
            if (stockWatchPrices!!.stockInfo.modules[0].beanList[selectedOrderTypeIndex].orderDurationList.size == 1) {
                validityPeriodSelector!!.isEnabled = false
            }
        }
        orderDurationAdapter!!.RemoteActionCompatParcelizer { _, clickedItem ->
            onValidityPeriodSelected(clickedItem)
        }
        validityPeriodSelector!!.setOnClickListener {
            refreshOrderDurationAdapter()
        }
    }

    /**
     * Sets isSelected on each list entry whose displayValue matches the click and clears it on the
     * others, then shows the item. submitOrder later sends its displayValue as the duration.
     */
    private fun onValidityPeriodSelected(clickedObject: Any?) {
        getToken()
        val item = clickedObject as ComboOutputData
        for (data in validityPeriodSelector?.B_() as List<ComboOutputData>) {
            data.isSelected = data.displayValue == item.displayValue
        }
        validityPeriodSelector!!.setValueText(item.displayName)
        validityPeriodSelector!!.setDataObject(item)
    }

    /**
     * Shows one of three price inputs and hides the other two. isBytedEnabled shows a fixed,
     * disabled free-price row. Otherwise freePriceFlag shows a manual price field prefilled with
     * the last price. Otherwise setupStockPrice(isByted) loads a selectable price list. The
     * visible view later decides how currentPrice reads the price and which priceValueFlag
     * submitOrder sends.
     */
    private fun configureAmountFields(isByted: Boolean, isBytedEnabled: Boolean) {
        if (isBytedEnabled) {
            amountSelector!!.visibility = View.GONE
            manualAmountView!!.visibility = View.GONE
            defaultAmountSelector!!.visibility = View.VISIBLE
            val defaultPrice = ComboOutputData().apply {
                this.isSelected = true
                displayName = getString(R.string.stocks_investments_free_price)
                displayValue = getString(R.string.stocks_investments_free_price)
                selectedItem = true
            }
            defaultAmountSelector!!.setValueText(defaultPrice.displayName)
            defaultAmountSelector!!.setDataObject(defaultPrice)
            defaultAmountSelector!!.isEnabled = false
        } else if (stockWatchPrices!!.stockInfo.modules[0].freePriceFlag) {
            amountSelector!!.visibility = View.GONE
            manualAmountView!!.visibility = View.VISIBLE
            defaultAmountSelector!!.visibility = View.GONE
            manualAmountView!!.onReceiveResult.setText(R.string.stock_price_text)
            // The last price is parsed from grouped text. Dots are dropped and the comma becomes
            // the decimal point, so 1.234,50 becomes 1234.50.
            manualAmountView!!.setValueText(
                BigDecimal(
                    stockWatchPrices!!.stockInfo.modules[0].price.replace(
                        ".",
                        ""
                    ).replace(",", ".")
                )
            )
            manualAmountView!!.IconCompatParcelizer()
            // Pressing Done on the keyboard recalculates the converter with the edited price.
            // Returning false leaves the default Done handling in place.
            manualAmountView!!.`MediaBrowserCompat$MediaItem`()
                .setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        updateAmountFields()
                    }
                    false
                }
        } else {
            amountSelector!!.visibility = View.VISIBLE
            manualAmountView!!.visibility = View.GONE
            defaultAmountSelector!!.visibility = View.GONE
            setupStockPrice(isByted)
        }
    }

    /**
     * Clears the adapter first. With isByted, the priceList of the module is used at once.
     * Otherwise the list is fetched from a service and applied in the callback, and a null or
     * empty result leaves the selector without an adapter.
     */
    private fun setupStockPrice(isByted: Boolean) {
        amountSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        stockPriceAdapter = null
        if (isByted) {
            setupPriceAdapter(stockWatchPrices!!.stockInfo.modules[0].priceList)
        } else {
            setAlignmentMode(WeakReference(this))
                .`MediaBrowserCompat$CustomActionResultReceiver`(
                    BaseGsonInput() as BaseInputBean,
                    removeSessionCallbackParameter() as setArguments,
                    { handleOutputBean ->
                        val stocksForBuyPriceListOutput =
                            handleOutputBean as StocksForBuyPriceListOutput?
                        if (stocksForBuyPriceListOutput?.seancePriceList != null && stocksForBuyPriceListOutput.seancePriceList.isNotEmpty()) {
                            setupPriceAdapter(stocksForBuyPriceListOutput.seancePriceList)
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }
    }

    /**
     * Shows the first entry flagged selectedItem, or entry 0 when no entry is flagged, and sets
     * the adapter position to that index. For example, flags [false, true, true] pick entry 1. The
     * list must be non-null and non-empty, since it is dereferenced with !! and index 0 is read in
     * the fallback. The method ends by recalculating the converter for the new price.
     */
    private fun setupPriceAdapter(priceList: List<ComboOutputData>?) {
        var flag = 0
        amountSelector!!.setDataSource(priceList)
        stockPriceAdapter = setFocusedView(this, priceList)
        stockPriceAdapter!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        val firstSelectedItem = ComboOutputData()
        for (item in priceList!!) {
            if (item != null && item.selectedItem == true) {
                firstSelectedItem.displayName = item.displayName
                firstSelectedItem.displayValue = item.displayValue
                firstSelectedItem.isSelected = true
                firstSelectedItem.selectedItem = true
                flag = priceList.indexOf(item)
                break
            }
        }
        if (!firstSelectedItem.isSelected) {
            firstSelectedItem.displayName = priceList[0].displayName
            firstSelectedItem.displayValue = priceList[0].displayValue
            firstSelectedItem.isSelected = true
            firstSelectedItem.selectedItem = true
        }
        amountSelector!!.setValueText(firstSelectedItem.displayName)
        amountSelector!!.setDataObject(firstSelectedItem)
        stockPriceAdapter!!.write = flag
        amountSelector!!.isEnabled = true
        updateAmountFields()
        stockPriceAdapter!!.RemoteActionCompatParcelizer { _, clickedObject ->
            onStockPriceSelected(clickedObject)
        }
        amountSelector!!.setOnClickListener {
            refreshPriceAdapter()
        }
    }

    /**
     * Sets isSelected on each entry with the clicked displayValue and clears it on the others,
     * then shows the new price and recalculates the converter with it.
     */
    private fun onStockPriceSelected(clickedObject: Any?) {
        getToken()
        val item = clickedObject as ComboOutputData
        for (data in amountSelector?.B_() as List<ComboOutputData>) {
            data.isSelected = data.displayValue == item.displayValue
        }
        amountSelector!!.setValueText(item.displayName)
        amountSelector!!.setDataObject(item)
        updateAmountFields()
    }

    /**
     * Reads the price from whichever price input is visible. The list selector's text is in
     * grouped form, so 12,50 becomes 12.50 and 1.000,00 becomes 1000.00. Next comes the manual
     * field. For the fixed free-price row, the price is the module's maxPriceValue in normal mode
     * and minPriceValue in 40-seance mode. Text that is not a number makes the BigDecimal
     * constructor throw.
     */
    private fun currentPrice(): BigDecimal? {
        return when {
            amountSelector!!.visibility == View.VISIBLE -> BigDecimal(
                amountSelector!!.MediaDescriptionCompat().text.toString().replace(".", "")
                    .replace(",", ".")
            )
            manualAmountView!!.visibility == View.VISIBLE -> manualAmountView!!.onReceiveResult()
            else -> if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) stockWatchPrices!!.stockInfo.modules[0].maxPriceValue else stockWatchPrices!!.stockInfo.modules[0].minPriceValue
        }
    }

    /**
     * Count times price, or null when either is missing. For example, 15 shares at 8.40 give
     * 126.00.
     */
    private fun multiplyByPrice(amount: BigDecimal?): BigDecimal? {
        val currentPrice = currentPrice()
        return if (currentPrice != null && amount != null) amount.multiply(currentPrice) else null
    }

    /**
     * BigDecimal equality also compares scale, so zero is tested at each of the scales 0 to 3 (0,
     * 0.0, 0.00, 0.000). A null or zero amount or price gives zero instead of dividing. Otherwise
     * the result keeps two decimals, rounded half up: 100 / 3.00 gives 33.33.
     */
    private fun divideByPrice(amount: BigDecimal?): BigDecimal {
        val price = currentPrice()
        return if (amount != null && price != null && amount != BigDecimal.ZERO && price != BigDecimal.ZERO && price != BigDecimal.valueOf(
                0.toLong(),
                1
            ) && price != BigDecimal.valueOf(0.toLong(), 2) && price != BigDecimal.valueOf(
                0.toLong(),
                3
            )
        ) amount!!.divide(price, 2, RoundingMode.HALF_UP) else BigDecimal.ZERO
    }

    /**
     * Derives the converter again after the price changes. A non-zero count first sets the total
     * to count times price. Then a non-zero total sets the count to total divided by price, and
     * this second test runs after setRightAmount from the first step. With count 10 and price 2.50
     * the total becomes 25.00, and if it reads back as 25.00 the count becomes 10.00.
     */
    private fun updateAmountFields() {
        if (amountConverterView!!.IconCompatParcelizer() != null && amountConverterView!!.IconCompatParcelizer() != BigDecimal.ZERO && amountConverterView!!.IconCompatParcelizer() != BigDecimal.valueOf(
                0.toLong(),
                1
            ) && amountConverterView!!.IconCompatParcelizer() != BigDecimal.valueOf(
                0.toLong(),
                2
            ) && amountConverterView!!.IconCompatParcelizer() != BigDecimal.valueOf(
                0.toLong(),
                3
            )
        ) {
            amountConverterView!!.setRightAmount(
                multiplyByPrice(
                    amountConverterView!!.IconCompatParcelizer()
                )
            )
        }
        if (amountConverterView!!.onReceiveResult() != null && amountConverterView!!.onReceiveResult() != BigDecimal.ZERO && amountConverterView!!.onReceiveResult() != BigDecimal.valueOf(
                0.toLong(),
                1
            ) && amountConverterView!!.onReceiveResult() != BigDecimal.valueOf(
                0.toLong(),
                2
            ) && amountConverterView!!.onReceiveResult() != BigDecimal.valueOf(
                0.toLong(),
                3
            )
        ) {
            amountConverterView!!.setLeftAmount(
                divideByPrice(
                    amountConverterView!!.onReceiveResult()
                )
            )
        }
    }

    /**
     * Returns true when the prohibited-stock dialog was shown, so the caller must not submit on
     * its own. The order is then sent only from the dialog's positive button, with the rounded
     * amounts when the rounding dialog was accepted, and otherwise as typed in the converter.
     */
    private fun showRiskyStockWarning(): Boolean {
        if (stockWatchPrices!!.stockInfo.modules[0].isProhibitedStock) {
            val warningDialog =
                GTDialog.IconCompatParcelizer(
                    getString(R.string.warning),
                    stockWatchPrices!!.stockInfo.modules[0].riskyStockMessage,
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                    GTDialog.GTDialogType.DEFAULT,
                    getString(R.string.no),
                    getString(R.string.yes)
                )
            warningDialog.IconCompatParcelizer = { which ->
                // -1: positive button
                if (which == -1) {
                    // The flag is read when the button is pressed, so it is true only if this
                    // dialog was reached through the accepted rounding dialog.
                    submitOrder(useRoundedAmountOnWarning)
                } else {
                    warningDialog.dismiss()
                }
            }
            warningDialog.show(supportFragmentManager, "")
            return true
        } else {
            return false
        }
    }

    /**
     * Builds the buy input from the current form and sends it. On success it goes to
     * onSubmitConfirm. useRoundedAmount chooses between the rounded count and total computed in
     * getMediaId and the values in the converter. The price comes from currentPrice, so it follows
     * whichever price input is visible.
     */
    private fun submitOrder(useRoundedAmount: Boolean) {
        val stockBuyEntryObjectBean = StocksBuySellNewUxConfirmNsdqMobileInput()
        stockBuyEntryObjectBean.investmentAccount =
            (accountSelector!!.A_() as InvestmentAccountsNwMobileOutput).itemValue
        stockBuyEntryObjectBean.totalLimitAmount =
            (accountSelector!!.A_() as InvestmentAccountsNwMobileOutput).totalLimitAmount
        stockBuyEntryObjectBean.selectedStock = stockWatchPrices!!.stockInfo.modules[0].itemValue
        stockBuyEntryObjectBean.processType = "B"
        stockBuyEntryObjectBean.orderType = (orderTypeSelector!!.A_() as ComboOutputData).displayValue
        if (useRoundedAmount) {
            // Rounded path. The whole-share count and its precomputed total replace the converter
            // values.
            stockBuyEntryObjectBean.shares = BigDecimal(roundedAmountInput)
            stockBuyEntryObjectBean.transactionTotal = totalAmount
        } else {
            stockBuyEntryObjectBean.shares = amountConverterView!!.IconCompatParcelizer()
            stockBuyEntryObjectBean.transactionTotal = amountConverterView!!.onReceiveResult()
        }
        stockBuyEntryObjectBean.warrantValue = stockWatchPrices!!.stockInfo.modules[0].warrantStock
        stockBuyEntryObjectBean.transactionPrice = currentPrice()
        stockBuyEntryObjectBean.orderDate = stockWatchPrices!!.stockInfo.modules[0].orderDate
        // F when the fixed free-price row is shown, E for the manual field, and empty for the
        // price list.
        stockBuyEntryObjectBean.priceValueFlag = when {
            defaultAmountSelector!!.visibility == View.VISIBLE -> "F"
            manualAmountView!!.visibility == View.VISIBLE -> "E"
            else -> ""
        }
        // Normal mode sends the duration in orderDuration with orderKindValue H. The 40-seance
        // mode sends it in orderDuration40Seance and leaves the other two empty.
        if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) {
            stockBuyEntryObjectBean.orderKindValue = "H"
            stockBuyEntryObjectBean.orderDuration =
                (validityPeriodSelector!!.A_() as ComboOutputData).displayValue
            stockBuyEntryObjectBean.orderDuration40Seance = ""
        } else {
            stockBuyEntryObjectBean.orderKindValue = ""
            stockBuyEntryObjectBean.orderDuration = ""
            stockBuyEntryObjectBean.orderDuration40Seance =
                (validityPeriodSelector!!.A_() as ComboOutputData).displayValue
        }
        ServiceLauncher(WeakReference(this))
            .`MediaBrowserCompat$CustomActionResultReceiver`(
                stockBuyEntryObjectBean,
                launchAttributionResponseTasks() as setArguments,
                { handleOutputBean: BaseOutputBean? ->
                    onSubmitConfirm(handleOutputBean)
                },
                { output: ErrorOutput ->
                    if ("038289" == output.getErrorID()) {
                        val accountManagerDialog =
                            GTDialog.IconCompatParcelizer(
                                resources.getString(R.string.information_popup_title),
                                output.exceptionInfo,
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                GTDialog.GTDialogType.DEFAULT,
                                resources.getString(R.string.custom_detail_activity_footer_button_default_text),
                                resources.getString(R.string.abort)
                            )
                        accountManagerDialog.IconCompatParcelizer = { which: Int ->
                            onDialogResult(accountManagerDialog, which)
                        }
                        // The dialog is shown only while the activity is not STOPPED.
                        if (getMediaUri != ActivityStatus.STOPPED) {
                            accountManagerDialog.show(
                                supportFragmentManager,
                                "CALL_ACCOUNT_MANAGER_DIALOG"
                            )
                        }
                    } else {
                        read(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
            )
    }

    /**
     * The success output must be a StocksBuySellConfirmNsdqMobileOutput. It is passed on to the
     * confirmation route.
     */
    private fun onSubmitConfirm(handleOutputBean: BaseOutputBean?) {
        val confirmOutput = handleOutputBean as StocksBuySellConfirmNsdqMobileOutput
        setAlignmentMode(WeakReference(this))
            .IconCompatParcelizer(
                "cs//invst/stocksnwbuy/confirmnsdq",
                null,
                null,
                confirmOutput, null, null, false
            )
    }

    /**
     * The negative button dismisses the dialog if it is still showing. The positive button calls a
     * service with no input and opens the document update route with its output and an empty
     * investmentDocumentData. Any other value does nothing.
     */
    private fun onDialogResult(dialog: GTDialog, which: Int) {
        when (which) {
            // negative button
            -2 -> if (dialog.showsDialog) {
                dialog.dismiss()
            }

            // positive button
            -1 -> {
                ServiceLauncher(WeakReference(this))
                    .`MediaBrowserCompat$CustomActionResultReceiver`(
                        null,
                        removeSessionPartnerParameterI() as setArguments, { handleOutputBean: BaseOutputBean? ->
                            val documentOutput = handleOutputBean as DocumentUpdateEntryMobileOutput
                            val listSelectedItemInfoOutput =
                                DocumentListSelectedItemInfoOutput()
                            listSelectedItemInfoOutput.investmentDocumentData = ""
                            setAlignmentMode(WeakReference(this))
                                .IconCompatParcelizer("cs//appl/profile/documents/update/entry", documentOutput, listSelectedItemInfoOutput)
                        },
                        null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )
            }
        }
    }

    /**
     * Starts submission. A fractional share count is first offered rounded down through a dialog;
     * otherwise the count is sent as typed. On either path submitOrder runs here only when X_()
     * returns true and the prohibited-stock check did not open its own dialog.
     */
    override fun getMediaId() {
        val floor = if (amountConverterView!!.IconCompatParcelizer() != null)
            amountConverterView!!.IconCompatParcelizer().toBigInteger() else null
        val floorDecimal = if (floor != null) BigDecimal(floor) else null
        // toBigInteger drops the fraction toward zero, and the values are compared ignoring scale.
        // So any count that differs in value from its whole part goes to the rounding dialog:
        // 12.75, but not 12.00. A null count skips the dialog, because floor is
        // then null.
        if (floorDecimal != null && floorDecimal.compareTo(amountConverterView!!.IconCompatParcelizer()) != 0) {
            // A fractional share count was entered: offer the rounded-down count instead
            val rounded = (if (floor != null) BigDecimal(floor) else null)?.toBigInteger()!!
            roundedAmountInput = rounded
            val price = currentPrice()
            // The total for the rounded count. For example, 12 shares at 4.00 give 48.00.
            val total = if (price != null) BigDecimal(rounded).multiply(price) else null
            totalAmount = total!!
            // Formats with two decimals and swaps the dot for a comma, so 48.00 is shown as 48,00.
            // String.format uses the default locale, so where that locale already gives a comma,
            // the replace changes nothing.
            val totalAmountFormatted = String.format("%.2f", total).replace(".", ",")
            val infoText = "$rounded ${getString(R.string.quantity)} = $totalAmountFormatted ${getString(R.string.currency_code_TL)}"
            val message = (getString(R.string.stock_investment_amount_convert_popup_text)
                    + "<br /><br /><b>" + infoText + "</b>")

            val roundingDialog = GTDialog.IconCompatParcelizer(
                getString(R.string.warning),
                message,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                GTDialog.GTDialogType.DEFAULT,
                getString(R.string.continue_text),
                getString(R.string.edit_scan)
            )
            // Continue records the choice and submits the rounded amounts, unless the
            // prohibited-stock dialog takes over. The other button only closes the dialog.
            roundingDialog.IconCompatParcelizer = { which ->
                if (which == -1) {
                    useRoundedAmountOnWarning = true
                    if (X_() && !showRiskyStockWarning()) {
                        submitOrder(true)
                    }
                } else {
                    roundingDialog.dismiss()
                }
            }
            roundingDialog.show(supportFragmentManager, "")
            return
        }
        // Direct path. The typed amounts are used, also when the prohibited-stock dialog opens.
        useRoundedAmountOnWarning = false
        if (X_() && !showRiskyStockWarning()) {
            submitOrder(false)
        }
    }

    /**
     * Handles an OK result for request code 101. The account and its index are read back through
     * setExitTransition.write under two keys, and the selector shows the account number and
     * balance. The index is applied even when no account object is found.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            val selectedAccount = setExitTransition.write(setAllowEnterTransitionOverlap.fromMediaItem)
            val selectedIndex = setExitTransition.write(setAllowEnterTransitionOverlap.`MediaBrowserCompat$MediaItem`) as Int
            if (selectedAccount != null) {
                accountSelector!!.setDataObject(selectedAccount)
                val account = selectedAccount as InvestmentAccountsNwMobileOutput
                accountSelector!!.setLines(
                    account.stockAcntNum,
                    resources.getString(R.string.stocks_available_balance) + ": " + setAdRevenuePlacement.write(
                        account.totalLimitAmount,
                        "###,###,###,###,##0.00"
                    ) + " " + account.currCode
                )
            }
            accountSelector!!.setSelectedIndex(selectedIndex)
        }
    }

    /**
     * Normal mode uses the priceList of the module, and the 40-seance mode fetches the seance
     * price list. A quote with freePriceFlag shows the manual field in both modes.
     */
    private fun updateAmountMode() {
        if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) {
            configureAmountFields(isByted = true, isBytedEnabled = false)
        } else {
            configureAmountFields(isByted = false, isBytedEnabled = false)
        }
    }

    /**
     * Runs only while the activity is not STOPPED and a price adapter exists. The adapter is null
     * while a price fetch is pending.
     */
    private fun refreshPriceAdapter() {
        if (getMediaUri != ActivityStatus.STOPPED && stockPriceAdapter != null) {
            stockPriceAdapter!!.read()
        }
    }

    /**
     * Checks only the activity state. The click listener that calls this method is attached in
     * setSessionToken2Bundle after orderTypeAdapter has been built.
     */
    private fun refreshOrderTypeAdapter() {
        if (getMediaUri != ActivityStatus.STOPPED) {
            orderTypeAdapter!!.read()
        }
    }

    private fun refreshOrderDurationAdapter() {
        // Runs only while the activity is not STOPPED and a duration adapter exists.
        if (getMediaUri != ActivityStatus.STOPPED && orderDurationAdapter != null) {
            orderDurationAdapter!!.read()
        }
    }
}
