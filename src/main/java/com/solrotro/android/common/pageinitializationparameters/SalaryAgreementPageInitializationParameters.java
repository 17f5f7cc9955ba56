package com.solrotro.android.common.pageinitializationparameters;

import java.math.BigDecimal;

public class SalaryAgreementPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String branchName;

	public BigDecimal branchCode;

	public String sectorName;

	public String agreementPreference;

	public String bankCode;

	public String bankName;

	public String operationType;

}
