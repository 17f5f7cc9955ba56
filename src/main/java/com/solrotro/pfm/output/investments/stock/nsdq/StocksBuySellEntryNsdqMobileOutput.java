/*
 * Carries the entry data as public fields: the account container, a String and a flag, all
 * assigned directly.
 */
package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

public class StocksBuySellEntryNsdqMobileOutput extends BaseGsonOutput {

	/**
	 * Explicitly false, which is Java's default anyway, so it stays false unless set.
	 */
	public boolean hasNoInvestmentAccount = false;
    public String serbestPiyasaBeyanname;

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

}
