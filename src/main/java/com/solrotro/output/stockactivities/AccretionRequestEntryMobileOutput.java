package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileModelOutput;
import java.util.List;

public class AccretionRequestEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsMobileModelOutput investmentContainerModel;

	public List<String> accretionPreferenceList;

	public boolean hasNoStockAccount;

	public InvestmentAccountsMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public List<String> getAccretionPreferenceList() {
		return accretionPreferenceList;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

	public void setAccretionPreferenceList(List<String> p0) {
		this.accretionPreferenceList = p0;
	}

}
