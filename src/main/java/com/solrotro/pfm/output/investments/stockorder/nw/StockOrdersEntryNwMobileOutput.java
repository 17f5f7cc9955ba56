/*
 * Wraps the investment accounts model for an order entry screen, together with a flag for the case
 * of having no investment account.
 */
package com.solrotro.pfm.output.investments.stockorder.nw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

public class StockOrdersEntryNwMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsNwMobileModelOutput	investmentContainerModel;
	/**
	 * Starts false until something sets it otherwise.
	 */
	public boolean					hasNoInvestmentAccount	= false;
	
	public StockOrdersEntryNwMobileOutput() {
		
	}
}
