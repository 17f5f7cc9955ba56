/*
 * Shows an edit screen for an existing stock order: a header that sums up the order, a price
 * source, and a converter between share count and total amount, and then sends the edited values
 * to a confirm service. Page data arrives in onPageDataReceived and is stored in fields that
 * onCreateContentView then reads to build the header, choose the price mode and attach listeners.
 * Which price control is visible decides where getPrice reads the price: a free-entry input, a
 * list selector for "LOT" orders, or the order's own procPrice. The count and total fields are
 * kept in step by text watchers, which recompute the other side only when the edited side has
 * focus. On continue, a whole count goes straight to the confirm service, while a fractional count
 * is cut down and shown in a dialog first. A successful reply navigates to the confirm page.
 */
package com.solrotro.pfm.activity.trans.stocks.mystockorders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.StockOrderDetailPageInitializationParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AmountConverterView
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.android.widget.InvestmentsAmountView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.stockorder.mystockorders.MyStockOrdersEditOrderConfirmMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersEditOrderConfirmMobileOutput
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersEditOrderEntryMobileOutput
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import common.AmountFormatter
import common.AmountValidator
import common.EditOrderConfirmService
import common.HowToItem
import common.MinCountValidator
import common.PageNavigator
import common.PriceListPopup

class MyStockOrdersEditOrderActivity : BaseTransactionActivity() {
    /**
     * Entry service output whose freePriceFlag and priceList choose the price mode in
     * onCreateContentView. It stays null until onPageDataReceived runs.
     */
    private var entryOutput: MyStockOrdersEditOrderEntryMobileOutput? = null
    private lateinit var headerView: IdentityHeaderView
    private lateinit var amountConverterView: AmountConverterView
    private lateinit var orderPriceSelector: SelectorView
    private lateinit var orderPriceInput: com.solrotro.android.widget.InvestmentsAmountView
    /**
     * Created only by setPriceList, so it stays null outside the LOT price mode. The companion
     * helpers check it for null before showing it.
     */
    private var priceListPopup: PriceListPopup? = null
    private var rootView: ViewGroup? = null
    /**
     * The order being edited. It supplies the header values, the starting remaining count and the
     * fallback price.
     */
    private var stockOrderNsdq: StocksOrdersNsdqMobileOutput? = null
    private lateinit var investmentAccount: InvestmentAccountsNwMobileOutput
    /**
     * Set only in onContinueClicked when a fractional count is rounded down.
     * buildConfirmInput(true) reads it, so that call must come after the rounding step or the
     * lateinit read throws.
     */
    private lateinit var roundedAmountInput: BigInteger
    /**
     * Count × price for the rounded count, stored next to roundedAmountInput for the rounded
     * confirm request.
     */
    private var transactionTotal: BigDecimal = BigDecimal.ZERO
    private var pageParameters: StockOrderDetailPageInitializationParameters? = null

    override fun getHowToType(): HowToItem {
        return HowToType.HOW_TO_TYPE_STOCKS_EDIT_ORDER
    }

    /**
     * Casts both beans to this screen's concrete types, so a bean of another type throws
     * ClassCastException here. onCreateContentView reads the fields stored here, so it depends on
     * this method having run first.
     */
    override fun onPageDataReceived(entryOutput: BaseOutputBean?, pageParameters: BaseOutputBean?) {
        val params = pageParameters as StockOrderDetailPageInitializationParameters
        this.pageParameters = params
        val nw = params.investmentAccount
        this.investmentAccount = nw
        this.stockOrderNsdq = params.stockOrderNsdqItem
        this.entryOutput = entryOutput as MyStockOrdersEditOrderEntryMobileOutput
    }

    override fun onCreateContentView(): View {
        val layoutInflater = LayoutInflater.from(this)
        // With a null parent the layout is inflated unattached, and its root is returned as the
        // whole content view.
        val viewGroup = null
        val layoutEmpty = layoutInflater.inflate(R.layout.activity_content_my_stock_orders_edit_order, viewGroup) as ViewGroup?
        rootView = layoutEmpty
        headerView = layoutEmpty?.findViewById<View>(R.id.editOrderIdentityHeaderView) as IdentityHeaderView
        orderPriceSelector = rootView?.findViewById<View>(R.id.stockPriceSelector) as SelectorView
        orderPriceInput = rootView?.findViewById<View>(R.id.stockPriceInput) as InvestmentsAmountView
        amountConverterView = rootView?.findViewById<View>(R.id.amountConverterView) as AmountConverterView
        
        // The local copy lets the smart cast to non-null hold through the header block.
        val stockOrdersNsdq = stockOrderNsdq
        if (stockOrdersNsdq != null) {
            // Seven label/value rows. The first uses the stock code as its label and the order
            // status as its value.
            val fillList = ArrayList<IdentityHeaderView.IdentityHeaderBean>()
            
            val identityHeaderBean = headerView.IdentityHeaderBean(stockOrdersNsdq.stockCode, stockOrdersNsdq.statusDisplayValue)
            val identityHeaderBean2 = headerView.IdentityHeaderBean(resources.getString(R.string.stock_order_detail_order_date_text), stockOrdersNsdq.procDateAndTimeDisplayValue)
            val identityHeaderBean3 = headerView.IdentityHeaderBean(resources.getString(R.string.stocks_order_kind), stockOrdersNsdq.processTypeDisplayValue)
            val identityHeaderBean4 = headerView.IdentityHeaderBean(resources.getString(R.string.stocks_investment_order_type_label), stockOrdersNsdq.orderTypeDisplayValue)
            // Unlike the other rows, which use ready display values, the count goes through
            // AmountFormatter with a whole-number grouping pattern.
            val identityHeaderBean5 = headerView.IdentityHeaderBean(resources.getString(R.string.stocks_order_stock_count_label), AmountFormatter.format(stockOrdersNsdq.procCount, "###,###,###,###,##0"))
            val identityHeaderBean6 = headerView.IdentityHeaderBean(resources.getString(R.string.stocks_order_stock_price_label), stockOrdersNsdq.orderPriceDisplayValue)
            val identityHeaderBean7 = headerView.IdentityHeaderBean(resources.getString(R.string.stocks_order_detail_validity_period), stockOrdersNsdq.seanceCountDisplayValue)
            
            fillList.add(identityHeaderBean)
            fillList.add(identityHeaderBean2)
            fillList.add(identityHeaderBean3)
            fillList.add(identityHeaderBean4)
            fillList.add(identityHeaderBean5)
            fillList.add(identityHeaderBean6)
            fillList.add(identityHeaderBean7)
            
            headerView.setItems(fillList)
        }
        
        // Both price controls start hidden and at most one is shown below. getPrice picks its
        // price source from whichever one is visible.
        orderPriceInput.visibility = View.GONE
        orderPriceSelector.visibility = View.GONE
        
        val entryOutput2 = entryOutput
        if (entryOutput2 != null) {
            // A null flag counts as false. In free-price mode the user types a price, starting
            // from the order's procPrice, and every change multiplies the current count again.
            if (entryOutput2.freePriceFlag == true) {
                orderPriceInput.visibility = View.VISIBLE
                orderPriceInput.setAmount(stockOrderNsdq?.procPrice)
                orderPriceInput.labelTextView.setText(R.string.stock_price_text)
                orderPriceInput.refreshLayout()
                orderPriceInput.getAmountEditText().addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        refreshRightAmount(this@MyStockOrdersEditOrderActivity)
                    }
                })
            } else if (pageParameters?.stockOrderNsdqItem?.orderType == "LOT") {
                orderPriceSelector.visibility = View.VISIBLE
                setPriceList(entryOutput?.priceList)
                // This is non-null here because setPriceList has just created the popup.
                priceListPopup!!.setOnItemSelectedListener { item -> onPriceItemSelected(this, item) }
                orderPriceSelector.setOnClickListener { refreshPriceListIfActive(this) }
                setAmountInputsEnabled(true)
            } else {
                // Otherwise the order's own procPrice is used and the total field is disabled, so
                // only the count can be changed.
                setAmountInputsEnabled(false)
            }
            updateRightAmount()
        }
        
        amountConverterView.emptyAmountErrorMessage = getString(R.string.err_empty_amount_count)
        
        val minCountValidator = MinCountValidator(getString(R.string.stock_buy_min_count_message))
        amountConverterView.addValidator(minCountValidator as AmountValidator)
        
        amountConverterView.setLeftAmountLabelText(getString(R.string.stock_buy_right_amount))
        // The count starts at the order's remaining count, not the procCount shown in the header.
        amountConverterView.setLeftAmount(stockOrderNsdq?.remCount)
        
        // Example: a remaining count of 100 at a price of 12.50 gives a starting total of 1250.00.
        amountConverterView.setRightAmount(multiplyByPrice(amountConverterView.getLeftAmount()))
        
        amountConverterView.getLeftAmountEditText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The focus check stops a loop. When the right-side watcher writes the count, this
                // field is not focused, so the total is not computed again from the rounded count.
                if (amountConverterView.getLeftAmountEditText().isFocused) {
                    amountConverterView.setRightAmount(multiplyByRate(this@MyStockOrdersEditOrderActivity, amountConverterView.getLeftAmount()))
                }
            }
        })
        
        amountConverterView.setRightAmountLabelText(getString(R.string.stock_buy_left_amount))
        
        amountConverterView.getRightAmountEditText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (amountConverterView.getRightAmountEditText().isFocused) {
                    // Count = total ÷ price, to two decimals; for example, a total of 1000 at a
                    // price of 3 gives 333.33. A fractional count like that is later cut down in
                    // onContinueClicked.
                    amountConverterView.setLeftAmount(computeQuantity(this@MyStockOrdersEditOrderActivity, amountConverterView.getRightAmount()))
                }
            }
        })
        
        return rootView!!
    }

    /**
     * Fills the selector and a popup from the same list. It shows the first entry flagged
     * selectedItem, or the first entry if none is flagged, and selectedIndex keeps the popup's
     * highlighted row in line with the shown value.
     */
    private fun setPriceList(prices: List<ComboOutputData>?) {
        orderPriceSelector.setDataSource(prices)
        orderPriceSelector.isClickable = true
        priceListPopup = PriceListPopup(this, prices)
        priceListPopup?.setup()
        
        val comboOutputData = ComboOutputData()
        var selectedIndex = 0
        
        if (prices != null) {
            val iterator = prices.iterator()
            while (iterator.hasNext()) {
                val priceOutput = iterator.next()
                if (priceOutput.selectedItem == true) {
                    comboOutputData.displayName = priceOutput.displayName
                    comboOutputData.displayValue = priceOutput.displayValue
                    comboOutputData.isSelected = true
                    comboOutputData.selectedItem = true
                    selectedIndex = prices.indexOf(priceOutput)
                    break
                }
            }
            
            // Falls back to the first price when none is marked as selected
            if (!comboOutputData.isSelected) {
                comboOutputData.displayName = prices[0].displayName
                comboOutputData.displayValue = prices[0].displayValue
                comboOutputData.isSelected = true
                comboOutputData.selectedItem = true
            }
            
            orderPriceSelector.setValueText(comboOutputData.displayName)
            orderPriceSelector.setDataObject(comboOutputData)
            priceListPopup?.selectedIndex = selectedIndex
            orderPriceSelector.isEnabled = true
        }
    }

    /**
     * Total = current count × current price. It is called again after each price change.
     */
    private fun updateRightAmount() {
        amountConverterView.setRightAmount(multiplyByPrice(amountConverterView.getLeftAmount()))
    }

    /**
     * Switches whether the total field can be edited; the count field is left as it is.
     */
    private fun setAmountInputsEnabled(enabled: Boolean) {
        amountConverterView.getRightAmountEditText().isEnabled = enabled
        amountConverterView.getRightAmountEditText().isSelected = enabled
        amountConverterView.setRightAmountTextViewProperties(enabled)
    }

    /**
     * Returns null rather than zero when either the price or the count is missing.
     */
    private fun multiplyByPrice(amount: BigDecimal?): BigDecimal? {
        val price = getPrice()
        return if (price == null || amount == null) {
            null
        } else {
            amount.multiply(price)
        }
    }

    /**
     * Reads the price from whichever control is visible, checking the selector first. The selector
     * text uses dots as thousands separators and a comma as the decimal mark, so it is rewritten
     * before parsing: "1.234,56" becomes "1234.56".
     */
    private fun getPrice(): BigDecimal? {
        return when {
            orderPriceSelector.visibility == View.VISIBLE -> {
                BigDecimal(
                    orderPriceSelector.getValueTextView().text.toString()
                        .replace(".", "")
                        .replace(",", ".")
                )
            }
            orderPriceInput.visibility == View.VISIBLE -> {
                orderPriceInput.getAmount()
            }
            else -> {
                stockOrderNsdq?.procPrice
            }
        }
    }

    override fun onContinueClicked() {
        // The count field drives the confirm flow. The total is either taken from the converter or
        // computed again, depending on whether the count is whole.
        val amount = amountConverterView.getLeftAmount()
        // toBigInteger drops the fraction toward zero, so 10.75 becomes 10.
        val truncatedWholeNumber = amount?.toBigInteger()
        val wholeAmount = truncatedWholeNumber?.let { BigDecimal(it) }
        
        // This compares by value, so scale is ignored. A left amount of 10 or 10.00 goes straight
        // to confirm, while 10.5 truncates to 10 and goes to the rounding dialog. A null left
        // amount also matches and is sent as entered.
        if (amount == null || wholeAmount!!.compareTo(amount) == 0) {
            sendConfirm(buildConfirmInput(false))
            return
        }
        
        // A fractional share count is rounded down and has to be confirmed by the user
        if (truncatedWholeNumber?.let { BigDecimal(it) }?.toBigInteger() != null) {
            val roundedAmt = truncatedWholeNumber.let { BigDecimal(it) }.toBigInteger()
            roundedAmountInput = roundedAmt
            
            // The total is computed again from the rounded count, for example 10 × 12.50 = 125.00.
            // If no price is available, continue does nothing.
            val totalPrice = multiplyByPrice(BigDecimal(roundedAmt))
            if (totalPrice != null) {
                transactionTotal = totalPrice
                
                // Two decimals with a comma decimal mark. With a default locale that uses a dot,
                // 125.0 becomes "125,00".
                val formattedPrice = String.format("%.2f", totalPrice).replace(".", ",")
                val quantityStr = ("$roundedAmt " + getString(R.string.quantity) + "=" + formattedPrice + " " + getString(R.string.currency_code_TL))
                // The message carries <br /> and <b> markup around the rounded count and its
                // total.
                val message = getString(R.string.stock_investment_amount_convert_popup_text) + "<br /><br /><b>" + quantityStr + "</b>"
                
                val gtDialog = GTDialog.newInstance(
                    getString(R.string.warning),
                    message,
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                    GTDialog.GTDialogType.DEFAULT,
                    getString(R.string.continue_text),
                    getString(R.string.edit_scan)
                )
                
                // -1 is the value of DialogInterface.BUTTON_POSITIVE. That button sends the
                // rounded values, and any other button only closes the dialog.
                gtDialog.onButtonClickListener = { which: Int ->
                    if (which == -1) {
                        sendConfirm(buildConfirmInput(true))
                    } else {
                        gtDialog.dismiss()
                    }
                }
                gtDialog.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * The price is read again at build time from the visible control. With isRoundedAmount, the
     * count and total come from the values stored in onContinueClicked; otherwise they are the
     * converter's current values, which may be null.
     */
    private fun buildConfirmInput(isRoundedAmount: Boolean): MyStockOrdersEditOrderConfirmMobileInput {
        val input = MyStockOrdersEditOrderConfirmMobileInput()
        
        input.setInvestmentAccount(investmentAccount.itemValue)
        input.setStocksOrdersOutput(stockOrderNsdq?.itemValue)
        input.setTransactionPrice(getPrice())
        
        if (isRoundedAmount) {
            input.setShares(BigDecimal(roundedAmountInput))
            input.setTransactionTotal(transactionTotal)
        } else {
            input.setShares(amountConverterView.getLeftAmount())
            input.setTransactionTotal(amountConverterView.getRightAmount())
        }
        
        return input
    }

    /**
     * Calls the confirm service and holds the activity only through a weak reference. On success,
     * the reply is cast to the confirm output and passed to the confirm page, and failures go to
     * the launcher's default error handling.
     */
    private fun sendConfirm(input: MyStockOrdersEditOrderConfirmMobileInput) {
        ServiceLauncher(WeakReference(this))
            .launchService(input, EditOrderConfirmService(), { output ->
                val confirmOutput = output as MyStockOrdersEditOrderConfirmMobileOutput
                PageNavigator(WeakReference(this@MyStockOrdersEditOrderActivity))
                    .navigateTo("cs//invst/mystockorders/editorder/confirm", null, null, confirmOutput, null, null, false)
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {
        /**
         * Returns zero instead of dividing when the total or price is missing or zero. == on
         * BigDecimal uses equals, which also compares scale, so a zero price is checked both as 0
         * and as 0.00.
         */
        private fun computeQuantity(activity: MyStockOrdersEditOrderActivity, amount: BigDecimal?): BigDecimal {
            val price = activity.getPrice()
            return if (amount == null || price == null || amount == java.math.BigDecimal.ZERO) {
                java.math.BigDecimal.ZERO
            } else if (price == java.math.BigDecimal.ZERO) {
                java.math.BigDecimal.ZERO
            } else if (price == java.math.BigDecimal.valueOf(0L, 2)) {
                java.math.BigDecimal.ZERO
            } else {
                // Two decimals, rounded half up: 100 ÷ 12.50 = 8.00 and 10 ÷ 3 = 3.33.
                amount!!.divide(price, 2, java.math.RoundingMode.HALF_UP)
            }
        }

        private fun refreshRightAmount(activity: MyStockOrdersEditOrderActivity) {
            activity.updateRightAmount()
        }

        /**
         * Opens the price list on a selector tap unless the activity is stopped. The popup exists
         * only in the LOT price mode.
         */
        private fun refreshPriceListIfActive(activity: MyStockOrdersEditOrderActivity) {
            if (activity.activityStatus != ActivityStatus.STOPPED) {
                val popup = activity.priceListPopup
                if (popup != null) {
                    popup.show()
                }
            }
        }

        private fun multiplyByRate(activity: MyStockOrdersEditOrderActivity, amount: BigDecimal?): BigDecimal? {
            return activity.multiplyByPrice(amount)
        }

        /**
         * Shows the chosen entry on the selector before computing the total again, because
         * getPrice parses the price back from the selector's text.
         */
        private fun onPriceItemSelected(activity: MyStockOrdersEditOrderActivity, item: Any?) {
            activity.hideKeyboard()
            val comboOutputData = item as ComboOutputData
            activity.orderPriceSelector.setValueText(comboOutputData.displayName)
            activity.orderPriceSelector.setDataObject(comboOutputData)
            activity.updateRightAmount()
        }
    }
}
