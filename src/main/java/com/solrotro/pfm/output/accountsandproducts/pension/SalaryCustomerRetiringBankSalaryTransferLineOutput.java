package com.solrotro.pfm.output.accountsandproducts.pension;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryCustomerRetiringBankSalaryTransferLineOutput extends BaseGsonOutput {

	public String salaryType;

	public String employeeId;

	public String firmCodeExTextVal;

	public BigDecimal accountNum;
	/** The promotion's blockage indicator ("E": a credit blockage stands), its status, firm and the blockage account's branch (pension promotion cancel). */
	public String blockagedInd;
	public String statusCode;
	public BigDecimal mainFirmNum;
	public BigDecimal unitNum;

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
