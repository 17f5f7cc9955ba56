/*
 * Opens a stock order detail page for one order, which comes as one of two output types, along
 * with the investment account and the kapanisFiyatFlag value. Each constructor fills one order
 * field and leaves the other null. A reader can therefore tell which kind of order it holds by
 * checking which field is set.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nw.StocksOrdersNwMobileOutput;

public class StockOrderDetailPageInitializationParameters extends NavigationCommonBasePageOutput {

    public InvestmentAccountsNwMobileOutput investmentAccount;
    public StocksOrdersNwMobileOutput stockOrderItem;
    public StocksOrdersNsdqMobileOutput stockOrderNsdqItem;

    public boolean kapanisFiyatFlag;

    public StockOrderDetailPageInitializationParameters(StocksOrdersNwMobileOutput stockOrderItem, InvestmentAccountsNwMobileOutput investmentAccount,
            boolean kapanisFiyatFlag) {
        super();
        this.stockOrderItem = stockOrderItem;
        this.investmentAccount = investmentAccount;
        this.kapanisFiyatFlag = kapanisFiyatFlag;
    }

    /**
     * Same as the constructor above but for the Nsdq order type, so stockOrderItem stays null.
     */
    public StockOrderDetailPageInitializationParameters(StocksOrdersNsdqMobileOutput stockOrderNsdqItem, InvestmentAccountsNwMobileOutput investmentAccount,
            boolean kapanisFiyatFlag) {
        super();
        this.stockOrderNsdqItem = stockOrderNsdqItem;
        this.investmentAccount = investmentAccount;
        this.kapanisFiyatFlag = kapanisFiyatFlag;
    }
}
