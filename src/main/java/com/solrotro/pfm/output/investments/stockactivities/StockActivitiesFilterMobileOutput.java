package com.solrotro.pfm.output.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.ComboItemMobileData;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import java.util.List;

public class StockActivitiesFilterMobileOutput extends BaseGsonOutput {

	public boolean hasNoInvestmentAccount;

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

	public List<ComboItemMobileData> activityTypes;

	public String startDate;

	public String endDate;

}
