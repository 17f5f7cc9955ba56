/*
 * Carries only investmentAccount and processType for the request, with no hashing or other
 * behavior of its own.
 */
package com.solrotro.pfm.input.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksBuySellForInvestmentAccountNsdqMobileInput extends BaseGsonInput {

	public String	investmentAccount;
	public String	processType;
}
