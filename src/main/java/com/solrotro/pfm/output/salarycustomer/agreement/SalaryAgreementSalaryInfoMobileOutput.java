package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SalaryAgreementSalaryInfoMobileOutput extends BaseGsonOutput {

	public String employeeCount;

	public String monthlyAmount;

	public List<String> blockedDays;

	public String agreementStartDate;

	public List<String> agreementValidityYears;

}
