/*
 * Success callback for the stock watch-price service: it stores the returned prices on the
 * activity, clears the secondary fields, then refreshes the form of whichever tab is selected. Tab
 * 0 may apply a newly picked stock and writes a price label on the first code selector. Tab 1
 * writes holdings on the second selector. In both cases a passing validation reveals that form's
 * second part and binds the prices.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.stock.nsdq.AllStocksNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;

import java.math.RoundingMode;

import app.core.NumberFormatter;

final class TransactionStocksNsdqActivity$10 implements ServiceLauncher.SuccessCallback
{
    /**
     * The item the user picked, applied to the selected tab's code selector, or null to keep the
     * current one; it is cast to the tab's output type.
     */
    final Object                      dataObject;
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$10(final TransactionStocksNsdqActivity activity, final Object dataObject) {
        this.activity = activity;
        this.dataObject = dataObject;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // Stored before any UI work so bindStockPrices below sees this response; any other bean
        // type throws ClassCastException.
        this.activity.watchPrices = (StockWatchPricesNsdqMobileOutput)baseOutputBean;
        this.activity.resetSecondaryFields();
        if (this.activity.selectedTab == 0) {
            if (this.dataObject != null) {
                this.activity.firstCodeSelector.setDataObject(this.dataObject);
                // The code is read back from the selector after setting it, so tab 0 needs an
                // AllStocksNsdqMobileOutput.
                this.activity.firstCodeSelector.setValueText(((AllStocksNsdqMobileOutput)this.activity.firstCodeSelector.getDataObject()).stockCode);
            }
            if (null != this.activity.watchPrices && null != this.activity.watchPrices.stockInfo) {
                // With a StocksForBuySellNsdqMobileOutput source whose kapanisFiyatFlag is set,
                // the label uses price, otherwise askPrice; only module 0 is read, so modules must
                // not be empty.
                if (null != this.activity.firstCodeSelector.getDataSource() && ((StocksForBuySellNsdqMobileOutput)this.activity.firstCodeSelector.getDataSource()).kapanisFiyatFlag) {
                    // Both branches build the same markup, e.g. price 10.5 and change -1.2 give
                    // "<a><b>10.5 / </b>-1.2</a>".
                    if (!this.activity.watchPrices.stockInfo.modules.get(0).changePercent.contains("-")) {
                        this.activity.firstCodeSelector.setLabelAndValue(this.activity.getResources().getString(2131105281), "<a><b>" + this.activity.watchPrices.stockInfo.modules.get(0).price + " / </b>" + this.activity.watchPrices.stockInfo.modules.get(0).changePercent + "</a>");
                    }
                    else {
                        this.activity.firstCodeSelector.setLabelAndValue(this.activity.getResources().getString(2131105281), "<a><b>" + this.activity.watchPrices.stockInfo.modules.get(0).price + " / </b>" + this.activity.watchPrices.stockInfo.modules.get(0).changePercent + "</a>");
                    }
                }
                else if (!this.activity.watchPrices.stockInfo.modules.get(0).changePercent.contains("-")) {
                    this.activity.firstCodeSelector.setLabelAndValue(this.activity.getResources().getString(2131105284), "<a><b>" + this.activity.watchPrices.stockInfo.modules.get(0).askPrice + " / " + this.activity.watchPrices.stockInfo.modules.get(0).changePercent + "</b></a>");
                }
                else {
                    this.activity.firstCodeSelector.setLabelAndValue(this.activity.getResources().getString(2131105284), "<a><b>" + this.activity.watchPrices.stockInfo.modules.get(0).askPrice + " / " + this.activity.watchPrices.stockInfo.modules.get(0).changePercent + "</b></a>");
                }
            }
            // Revealing the second part and binding the prices happen only when validation passes.
            if (this.activity.firstCodeSelector.validate()) {
                this.activity.firstPartView.findViewById(R.id.stock_second_part_layout).setVisibility(View.VISIBLE);
                this.activity.bindStockPrices(this.activity.watchPrices);
            }
        }
        else if (this.activity.selectedTab == 1) {
            if (this.dataObject != null) {
                this.activity.secondCodeSelector.setDataObject(this.dataObject);
                this.activity.secondCodeSelector.setValueText(((PortfolioStocksNsdqMobileOutput)this.activity.secondCodeSelector.getDataObject()).stockCode);
            }
            // This reads the data object without a null check, so it must already hold a portfolio
            // item. Holdings get three decimals and the sellable count is floored, e.g. 1234.5 and
            // 12.9 show "1,234.500 / 12".
            this.activity.secondCodeSelector.setLabelAndValue(this.activity.getResources().getString(2131105282), "<b>" + NumberFormatter.format(((PortfolioStocksNsdqMobileOutput)this.activity.secondCodeSelector.getDataObject()).totalPortCount, "###,###,###,###,##0.000") + " / " + NumberFormatter.format(((PortfolioStocksNsdqMobileOutput)this.activity.secondCodeSelector.getDataObject()).totalCanSellCount, "###,###,###,###,##0", RoundingMode.FLOOR) + "</b>");
            if (this.activity.secondCodeSelector.validate()) {
                this.activity.secondPartView.findViewById(R.id.stock_second_part_layout).setVisibility(View.VISIBLE);
                this.activity.bindStockPrices(this.activity.watchPrices);
            }
        }
    }
}
