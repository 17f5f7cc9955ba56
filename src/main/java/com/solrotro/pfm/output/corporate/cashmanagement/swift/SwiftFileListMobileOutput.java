/*
 * Describes one file entry with status, operation, group and approval totals, keeping numbers such
 * as amount and totalApprAmount as BigDecimal beside their formatted strings.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SwiftFileListMobileOutput extends BaseGsonOutput {

	public String		statusCode;
	public String		statusText;
	public String		operationCode;
	public String		operationTypeText;
	public BigDecimal	recordSeqNum;
	public BigDecimal	amount;
	public String		amountFormatted;
	public String		totalApprCountTextDisplay;
	public String		totalApprAmountTextDisplay;
	public String		approvableRecordCountDisplay;
	public String		approvableRecordAmountDisplay;
	public String		icon;
	public String		itemValue;
	public BigDecimal	groupNumber;
	public BigDecimal	groupDate;
	public BigDecimal	mainFirmNum;
	public String		currencyCode;
	public String		companyTextDisplay;
	public String		groupInfoDisplay;
	public String		companyNameDisplay;
	public BigDecimal	totalApprCount;
	public BigDecimal	totalApprAmount;
	public String		totalApprAmountFormatted;
	public String 		fileNo;

	/**
	 * Transient, so Java serialization and Gson's default configuration skip it; it reads false
	 * after deserialization until set.
	 */
	public transient boolean selected;
}
