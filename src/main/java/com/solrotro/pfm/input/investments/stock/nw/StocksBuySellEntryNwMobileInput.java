/*
 * Carries investmentAccount, processType and selectedStock for a stock buy or sell entry request,
 * with no behavior of its own.
 */
package com.solrotro.pfm.input.investments.stock.nw;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksBuySellEntryNwMobileInput extends BaseGsonInput {

	public String	investmentAccount;
	public String	processType;
	public String	selectedStock;
}
