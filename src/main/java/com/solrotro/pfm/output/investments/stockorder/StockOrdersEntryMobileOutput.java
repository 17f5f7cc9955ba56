/*
 * Pairs the investment account container with a flag; hasNoInvestmentAccount is explicitly false,
 * which is its default anyway.
 */
package com.solrotro.pfm.output.investments.stockorder;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileModelOutput;

public class StockOrdersEntryMobileOutput extends BaseGsonOutput{

	public boolean hasNoInvestmentAccount = false;

	public InvestmentAccountsMobileModelOutput investmentContainerModel;

}
