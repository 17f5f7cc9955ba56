package com.solrotro.pfm.output.salarycustomer.agreement;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class SalaryAgreementSalaryInfoMobileOutput extends BaseGsonOutput {

	public String employeeCount;

	public BigDecimal monthlyAmount;

	public List<ComboOutputData> blockedDays;

	public String agreementStartDate;

	public List<ComboOutputData> agreementValidityYears;

}
