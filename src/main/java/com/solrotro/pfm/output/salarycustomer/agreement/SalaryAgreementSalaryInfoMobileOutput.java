package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryAgreementSalaryInfoMobileOutput extends BaseGsonOutput {

	public String employeeCount;

	public String monthlyAmount;

	public String blockedDays;

	public String agreementStartDate;

	public String agreementValidityYears;

}
