/*
 * Carries only investmentAccount and processType, with no hashing or other behavior of its own.
 */
package com.solrotro.pfm.input.investments.stock;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksBuySellForInvestmentAccountMobileInput extends BaseGsonInput {

	public String	investmentAccount;
	public String	processType;
}
