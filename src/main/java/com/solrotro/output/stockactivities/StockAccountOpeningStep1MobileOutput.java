package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;

public class StockAccountOpeningStep1MobileOutput extends BaseGsonOutput {

	public SgkPaymentToolMobileOutput accountCardContainer;

	public boolean openDocumentUpdate;

	public boolean conformityMissing;

	public String accretionOptions;

	public String cityList;

	public boolean branchExist;

	public String branchList;

	public String currentAccountRequestOptions;

	public boolean ongoingStockAccountOpeningApplication;

	public boolean customerTypeKKTC;

	public boolean customerMKKInfoExist;

	public boolean customerBHSContractExist;

	public boolean customerIsAdult;

	public boolean investmentStatementSelected;

	public boolean openConfirm;

	public boolean conformityWarning;

	public SgkPaymentToolMobileOutput getAccountCardContainer() {
		return accountCardContainer;
	}

	public boolean isOpenDocumentUpdate() {
		return openDocumentUpdate;
	}

	public boolean isConformityMissing() {
		return conformityMissing;
	}

	public String getAccretionOptions() {
		return accretionOptions;
	}

	public String getCityList() {
		return cityList;
	}

	public boolean isBranchExist() {
		return branchExist;
	}

	public String getBranchList() {
		return branchList;
	}

	public String getCurrentAccountRequestOptions() {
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

	public void setOpenDocumentUpdate(boolean p0) {
		this.openDocumentUpdate = p0;
	}

}
