package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import java.util.List;

public class AccretionRequestEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

	public List<ComboOutputData> accretionPreferenceList;

	public boolean hasNoStockAccount;

	public InvestmentAccountsNwMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public List<ComboOutputData> getAccretionPreferenceList() {
		return accretionPreferenceList;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

	public void setAccretionPreferenceList(List<ComboOutputData> p0) {
		this.accretionPreferenceList = p0;
	}

}
