package com.solrotro.pfm.output.investments.stock.nw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * The customer's investment accounts.
 */
public class InvestmentAccountsNwMobileModelOutput extends BaseGsonOutput {

	public List<InvestmentAccountsNwMobileOutput> investmentAccounts;

}
