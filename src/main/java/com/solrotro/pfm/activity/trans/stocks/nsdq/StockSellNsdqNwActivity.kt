/*
 * Runs the entry screen for selling one stock and sends the resulting sell order to a service.
 * read stores the watch-prices output and optional portfolio and account values, and isPlayable
 * then builds the screen from the first stock module. isPlayable dereferences watchPrices with !!,
 * so read must run first. The amount converter links the share count to the order total by
 * multiplying or dividing by the sell price, which comes from whichever price widget is visible.
 * On submit, getMediaId may ask the user to confirm a truncated count and a risky-stock warning,
 * then sendOrder posts the input and opens the confirmation route; roundedAmountInput,
 * transactionTotal and sendRoundedAmount carry the confirmed values between these steps.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.content.DialogInterface
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AmountConverterView
import com.solrotro.android.widget.GBLinkedTextView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.android.widget.InvestmentsAmountView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuySellNewUxConfirmNsdqMobileInput
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellConfirmNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForSellPriceListOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksSellEntryNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nsdq.StocksSellPortfolioNsdqMobileOutput
import com.solrotro.pfm.output.investments.stock.nw.EquityPrimaryShareBean
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.ArrayList

import o.AdjustEventSuccess
import o.`GooglePlayServicesClient$GooglePlayServicesInfo`
import o.InstallReferrerReadListener
import o.collectSwipeEvent
import o.getOnFailedResult
import o.onFinishedEventTrackingSucceeded
import o.onInstallReferrerSetupFinishedIntI
import o.removeSessionPartnerParameter
import o.setAdRevenuePlacement
import o.setAlignmentMode
import o.setAllowEnterTransitionOverlap
import o.setExitTransition
import o.setFocusedView
import o.teardown

/**
 * Every widget field is nullable and filled in isPlayable, and the handlers below dereference them
 * with !!, so they assume the view has been built.
 */
class StockSellNsdqNwActivity : BaseTransactionEntryActivity() {

    /**
     * Set only when the shared store held a portfolio output; the header and the sellable-count
     * link then use it instead of watchPrices' own portfolio detail.
     */
    private var selectedPortfolio: StocksSellPortfolioNsdqMobileOutput? = null
    private var investmentAccountSelector: SelectorView? = null

    private var identityHeaderView: IdentityHeaderView? = null
    private var watchPrices: StockWatchPricesNsdqMobileOutput? = null
    /**
     * Fallback account number that sendOrder uses when the selected account bean has a null
     * itemValue.
     */
    private var investmentAccount: String? = null
    private var orderTypeSelector: SelectorView? = null
    /**
     * Pop-up adapters built over the same lists as their selectors. durationAdapter and
     * priceAdapter are set to null while their selectors are rebuilt, and the refresh handlers
     * ignore taps while they are null.
     */
    private var orderTypeAdapter: setFocusedView? = null
    private var priceAdapter: setFocusedView? = null
    private var durationAdapter: setFocusedView? = null
    private var amountConverterView: AmountConverterView? = null
    private var durationSelector: SelectorView? = null
    private var orderDetailLinkedText: GBLinkedTextView? = null
    private var infoLinkedText: GBLinkedTextView? = null
    private var explanationText: PrefilledSimpleView? = null
    internal var isInitialized: Boolean = true
    private var defaultAmountSelector: SelectorView? = null
    private var warrantInfoText: GBTextView? = null
    private var warrantInfoLayout: LinearLayout? = null
    private var manualAmountView: InvestmentsAmountView? = null
    private var amountSelector: SelectorView? = null
    private var orderSelection: RadioButtonView? = null
    private lateinit var contentView: View

    private lateinit var sellEntry: StocksSellEntryNsdqMobileOutput

    /**
     * Starts true and turns false only when read finds a portfolio output; it chooses the source
     * for the header and the sellable count.
     */
    private var isFromWatchPrices = true

    /**
     * Assigned only in getMediaId's rounding branch; sendOrder reads it only when useRoundedAmount
     * is true, which happens only after that branch has run.
     */
    private lateinit var roundedAmountInput: BigInteger

    /**
     * Rounded share count times sell price, computed in getMediaId and sent instead of the
     * converter's total when the rounded count is confirmed.
     */
    private var transactionTotal: BigDecimal = BigDecimal.ZERO

    /**
     * Records whether the last submit truncated the count, so the risky-stock dialog's positive
     * button sends the same values the user just confirmed.
     */
    private var sendRoundedAmount = false

    /**
     * Help type for this screen; the order-type detail link sends the same value as its how-to id.
     */
    override fun i_(): collectSwipeEvent {
        return HowToType.HOW_TO_TYPE_STOCKS_SELL_TRANSACTION
    }

    override fun f_(): String {
        return resources.getString(R.string.activity_title_sell_stocks)
    }

    /**
     * The first bean is cast unconditionally, so it must be a non-null watch-prices output or the
     * cast throws. The second bean is kept only when it is a sell-entry output.
     */
    public override fun read(baseOutputBean: BaseOutputBean?, baseOutputBean1: BaseOutputBean?) {
        watchPrices = baseOutputBean as StockWatchPricesNsdqMobileOutput
        // Both lookups are typed-checked before use, so a missing or differently typed value
        // leaves selectedPortfolio null, isFromWatchPrices true and investmentAccount null.
        val output = setExitTransition.write(setAllowEnterTransitionOverlap.fromMediaItem)
        val investmentAccountNumber = setExitTransition.write("ACCOUNT_CARD_CONTAINER")

        if (output is StocksSellPortfolioNsdqMobileOutput) {
            selectedPortfolio = output
            isFromWatchPrices = false
        }
        if (investmentAccountNumber is String) {
            investmentAccount = investmentAccountNumber
        }
        if (baseOutputBean1 != null && baseOutputBean1 is StocksSellEntryNsdqMobileOutput) {
            sellEntry = baseOutputBean1
        }
    }

    /**
     * Inflates the sell layout without a parent, wires every widget and returns the root view. All
     * choices are driven by watchPrices.stockInfo.modules[0], so the module list must not be
     * empty.
     */
    public override fun isPlayable(): View {
        val applicationContext = this
        contentView = LayoutInflater.from(applicationContext)
                .inflate(R.layout.activity_stock_sell_entry, null) as ViewGroup
        identityHeaderView = contentView.findViewById(R.id.identity_header) as IdentityHeaderView
        warrantInfoText = contentView.findViewById(R.id.warrantInformationTextView) as GBTextView
        warrantInfoLayout = contentView.findViewById(R.id.warrantInformation) as LinearLayout
        investmentAccountSelector = contentView.findViewById(R.id.investment_stock_accounts_selector) as SelectorView
        orderSelection = contentView.findViewById(R.id.order_selection) as RadioButtonView
        orderTypeSelector = contentView.findViewById(R.id.order_type_selector) as SelectorView
        durationSelector = contentView.findViewById(R.id.validity_period_selector) as SelectorView
        amountSelector = contentView.findViewById(R.id.stock_amount_selector) as SelectorView
        manualAmountView = contentView.findViewById(R.id.stock_amount_manuel) as InvestmentsAmountView
        defaultAmountSelector = contentView.findViewById(R.id.stock_amount_default) as SelectorView
        amountConverterView = contentView.findViewById(R.id.amount_converter_view) as AmountConverterView
        explanationText = contentView.findViewById(R.id.information_amount_text) as PrefilledSimpleView
        infoLinkedText = contentView.findViewById(R.id.info_linked_text_view) as GBLinkedTextView
        orderDetailLinkedText = contentView.findViewById(R.id.orderTypeDetailLinkedTextView) as GBLinkedTextView

        // Header data follows the same source rule as the sellable-count link: watchPrices'
        // portfolio detail, or the portfolio passed in from the store.
        if (isFromWatchPrices) {
            if (watchPrices != null) {
                val sellPortfolio =
                        watchPrices!!.selectedStockPortfolioDetail
                setIdentityHeader(sellPortfolio)
            }
        } else {
            if (selectedPortfolio != null) {
                setIdentityHeader(selectedPortfolio!!)
            }
        }
        // Warrant stocks get an HTML-formatted notice; for other stocks the notice block is
        // removed from the layout.
        if (watchPrices!!.stockInfo.modules[0].warrantStock) {
            warrantInfoText!!.text = Html.fromHtml(getString(R.string.stock_buy_warrant_info))
            warrantInfoLayout!!.visibility = View.VISIBLE
        } else {
            warrantInfoLayout!!.visibility = View.GONE
        }
        // The first account is preselected in the widget and flagged as selected in the data. Its
        // second line shows the available balance with two decimals and grouping separators,
        // followed by the currency code.
        investmentAccountSelector!!.setDataSource(watchPrices!!.investmentAccounts)
        investmentAccountSelector!!.setSelectedIndex(0)
        investmentAccountSelector!!.setDataObject(
                watchPrices!!.investmentAccounts!!.investmentAccounts!![0])
        investmentAccountSelector!!.setLines(
                (
                        watchPrices!!.investmentAccounts!!.investmentAccounts!![0] as InvestmentAccountsNwMobileOutput).stockAcntNum,
                resources.getString(R.string.balance) + ": " + setAdRevenuePlacement
                        .write(watchPrices!!.investmentAccounts!!.investmentAccounts!![0].availableBalanceAmount, "###,###,###,###,##0.00") + " " + watchPrices!!.investmentAccounts!!.investmentAccounts!![0].currCode)
        watchPrices!!.investmentAccounts!!.investmentAccounts!![0].isSelected = true
        // With exactly one account there is nothing to choose, so the selector is disabled; any
        // other count leaves it enabled.
        investmentAccountSelector!!.isEnabled = watchPrices!!.investmentAccounts!!.investmentAccounts!!.size != 1

        orderSelection!!.visibility = View.VISIBLE

        // The order-kind radio starts on button index 0. Only when show40SeanceFlag is set does it
        // stay visible and get a listener that rebuilds order types, durations and prices through
        // onOrderSelectionChanged.
        orderSelection!!.setCheckedWithButtonIndex(0)
        if (watchPrices!!.stockInfo.modules[0]!!.show40SeanceFlag) {
            orderSelection!!.write = true
            orderSelection!!.setOnCheckChangedListener { onOrderSelectionChanged() }
        } else
            orderSelection!!.visibility = View.GONE

        setupOrderType()
        setupOrderType()

        // Text between "<link>" tags becomes tappable. A tap opens the transaction how-to route
        // with a help input that carries this screen's how-to id.
        if (orderDetailLinkedText != null) {
            orderDetailLinkedText!!.read("<link>", "</link>")
            orderDetailLinkedText!!.setLinkedText(R.string.stock_sell_order_type_detail_linked_text)
            // setTextAppearance with a single style argument exists only from API 23, hence the
            // version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                orderDetailLinkedText!!.setTextAppearance(R.style.GBMediumStyleBoldIfLessThanAPI21)
            orderDetailLinkedText!!.setListener { linkKey ->
                if (linkKey == "<link>") {
                    val helpTextInput = TransactionHelpTextMobileInput()
                    helpTextInput.howToID = HowToType.HOW_TO_TYPE_STOCKS_SELL_TRANSACTION.getValue()
                    val navigator = setAlignmentMode(WeakReference(applicationContext))
                    navigator.write = 536870912
                    navigator.read("cs//transaction/transactionHowTo", helpTextInput, null)
                }
            }
        }
        // The first build uses the price list embedded in watchPrices instead of requesting one
        // from the service.
        updateAmountViews(true, false)
        if (amountConverterView != null) {
            amountConverterView!!.`MediaBrowserCompat$CustomActionResultReceiver` = getString(R.string.err_empty_amount_count)
        }
        amountConverterView!!.setLeftAmountLabelText(getString(R.string.stock_buy_right_amount))
        amountConverterView!!.setRightAmountLabelText(getString(R.string.stock_buy_left_amount))
        amountConverterView!!.RemoteActionCompatParcelizer(onInstallReferrerSetupFinishedIntI(getString(R.string.stock_sell_min_count_message)))
        // Two validators, one requiring a value and one for the sellable stock limit, are added to
        // the converter's validator list. The list is created first when it is null, so addAll has
        // a target.
        val builder = onFinishedEventTrackingSucceeded()
        val converterView = amountConverterView!!
        val selectedStockPortfolioDetail = selectedPortfolio
        val mustFilledValidator = `GooglePlayServicesClient$GooglePlayServicesInfo`("", applicationContext.resources.getString(getOnFailedResult.fromMediaItemList.please_enter_value))
        builder.RemoteActionCompatParcelizer = InstallReferrerReadListener(applicationContext.resources.getString(getOnFailedResult.fromMediaItemList.err_stocks_order_addition_sellable_stock_limit), selectedStockPortfolioDetail)
        builder.IconCompatParcelizer.add(mustFilledValidator)
        builder.IconCompatParcelizer.add(builder.RemoteActionCompatParcelizer)
        val validators = builder.IconCompatParcelizer as List<AdjustEventSuccess>
        if (converterView.`MediaSessionCompat$ResultReceiverWrapper` == null) {
            converterView.`MediaSessionCompat$ResultReceiverWrapper` = ArrayList()
        }
        converterView.`MediaSessionCompat$ResultReceiverWrapper`.addAll(validators)
        // Each converter field gets a watcher that holds this activity, so edits on either side
        // can be recomputed through the helpers in the companion object.
        amountConverterView!!.`MediaBrowserCompat$CustomActionResultReceiver`().addTextChangedListener(LeftAmountTextWatcher(this))
        amountConverterView!!.fromMediaItem().addTextChangedListener(RightAmountTextWatcher(this))
        explanationText!!.write.text = getString(R.string.stock_buy_explanation_text)
        // Tapping the "<clickhere>" span focuses the share-count field and fills it with the
        // sellable count from the same source used for the header; a null count is passed through
        // unchanged.
        infoLinkedText?.read("<clickhere>", "</clickhere>")
        infoLinkedText?.setLinkedText(R.string.stock_investment_sell_total_count)
        infoLinkedText?.setListener { linkKey ->
            if (linkKey == "<clickhere>") {
                amountConverterView!!.`MediaBrowserCompat$CustomActionResultReceiver`().requestFocus()
                val sellableCount = if (isFromWatchPrices) watchPrices?.selectedStockPortfolioDetail?.sellableCount else selectedPortfolio?.sellableCount
                amountConverterView!!.setLeftAmount(sellableCount)
            }
        }
        return contentView
    }

    /**
     * Shows six label and value rows: the stock code on its own, then sellable count, last trade
     * price, unit cost, profit or loss, and stock amount, all in regular weight.
     */
    private fun setIdentityHeader(sellPortfolio: StocksSellPortfolioNsdqMobileOutput) {
        identityHeaderView!!.setFirstLineBoldFont(false)
        val objBeanList = ArrayList<IdentityHeaderView.IdentityHeaderBean>()
        objBeanList.add(identityHeaderView!!.IdentityHeaderBean(sellPortfolio.stockCode, ""))
        objBeanList.add(identityHeaderView!!.IdentityHeaderBean(getString(R.string.stock_sell_header_sellable_count), sellPortfolio.sellableCountText))
        objBeanList.add(identityHeaderView!!.IdentityHeaderBean(getString(R.string.stock_sell_header_last_trx_price), sellPortfolio.lastTrxPrice))
        objBeanList.add(identityHeaderView!!.IdentityHeaderBean(getString(R.string.stock_sell_header_unit_cost), sellPortfolio.unitCost))
        objBeanList.add(identityHeaderView!!.IdentityHeaderBean(getString(R.string.stock_sell_header_loss_profit_amount), sellPortfolio.profitLossAmount))
        objBeanList.add(identityHeaderView!!.IdentityHeaderBean(getString(R.string.stock_sell_header_stock_amount), sellPortfolio.stockAmount))
        identityHeaderView!!.write(objBeanList)
    }

    /**
     * Rebuilds the order-type and duration selectors for the current order kind. Kind 0 lists one
     * order type per non-null bean, and any other kind uses orderType40List. The first entry is
     * preselected, and its display name is shown only when it is non-empty. Durations are then
     * rebuilt for index 0.
     */
    private fun setupOrderType() {
        orderTypeSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        durationSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        durationAdapter = null
        orderTypeSelector!!.setDataSource(if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) orderTypesOf(watchPrices!!) else watchPrices!!.stockInfo.modules[0]!!.orderType40List)
        orderTypeSelector!!.setSelectedIndex(0)
        orderTypeSelector!!.setDataObject(if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) watchPrices!!.stockInfo.modules[0]!!.beanList[0]!!.getOrderTypeList() else watchPrices!!.stockInfo.modules[0]!!.orderType40List[0])
        if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) {
            if (watchPrices!!.stockInfo.modules[0]!!.beanList[0]!!.getOrderTypeList().displayName != null && watchPrices!!.stockInfo.modules[0]!!.beanList[0]!!.getOrderTypeList().displayName!!.isNotEmpty()) {
                orderTypeSelector!!.setValueText(watchPrices!!.stockInfo.modules[0]!!.beanList[0]!!.getOrderTypeList().displayName)
            }
        } else {
            if (watchPrices!!.stockInfo.modules[0]!!.orderType40List[0].displayName != null && watchPrices!!.stockInfo.modules[0]!!.orderType40List[0].displayName!!.isNotEmpty()) {
                orderTypeSelector!!.setValueText(watchPrices!!.stockInfo.modules[0]!!.orderType40List[0].displayName)
            }
        }
        setupDuration(0)
        // A single order type leaves nothing to pick, so the selector is disabled and no adapter
        // is built for it.
        val isSingle = if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) watchPrices!!.stockInfo.modules[0]!!.beanList.size == 1 else watchPrices!!.stockInfo.modules[0]!!.orderType40List.size == 1
        if (isSingle) {
            orderTypeSelector!!.isEnabled = false
        } else {
            orderTypeSelector!!.isEnabled = true
            val applicationContext = this
            // The adapter is built over the same list as the selector and starts at index 0. A
            // pick goes to onOrderTypeSelected, and a tap on the selector opens it through
            // onOrderTypeAdapterRefresh.
            orderTypeAdapter = setFocusedView(applicationContext, if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) orderTypesOf(watchPrices!!) else watchPrices!!.stockInfo.modules[0]!!.orderType40List)
            orderTypeAdapter!!.`MediaBrowserCompat$CustomActionResultReceiver`()
            val comboOutputData = ComboOutputData()
            comboOutputData.isSelected = true
            comboOutputData.displayName = watchPrices!!.stockInfo.modules[0]!!.beanList[0]!!.getOrderTypeList().displayName
            comboOutputData.displayValue = watchPrices!!.stockInfo.modules[0]!!.beanList[0]!!.getOrderTypeList().displayValue
            comboOutputData.selectedItem = true
            orderTypeSelector!!.setValueText(comboOutputData.displayName)
            orderTypeSelector!!.setDataObject(comboOutputData)
            orderTypeAdapter!!.write = 0
            orderTypeAdapter!!.RemoteActionCompatParcelizer { selectedIndex, selectedItem ->
                onOrderTypeSelected(selectedIndex, selectedItem)
            }
            orderTypeSelector!!.setOnClickListener { onOrderTypeAdapterRefresh() }
        }
    }

    /**
     * selectedIndex picks the bean whose duration list is offered in kind 0; kind 1 always uses
     * seance40List and ignores the index. The adapter is recreated on every call, which is why the
     * selection and click callbacks are attached again at the end.
     */
    private fun setupDuration(selectedIndex: Int) {
        durationSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        durationSelector!!.setDataSource(if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) watchPrices!!.stockInfo.modules[0]!!.beanList[selectedIndex]!!.getOrderDurationList() else watchPrices!!.stockInfo.modules[0]!!.seance40List)
        durationAdapter = setFocusedView(this, if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) watchPrices!!.stockInfo.modules[0]!!.beanList[selectedIndex]!!.getOrderDurationList() else watchPrices!!.stockInfo.modules[0]!!.seance40List)
        durationAdapter!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        // In kind 1 the last session entry is preselected: with three entries, the value at index
        // 2 is shown and the adapter starts at index 2. Only a single-entry list disables the
        // selector.
        if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 1) {
            val comboOutputData = ComboOutputData()
            comboOutputData.isSelected = true
            if (watchPrices!!.stockInfo.modules[0]!!.seance40List.size > 0) {
                if (watchPrices!!.stockInfo.modules[0]!!.seance40List[watchPrices!!.stockInfo.modules[0]!!.seance40List.size - 1].displayName != null && watchPrices!!.stockInfo.modules[0]!!.seance40List[watchPrices!!.stockInfo.modules[0]!!.seance40List.size - 1].displayName!!.isNotEmpty()) {
                    comboOutputData.displayName = watchPrices!!.stockInfo.modules[0]!!.seance40List[watchPrices!!.stockInfo.modules[0]!!.seance40List.size - 1].displayName
                }
            }
            if (watchPrices!!.stockInfo.modules[0]!!.seance40List.size > 0) {
                if (watchPrices!!.stockInfo.modules[0]!!.seance40List[watchPrices!!.stockInfo.modules[0]!!.seance40List.size - 1].displayValue != null && watchPrices!!.stockInfo.modules[0]!!.seance40List[watchPrices!!.stockInfo.modules[0]!!.seance40List.size - 1].displayValue!!.isNotEmpty()) {
                    comboOutputData.displayValue = watchPrices!!.stockInfo.modules[0]!!.seance40List[watchPrices!!.stockInfo.modules[0]!!.seance40List.size - 1].displayValue
                }
            }
            comboOutputData.selectedItem = true
            durationSelector!!.setValueText(comboOutputData.displayName)
            durationSelector!!.setDataObject(comboOutputData)
            durationAdapter!!.write = watchPrices!!.stockInfo.modules[0]!!.seance40List.size - 1
            durationSelector!!.isEnabled = true
            if (watchPrices!!.stockInfo.modules[0]!!.seance40List.size == 1) {
                durationSelector!!.isEnabled = false
            }
        } else {
            // Regular orders preselect the first duration of the chosen bean and lock the selector
            // when that bean offers only one duration.
            val durationObject = ComboOutputData()
            durationObject.isSelected = true
            durationObject.displayName = watchPrices!!.stockInfo.modules[0]!!.beanList[selectedIndex]!!.getOrderDurationList()[0].displayName
            durationObject.displayValue = watchPrices!!.stockInfo.modules[0]!!.beanList[selectedIndex]!!.getOrderDurationList()[0].displayValue
            durationObject.selectedItem = true
            durationSelector!!.setValueText(durationObject.displayName)
            durationSelector!!.setDataObject(durationObject)
            durationAdapter!!.write = 0
            durationSelector!!.isEnabled = true
            if (watchPrices!!.stockInfo.modules[0]!!.beanList[selectedIndex]!!.getOrderDurationList().size == 1) {
                durationSelector!!.isEnabled = false
            }
        }
        durationAdapter!!.RemoteActionCompatParcelizer { _, selectedItem -> onDurationSelected(selectedItem) }
        durationSelector!!.setOnClickListener { onDurationAdapterRefresh() }
    }

    /**
     * Exactly one of three price widgets is made visible: a fixed free-price entry, a manual price
     * field, or a price list. getSellPrice and sendOrder tell the current price mode apart by
     * these visibilities alone, so the visibility is the mode.
     */
    private fun updateAmountViews(loadAmountList: Boolean, freePriceEnabled: Boolean) {
        if (freePriceEnabled) {
            amountSelector!!.visibility = View.GONE
            manualAmountView!!.visibility = View.GONE
            defaultAmountSelector!!.visibility = View.VISIBLE
            val comboOutputData = ComboOutputData()
            comboOutputData.isSelected = true
            comboOutputData.displayName = getString(R.string.stocks_investments_free_price)
            comboOutputData.displayValue = getString(R.string.stocks_investments_free_price)
            comboOutputData.selectedItem = true
            defaultAmountSelector!!.setValueText(comboOutputData.displayName)
            defaultAmountSelector!!.setDataObject(comboOutputData)
            // The fixed free-price entry is display-only; getSellPrice then falls back to the
            // module's minPriceValue.
            defaultAmountSelector!!.isEnabled = false
        } else {
            if (watchPrices!!.stockInfo.modules[0]!!.freePriceFlag) {
                amountSelector!!.visibility = View.GONE
                manualAmountView!!.visibility = View.VISIBLE
                defaultAmountSelector!!.visibility = View.GONE
                manualAmountView!!.onReceiveResult.setText(R.string.stock_price_text)
                // The module price is in local format: dots are removed and the comma becomes the
                // decimal point, so "1.234,56" becomes 1234.56. Any other non-numeric text makes
                // the BigDecimal constructor throw.
                manualAmountView!!.setValueText(BigDecimal(watchPrices!!.stockInfo.modules[0]!!.price.replace(".", "").replace(",", ".")))
                manualAmountView!!.IconCompatParcelizer()
                // Pressing Done on the keyboard recalculates the converter through onEditorAction.
                manualAmountView!!.`MediaBrowserCompat$MediaItem`().setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
            } else {
                amountSelector!!.visibility = View.VISIBLE
                manualAmountView!!.visibility = View.GONE
                defaultAmountSelector!!.visibility = View.GONE
                loadPriceList(loadAmountList)
            }
        }
    }

    /**
     * Clears the price selector and its adapter before refilling it. true takes the module's
     * priceList right away. false requests a session price list from the service and fills the
     * selector only from a non-null, non-empty response, so an empty answer leaves it cleared.
     */
    private fun loadPriceList(loadAmountList: Boolean) {
        amountSelector!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        priceAdapter = null
        if (loadAmountList) {
            setupPriceSelector(watchPrices!!.stockInfo.modules[0]!!.priceList)
        } else {
            val applicationContext = this
            setAlignmentMode(WeakReference(applicationContext)).`MediaBrowserCompat$CustomActionResultReceiver`(BaseGsonInput(), removeSessionPartnerParameter(), { baseOutputBean ->
                val priceListOutput = baseOutputBean as StocksForSellPriceListOutput?
                if (priceListOutput?.seancePriceList != null) {
                    if (priceListOutput.seancePriceList!!.isNotEmpty()) {
                        setupPriceSelector(priceListOutput.seancePriceList)
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }

    /**
     * Preselects the first entry flagged selectedItem, or index 0 when none is flagged. The list
     * must not be empty, since the fallback reads priceList[0]. The converter is then recalculated
     * for the new price.
     */
    private fun setupPriceSelector(priceList: List<ComboOutputData>) {
        amountSelector!!.setDataSource(priceList)
        val applicationContext = this
        priceAdapter = setFocusedView(applicationContext, priceList)
        priceAdapter!!.`MediaBrowserCompat$CustomActionResultReceiver`()
        val selectedComboOutput = ComboOutputData()
        var selectedIndex = 0
        for (comboOutputData in priceList) {
            if (comboOutputData != null && comboOutputData.selectedItem == true) {
                selectedComboOutput.displayName = comboOutputData.displayName
                selectedComboOutput.displayValue = comboOutputData.displayValue
                selectedComboOutput.isSelected = true
                selectedComboOutput.selectedItem = true
                // indexOf returns the first equal element, which is the one just matched because
                // the loop stops at the first flagged entry.
                selectedIndex = priceList.indexOf(comboOutputData)
                break
            }
        }
        if (!selectedComboOutput.isSelected) {
            selectedComboOutput.displayName = priceList[selectedIndex].displayName
            selectedComboOutput.displayValue = priceList[selectedIndex].displayValue
            selectedComboOutput.isSelected = true
            selectedComboOutput.selectedItem = true
        }
        amountSelector!!.setValueText(selectedComboOutput.displayName)
        amountSelector!!.setDataObject(selectedComboOutput)
        priceAdapter!!.write = selectedIndex
        amountSelector!!.isEnabled = true
        updateAmounts()

        // A pick goes to onPriceSelected, and a tap opens the adapter through
        // onPriceAdapterRefresh unless it has been cleared.
        priceAdapter!!.RemoteActionCompatParcelizer { _, selectedItem -> onPriceSelected(selectedItem) }
        amountSelector!!.setOnClickListener { onPriceAdapterRefresh() }
    }

    /**
     * With a visible price list, the selector's text is parsed in local format, so "12,34" becomes
     * 12.34. With a visible manual field, its value is used. With the fixed free price, the
     * module's minPriceValue is used, which can be null.
     */
    private fun getSellPrice(): BigDecimal? {
        val sellPrice: BigDecimal?
        if (amountSelector!!.visibility == View.VISIBLE) {
            sellPrice = BigDecimal(amountSelector!!.`MediaDescriptionCompat`()
                    .text.toString().replace(".", "").replace(",", "."))
        } else {
            if (manualAmountView!!.visibility == View.VISIBLE) {
                sellPrice = manualAmountView!!.onReceiveResult()
            } else {
                sellPrice = watchPrices?.stockInfo?.modules?.get(0)?.minPriceValue
            }
        }
        return sellPrice
    }

    /**
     * Gives null when either the count or the price is null; otherwise, for example, 10 shares at
     * 12.34 give 123.40.
     */
    private fun multiplyByPrice(value: BigDecimal?): BigDecimal? {
        val sellPrice = getSellPrice()
        return if (sellPrice != null && value != null) {
            value.multiply(sellPrice)
        } else null
    }

    /**
     * Division keeps two decimals with HALF_UP: 1000 / 12.34 = 81.037… becomes 81.04.
     * BigDecimal.equals also compares scale, so zero is checked at scales 0 to 3 and then ZERO is
     * returned. When they are not one of those zeros, null is returned if value or price is null.
     */
    private fun divideByPrice(value: BigDecimal?): BigDecimal? {
        val sellPrice = getSellPrice()
        return if (value == BigDecimal.ZERO || sellPrice == BigDecimal.ZERO || sellPrice == BigDecimal.valueOf(
                        0, 1) || sellPrice == BigDecimal.valueOf(0, 2) || sellPrice == BigDecimal.valueOf(
                        0, 3)) {
            BigDecimal.ZERO
        } else if (value != null && sellPrice != null) {
            value.divide(sellPrice, 2, RoundingMode.HALF_UP)
        } else null
    }

    /**
     * Fills the total from the share count, then the count from the total, each only when its
     * source is non-null and not zero at scale 0 to 3. For example, a count of 10 at 12.34 sets
     * the total to 123.40, and a total of 123.40 at 12.34 sets the count to 10.00.
     */
    private fun updateAmounts() {
        if (amountConverterView!!.IconCompatParcelizer() != null && amountConverterView!!.IconCompatParcelizer() != BigDecimal.ZERO && amountConverterView!!.IconCompatParcelizer() != BigDecimal.valueOf(0, 1) && amountConverterView!!.IconCompatParcelizer() != BigDecimal.valueOf(0, 2) && amountConverterView!!.IconCompatParcelizer() != BigDecimal.valueOf(0, 3)) {
            amountConverterView!!.setRightAmount(multiplyByPrice(amountConverterView!!.IconCompatParcelizer()))
        }
        if (amountConverterView!!.onReceiveResult() != null && amountConverterView!!.onReceiveResult() != BigDecimal.ZERO && amountConverterView!!.onReceiveResult() != BigDecimal.valueOf(0, 1) && amountConverterView!!.onReceiveResult() != BigDecimal.valueOf(0, 2) && amountConverterView!!.onReceiveResult() != BigDecimal.valueOf(0, 3)) {
            amountConverterView!!.setLeftAmount(divideByPrice(amountConverterView!!.onReceiveResult()))
        }
    }

    /**
     * Returns true when the warning dialog is shown, so callers must not send the order
     * themselves. The positive button sends with the confirmed rounded values when the count was
     * rounded, otherwise with the converter's values.
     */
    private fun showProhibitedStockWarningIfNeeded(): Boolean {
        // The dialog text is the module's riskyStockMessage; its negative button only dismisses
        // it, so nothing is sent.
        if (watchPrices!!.stockInfo.modules[0]!!.isProhibitedStock) {
            val dialog = GTDialog.IconCompatParcelizer(getString(R.string.warning), watchPrices!!.stockInfo.modules[0]!!.riskyStockMessage,
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, getString(R.string.no), getString(R.string.yes))
            dialog.IconCompatParcelizer = { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    sendOrder(sendRoundedAmount)
                } else {
                    dialog.dismiss()
                }
            }
            dialog.show(describeContents(), "")
            return true
        }
        return false
    }

    /**
     * Submit handler. toBigInteger drops the fraction, and compareTo ignores scale, so 12.00
     * counts as whole while 12.7 becomes 12 and needs confirmation. Whole counts skip the dialog
     * and, after the X_() check and the risky-stock check, go straight to sendOrder(false).
     */
    override fun getMediaId() {
        val roundedAmount = if (amountConverterView!!.IconCompatParcelizer() != null) amountConverterView!!.IconCompatParcelizer()!!.toBigInteger() else null
        // A fractional share count is rounded down and has to be confirmed before the order is sent
        val isCountRounded = roundedAmount != null && BigDecimal(roundedAmount).compareTo(amountConverterView!!.IconCompatParcelizer()) != 0
        sendRoundedAmount = isCountRounded
        if (isCountRounded) {
            roundedAmountInput = roundedAmount!!
            // For 12 shares at 12.34 the total is 148.08. It is formatted with two decimals and a
            // dot is turned into a comma, giving "148,08" in the dialog's bold line.
            transactionTotal = BigDecimal(roundedAmountInput).multiply(getSellPrice()!!)
            val transactionTotalStr = String.format("%.2f", transactionTotal).replace(".", ",")
            val text = roundedAmountInput.toString() + " " + getString(R.string.quantity) + " = " + transactionTotalStr + " " + getString(R.string.currency_code_TL)
            val message = getString(R.string.stock_investment_amount_convert_popup_text) + "<br /><br /><b>" + text + "</b>"
            val dialog = GTDialog.IconCompatParcelizer(getString(R.string.warning),
                    message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, getString(R.string.continue_text), getString(R.string.edit_scan))
            // The dialog's buttons are handled by onConfirmDialog, which runs the same X_() check
            // and risky-stock check before sending the rounded values.
            dialog.IconCompatParcelizer = { which -> onConfirmDialog(dialog, which) }
            dialog.show(describeContents(), "")
        } else {
            if (X_()) {
                if (!showProhibitedStockWarningIfNeeded()) {
                    sendOrder(false)
                }
            }
        }
    }

    /**
     * Builds the sell order from the current widget state and posts it. On success the response is
     * cast to the confirm output and passed to the confirmation route; failures use the launcher's
     * default error handling.
     */
    private fun sendOrder(useRoundedAmount: Boolean) {
        val stockInput = StocksBuySellNewUxConfirmNsdqMobileInput()

        // The account comes from the selector's data object, which must be an investment account
        // bean; a null itemValue falls back to the account number read from the shared store.
        stockInput.investmentAccount = if ((investmentAccountSelector!!.A_() as InvestmentAccountsNwMobileOutput).itemValue == null) investmentAccount else (investmentAccountSelector!!.A_() as InvestmentAccountsNwMobileOutput).itemValue
        stockInput.totalLimitAmount = (investmentAccountSelector!!.A_() as InvestmentAccountsNwMobileOutput).totalLimitAmount
        stockInput.selectedStock = watchPrices!!.stockInfo.modules[0]!!.itemValue
        // "S" marks this request as a sale.
        stockInput.processType = "S"
        stockInput.orderType = (orderTypeSelector!!.A_() as ComboOutputData).displayValue
        // Confirmed rounded values replace the converter's raw count and total, so the order
        // matches the numbers shown in the rounding dialog.
        if (useRoundedAmount) {
            stockInput.shares = BigDecimal(roundedAmountInput)
            stockInput.transactionTotal = transactionTotal
        } else {
            stockInput.shares = amountConverterView!!.IconCompatParcelizer()
            stockInput.transactionTotal = amountConverterView!!.onReceiveResult()
        }
        stockInput.warrantValue = watchPrices!!.stockInfo.modules[0]!!.warrantStock
        stockInput.transactionPrice = getSellPrice()
        stockInput.orderDate = watchPrices!!.stockInfo.modules[0]!!.orderDate
        // The price mode flag mirrors which price widget is visible: "E" for the manual field, "F"
        // for the fixed free price, and an empty string for the price list.
        if (manualAmountView!!.visibility == View.VISIBLE) {
            stockInput.priceValueFlag = "E"
        } else {
            if (defaultAmountSelector!!.visibility == View.VISIBLE) {
                stockInput.priceValueFlag = "F"
            } else {
                stockInput.priceValueFlag = ""
            }
        }
        // Kind 0 sends "H" with the regular duration and an empty session duration; any other kind
        // sends the selected value as the 40-session duration and leaves the other two empty.
        if (orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) {
            stockInput.orderKindValue = "H"
            stockInput.orderDuration = (durationSelector!!.A_() as ComboOutputData).displayValue
            stockInput.orderDuration40Seance = ""
        } else {
            stockInput.orderKindValue = ""
            stockInput.orderDuration = ""
            stockInput.orderDuration40Seance = (durationSelector!!.A_() as ComboOutputData).displayValue
        }
        val applicationContext = this
        ServiceLauncher(WeakReference(applicationContext))
                .`MediaBrowserCompat$CustomActionResultReceiver`(stockInput, teardown(), { baseOutputBean ->
                    val sellConfirmation = baseOutputBean as StocksBuySellConfirmNsdqMobileOutput
                    setAlignmentMode(WeakReference(applicationContext))
                            .IconCompatParcelizer("cs//invst/stocksnwsell/confirmnsdq", null, null,
                                    sellConfirmation, null, null, false)
                }, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /**
     * Static helpers exposing the converter and the price conversions to code that holds an
     * activity reference but cannot reach private members.
     */
    companion object {

        @JvmStatic
        fun amountConverterViewOf(activity: StockSellNsdqNwActivity): AmountConverterView? {
            return activity.amountConverterView
        }

        @JvmStatic
        fun multiplyHelper(activity: StockSellNsdqNwActivity, value: BigDecimal?): BigDecimal? {
            return activity.multiplyByPrice(value)
        }

        @JvmStatic
        fun divideHelper(activity: StockSellNsdqNwActivity, value: BigDecimal?): BigDecimal? {
            return activity.divideByPrice(value)
        }

        /**
         * Keeps bean order and skips null beans; a null beanList gives an empty list.
         */
        private fun orderTypesOf(watchPrices: StockWatchPricesNsdqMobileOutput): ArrayList<ComboOutputData> {
            val orderTypes = ArrayList<ComboOutputData>()
            if (watchPrices.stockInfo.modules[0].beanList != null) {
                for (bean: EquityPrimaryShareBean? in watchPrices.stockInfo.modules[0].beanList) {
                    if (bean != null) {
                        orderTypes.add(bean.getOrderTypeList())
                    }
                }
            }
            return orderTypes
        }
    }

    /**
     * Marks only the list items whose displayValue equals the pick. "LOT" restores the normal
     * price widget and an editable total field; any other type switches to the fixed free price
     * and makes the total field read-only. Durations are then rebuilt for the picked index.
     */
    private fun onOrderTypeSelected(selectedIndex: Int, selectedItem: Any?) {
        this.getToken()
        this.amountConverterView!!.RemoteActionCompatParcelizer()
        val comboOutputData = selectedItem as ComboOutputData
        val comboOutputDataList = if (this.orderTypeSelector != null) this.orderTypeSelector!!.B_() else null

        for (data in comboOutputDataList as List<ComboOutputData>) {
            data.selectedItem = data.displayValue == comboOutputData.displayValue
        }

        this.orderTypeSelector!!.setValueText(comboOutputData.displayName)
        this.orderTypeSelector!!.setDataObject(comboOutputData)

        if (comboOutputData.displayValue == "LOT") {
            this.updateAmountViews(true, false)
            this.amountConverterView!!.fromMediaItem().isEnabled = true
            this.amountConverterView!!.setRightAmountTextViewProperties(true)
        } else {
            this.updateAmountViews(true, true)
            this.amountConverterView!!.fromMediaItem().isEnabled = false
            this.amountConverterView!!.setRightAmountTextViewProperties(false)
        }
        this.setupDuration(selectedIndex)
    }

    /**
     * Kind 0 takes prices from the embedded list, while any other kind requests them from the
     * service through loadPriceList(false).
     */
    private fun onOrderSelectionChanged() {
        this.setupOrderType()
        if (this.orderSelection!!.`MediaBrowserCompat$ItemReceiver`() == 0) {
            this.updateAmountViews(true, false)
        } else {
            this.updateAmountViews(false, false)
        }
    }

    /**
     * Flags only the durations whose displayValue matches the pick, then shows and stores the pick
     * on the selector.
     */
    private fun onDurationSelected(selectedItem: Any?) {
        this.getToken()
        val durationOutputData = selectedItem as ComboOutputData
        val data = if (this.durationSelector != null) this.durationSelector!!.B_() else null

        for (listData in data as List<ComboOutputData>) {
            listData.setSelected(listData.displayValue == durationOutputData.displayValue)
        }
        this.durationSelector!!.setValueText(durationOutputData.displayName)
        this.durationSelector!!.setDataObject(durationOutputData)
    }

    /**
     * After the new price is shown and stored, the converter is recalculated so the count and
     * total follow it.
     */
    private fun onPriceSelected(selectedItem: Any?) {
        this.getToken()
        val comboOutputData = selectedItem as ComboOutputData
        for (data in this.amountSelector!!.B_() as MutableList<ComboOutputData>) {
            data.setSelected(data.displayValue == comboOutputData.displayValue)
        }
        this.amountSelector!!.setValueText(comboOutputData.displayName)
        this.amountSelector!!.setDataObject(comboOutputData)
        this.updateAmounts()
    }

    /**
     * Opens the duration pop-up only while the activity is not STOPPED and an adapter exists.
     */
    private fun onDurationAdapterRefresh() {
        if (this.getMediaUri != ActivityStatus.STOPPED && this.durationAdapter != null) {
            this.durationAdapter!!.read()
        }
    }

    private fun onPriceAdapterRefresh() {
        if (this.getMediaUri != ActivityStatus.STOPPED && this.priceAdapter != null) {
            this.priceAdapter!!.read()
        }
    }

    /**
     * The positive button continues with the rounded count and its total; the negative button only
     * dismisses the dialog, leaving the values open for editing.
     */
    private fun onConfirmDialog(dialog: GTDialog, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (this.X_()) {
                if (!this.showProhibitedStockWarningIfNeeded()) {
                    this.sendOrder(true)
                }
            }
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Opens the order-type pop-up only while the activity is not STOPPED.
     */
    private fun onOrderTypeAdapterRefresh() {
        if (this.getMediaUri != ActivityStatus.STOPPED) {
            this.orderTypeAdapter!!.read()
        }
    }

    /**
     * Returns false so the keyboard's default handling of the action still runs after the
     * recalculation.
     */
    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.updateAmounts()
        }
        return false
    }
}
