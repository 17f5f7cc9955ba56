package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryCustomerRetiringBankSalaryTransferLineOutput extends BaseGsonOutput {

	public String salaryType;

	public String employeeId;

	public String firmCodeExTextVal;

	public String accountNum;

	public String itemValue;

	public String promotionFlag;

	public String transferableInd;

	public String blockageTypeExplA;

	public String commitmentDate;

	public String formattedSalaryText;

	public String getFormattedSalaryText() {
		return formattedSalaryText;
	}

}
