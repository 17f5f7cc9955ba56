package com.solrotro.android.common.pageinitializationparameters;


public class SalaryAgreementPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String branchName;

	public String branchCode;

	public String sectorName;

	public String agreementPreference;

	public String bankCode;

	public String bankName;

	public String operationType;

}
