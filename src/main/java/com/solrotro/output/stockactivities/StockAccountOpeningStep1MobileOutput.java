package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.profile.CityMobileOutput;

import java.util.List;

public class StockAccountOpeningStep1MobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;

	public boolean openDocumentUpdate;

	public boolean conformityMissing;

	public List<ComboOutputData> accretionOptions;

	public List<CityMobileOutput> cityList;

	public boolean branchExist;

	public List<GarantiBranchesListMobileOutput> branchList;

	public List<ComboOutputData> currentAccountRequestOptions;

	public boolean ongoingStockAccountOpeningApplication;

	public boolean customerTypeKKTC;

	public boolean customerMKKInfoExist;

	public boolean customerBHSContractExist;

	public boolean customerIsAdult;

	public boolean investmentStatementSelected;

	public boolean openConfirm;

	public boolean conformityWarning;

	public AccountCardMobileContainerOutput getAccountCardContainer() {
		return accountCardContainer;
	}

	public boolean isOpenDocumentUpdate() {
		return openDocumentUpdate;
	}

	public boolean isConformityMissing() {
		return conformityMissing;
	}

	public List<ComboOutputData> getAccretionOptions() {
		return accretionOptions;
	}

	public List<CityMobileOutput> getCityList() {
		return cityList;
	}

	public boolean isBranchExist() {
		return branchExist;
	}

	public List<GarantiBranchesListMobileOutput> getBranchList() {
		return branchList;
	}

	public List<ComboOutputData> getCurrentAccountRequestOptions() {
		return currentAccountRequestOptions;
	}

	public boolean isOngoingStockAccountOpeningApplication() {
		return ongoingStockAccountOpeningApplication;
	}

	public boolean isCustomerTypeKKTC() {
		return customerTypeKKTC;
	}

	public boolean isCustomerMKKInfoExist() {
		return customerMKKInfoExist;
	}

	public boolean isCustomerBHSContractExist() {
		return customerBHSContractExist;
	}

	public boolean isCustomerIsAdult() {
		return customerIsAdult;
	}

	public boolean isInvestmentStatementSelected() {
		return investmentStatementSelected;
	}

	public boolean isOpenConfirm() {
		return openConfirm;
	}

	public boolean isConformityWarning() {
		return conformityWarning;
	}

	public void setOpenConfirm(boolean p0) {
		this.openConfirm = p0;
	}

	public void setOpenDocumentUpdate(boolean p0) {
		this.openDocumentUpdate = p0;
	}

}
