/*
 * Describes one payroll file entry, carrying display strings such as amountDisplay next to raw
 * BigDecimal fields like amount and the firm, group and account numbers.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PayrollFileListMobileOutput extends BaseGsonOutput {

	public String		itemValue;
	public String		companyTextDisplay;
	public String		companyNameDisplay;
	public String		groupInfoDisplay;
	public String		recordCountDisplay;
	public String		amountDisplay;
	public BigDecimal	mainFirmNum;
	public BigDecimal	subFirmNum;
	public BigDecimal	groupNumber;
	public BigDecimal	groupDate;
	public BigDecimal amount;

	public String		debitUnitName;
	public BigDecimal	debitUnitNum;

	public BigDecimal	recordSeqNum;
	public BigDecimal	debitAccountNum;
	public String		ibanUsageInd;
	public BigDecimal	paymentDate;
	public String		currencyCode;
	public String		processStatus;

	public String		companyNameDisplayValue;
	public String		companyItemValue;

	/**
	 * Marked transient, so Java serialization and Gson's default configuration skip it; after
	 * deserialization it reads false until the holder sets it.
	 */
	public transient boolean selected;
}
