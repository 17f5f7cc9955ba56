package com.solrotro.pfm.input.salarycustomer.agreement;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SalaryAgreementConfirmMobileInput extends BaseGsonInput {

	public String blockedDay;

	public String monthlyAmount;

	public String employeeCount;

	public String agreementStartDate;

	public String agreementEndDate;

	public String sectorName;

	public BigDecimal branchCode;

	public String branchName;

	public String bankCode;

	public String bankName;

	public String agreementPreference;

	public String agreementValidityPeriod;

	public String monthNum;
	/** The agreement's protocol type ("P": a promotion package). */
	public String protocolType;

}
