/*
 * Carries only investmentAccount and processType, with no hashing or other behavior of its own.
 */
package com.solrotro.pfm.input.investments.stock.nw;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksBuySellForInvestmentAccountNwMobileInput extends BaseGsonInput {

	public String	investmentAccount;
	public String	processType;
}
