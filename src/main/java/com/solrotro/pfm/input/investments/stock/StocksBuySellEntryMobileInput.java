/*
 * Carries investmentAccount, processType and selectedStock for a stock buy or sell entry request,
 * with no hashing of its own.
 */
package com.solrotro.pfm.input.investments.stock;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksBuySellEntryMobileInput extends BaseGsonInput {

	public String	investmentAccount;
	public String	processType;
	public String	selectedStock;
}
