/*
 * Same shape as StockOrdersEntryMobileOutput, but the container is an
 * InvestmentAccountsNwMobileModelOutput; the flag starts false.
 */
package com.solrotro.pfm.output.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

public class StockOrdersEntryNsdqMobileOutput extends BaseGsonOutput{

	public boolean hasNoInvestmentAccount = false;

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

}
