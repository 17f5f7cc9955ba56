/*
 * Opens a stock buy or sell page on a given tab, account number and stock code.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class StockBuySellPageInitializationParameters extends NavigationCommonBasePageOutput {

    public int selectedTab;
    public String selectedAccountNumber;
    public String selectedStockCode;
}
