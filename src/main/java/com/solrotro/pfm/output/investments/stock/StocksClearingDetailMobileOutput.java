package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

import java.util.List;

/**
 * The clearing detail tab of one investment account: the customer's investment accounts and the
 * account's clearing lines.
 */
public class StocksClearingDetailMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsNwMobileModelOutput investmentAccountsModel;

	public boolean showNoClearingInfo;

	public List<StocksClearingDetailListItemMobileOutput> clearingDetailList;

}
