/*
 * Shows one stock order in detail and lets the user cancel or edit it. read takes the investment
 * account and the optional order from the page parameters; createContentView builds a header from
 * the account and a labelled row list from the order, then setButtons hides any action the order
 * does not allow. Cancel calls a confirm service and opens the confirmation page with its output,
 * while edit opens the order entry page with the same order and account. read must run before
 * createContentView, because the lateinit account is used there and the order decides which rows
 * and buttons appear.
 */
package com.solrotro.pfm.activity.trans.stocks.mystockorders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.StockOrderDetailPageInitializationParameters
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.android.widget.PrefilledLabelListView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.stockorder.mystockorders.MyStockOrdersEditOrderEntryMobileInput
import com.solrotro.pfm.input.investments.stockorder.nsdq.StockOrdersCancelOrderConfirmNsdqMobileInput
import com.solrotro.pfm.output.investments.stock.mystockorders.MyStockOrdersCancelOrderConfirmMobileOutput
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileOutput
import java.lang.ref.WeakReference
import common.AmountFormatter
import common.CancelOrderConfirmServiceType
import common.HowToTypeItem
import common.PageNavigator
import common.ResourceColorHelper

class MyStockOrdersOrderDetailActivity : BaseTransactionActivity() {
    /**
     * Filled by read with an unchecked `as` cast, so a parameter of any other type makes read
     * throw instead of leaving this null.
     */
    private var pageParameters: StockOrderDetailPageInitializationParameters? = null
    /**
     * Reading this before read has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var investmentAccount: InvestmentAccountsNwMobileOutput
    /**
     * When this is null, no detail rows are set and both buttons stay visible, but their handlers
     * then just finish the activity.
     */
    private var stockOrderNsdq: StocksOrdersNsdqMobileOutput? = null

    private lateinit var contentView: ViewGroup
    private lateinit var headerView: IdentityHeaderView
    private lateinit var cancelOrderButton: Button
    private lateinit var editOrderButton: Button
    private lateinit var detailListView: PrefilledLabelListView

    override fun getHowToType(): HowToTypeItem? {
        return HowToType.HOW_TO_TYPE_STOCKS_ORDER_DETAIL
    }

    override fun isFeatureEnabled(): Boolean {
        return true
    }

    /**
     * Only the second bean is used. The `!!` calls hold because the cast on the line above has
     * already thrown if the parameter was missing.
     */
    override fun read(outputBean: BaseOutputBean?, pageParametersSuper: BaseOutputBean?) {
        pageParameters = pageParametersSuper as StockOrderDetailPageInitializationParameters
        investmentAccount = pageParameters!!.investmentAccount
        stockOrderNsdq = pageParameters!!.stockOrderNsdqItem
    }

    override fun createContentView(): View {
        // Inflated without a parent, so the returned root is the whole page and the views below
        // are looked up inside it.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_content_my_stock_orders_order_detail, null) as ViewGroup
        headerView = contentView.findViewById(R.id.stockOrderIdentityHeader)
        cancelOrderButton = contentView.findViewById(R.id.cancelOrderButton)
        editOrderButton = contentView.findViewById(R.id.editOrderButton)
        detailListView = contentView.findViewById(R.id.orderDetailView)

        // The header has two lines: the account number paired with its available balance, then the
        // unit name on its own.
        val identityHeaderBeanList: MutableList<IdentityHeaderView.IdentityHeaderBean> = ArrayList()
        val line1 = investmentAccount.stockAcntNum
        // The pattern asks for grouped digits and two decimals, and the currency suffix is
        // appended as plain text after formatting.
        val line2 = AmountFormatter.write(investmentAccount.availableBalanceAmount, "###,###,###,###,##0.00") + " TL"
         val line3 = headerView.IdentityHeaderBean(line1, line2)
        val line4 = headerView.IdentityHeaderBean(investmentAccount.unitName)
        identityHeaderBeanList.add(line3)
        identityHeaderBeanList.add(line4)
        headerView.write(identityHeaderBeanList)

        // Rows are added in the order they are shown: date, code, process type, order type, count,
        // price, validity and status.
        val items: MutableList<ComboItem?> = ArrayList()
        if (stockOrderNsdq != null) {
            val date = ComboItem()
            date.displayName = resources.getString(R.string.stock_order_detail_order_date_text)
            date.displayValue = stockOrderNsdq!!.procDateAndTimeDisplayValue
            items.add(date)

            val stockCode = ComboItem()
            stockCode.displayName = resources.getString(R.string.stock_code_label)
            stockCode.displayValue = stockOrderNsdq!!.stockCode
            items.add(stockCode)

            val processType = ComboItem()
            processType.displayName = resources.getString(R.string.stocks_order_kind)
            processType.displayValue = stockOrderNsdq!!.processTypeDisplayValue
            items.add(processType)

            val orderType = ComboItem()
            orderType.displayName = resources.getString(R.string.stocks_investment_order_type_label)
            orderType.displayValue = stockOrderNsdq!!.orderTypeDisplayValue
            items.add(orderType)

            val quantity = ComboItem()
            quantity.displayName = resources.getString(R.string.stocks_order_stock_count_label)
            // The count uses the same grouping as the balance but with no decimals, because it is
            // a number of shares.
            quantity.displayValue = AmountFormatter.write(stockOrderNsdq!!.procCount, "###,###,###,###,##0")
            items.add(quantity)

            val price = ComboItem()
            price.displayName = resources.getString(R.string.stocks_order_stock_price_label)
            price.displayValue = stockOrderNsdq!!.orderPriceDisplayValue
            items.add(price)

            val validity = ComboItem();
            validity.displayName = resources.getString(R.string.stocks_order_detail_validity_period);
            validity.displayValue = stockOrderNsdq!!.seanceCountDisplayValue;
            items.add(validity)

            val status = ComboItem()
            status.displayName = resources.getString(R.string.stocks_order_detail_status)
            status.displayValue = stockOrderNsdq!!.statusDisplayValue
            // Gray is the fallback and stays in place when statusInfo or its color code is
            // missing.
            var statusColorCode: Int = R.color.graySecondary
            if (stockOrderNsdq!!.statusInfo != null && stockOrderNsdq!!.statusInfo!!.statusColorCode != null) {
                val statusColorCodeValue = stockOrderNsdq!!.statusInfo!!.statusColorCode.toInt()
                 // Code 1 maps to green, 2 to orange and 3 to red; 0 and any other value, for
                 // example 7, fall back to gray.
                 statusColorCode = when (statusColorCodeValue) {
                    0 -> {
                        R.color.graySecondary
                    }
                    1 -> {
                        R.color.greenSecondary
                    }
                    2 -> {
                        R.color.orange
                    }
                    3 -> {
                        R.color.RED
                    }
                    else -> {
                        R.color.graySecondary
                    }
                }
            }
            // The resource id is turned into a color value using the content view's context before
            // it is stored on the row.
            status.valueTextColor = ResourceColorHelper.write(contentView.context, statusColorCode)

            items.add(status)
            // The list is filled only here, so without an order it shows no rows at all.
            detailListView.setItems(items)
        }

        setButtons()

        return contentView
    }

    /**
     * Visibility is only ever reduced here: a button that the order allows keeps whatever
     * visibility the layout gave it.
     */
    private  fun setButtons() {
        // Long clicks are turned off, so only a normal tap starts either action.
        cancelOrderButton.isLongClickable = false
        editOrderButton.isLongClickable = false
        if (stockOrderNsdq != null) {
            if (!stockOrderNsdq!!.orderCancelAllowed) {
                cancelOrderButton.visibility = View.GONE
            }
            if (!stockOrderNsdq!!.orderEditAllowed) {
                editOrderButton.visibility = View.GONE
            }
        }

        // Listeners are attached even to hidden buttons; a GONE button cannot be tapped, so they
        // never fire.
        cancelOrderButton.setOnClickListener { cancelOrder(this@MyStockOrdersOrderDetailActivity) }
        editOrderButton.setOnClickListener { editOrder(this@MyStockOrdersOrderDetailActivity) }
    }

    companion object {
        /**
         * Takes the activity as a parameter and passes it on only inside WeakReferences, so the
         * launcher and navigator do not keep a strong reference to the page.
         */
        fun cancelOrder(stockOrdersOrderDetailActivity: MyStockOrdersOrderDetailActivity) {
            stockOrdersOrderDetailActivity.stockOrderNsdq?.let {
                val input = StockOrdersCancelOrderConfirmNsdqMobileInput()
                input.investmentAccount = stockOrdersOrderDetailActivity.investmentAccount.itemValue
                // The request carries the raw itemValue of both the account and the order, not the
                // wrappers used for display.
                input.stocksOrdersOutput = it.itemValue

                // On success the output is cast to the cancel-confirm type, so a different output
                // type throws here. No second callback is given, and errors use the default
                // handling.
                ServiceLauncher(WeakReference(stockOrdersOrderDetailActivity))
                    .callService(input, CancelOrderConfirmServiceType(),
                        { output ->
                            val outputData = output as MyStockOrdersCancelOrderConfirmMobileOutput
                            // The service output becomes the data of the confirmation page; the
                            // other page arguments are left empty.
                            PageNavigator(WeakReference(stockOrdersOrderDetailActivity))
                                .openPage(
                                    "cs//invst/mystockorders/cancelorder/confirm",
                                    null, null, outputData, null, null, false)
                        },null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            } ?: run {
                // No order to act on, so the page is closed.
                stockOrdersOrderDetailActivity.finish()
            }
        }

        /**
         * Unlike cancel, this calls no service itself and goes straight to the entry page.
         */
        fun editOrder(stockOrdersOrderDetailActivity: MyStockOrdersOrderDetailActivity) {
            stockOrdersOrderDetailActivity.stockOrderNsdq?.let {
                val input = MyStockOrdersEditOrderEntryMobileInput()
                input.setInvestmentAccount(stockOrdersOrderDetailActivity.investmentAccount.itemValue)
                input.setStocksOrdersOutput(it.itemValue)

                // The entry page gets both the request input and fresh page parameters built from
                // the same order and account shown here.
                val pageParameters = StockOrderDetailPageInitializationParameters(
                    it, stockOrdersOrderDetailActivity.investmentAccount, false)

                PageNavigator(WeakReference(stockOrdersOrderDetailActivity))
                    .read("cs//invst/mystockorders/editorder/entry", input,
                        pageParameters)
            } ?: run {
                // No order to act on, so the page is closed.
                stockOrdersOrderDetailActivity.finish()
            }
        }
    }
}
