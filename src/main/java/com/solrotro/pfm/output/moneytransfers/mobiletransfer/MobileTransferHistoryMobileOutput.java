/*
 * Describes one history entry as public fields with no logic: numbers are BigDecimal, with
 * separate String fields for the formatted phone and target numbers.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MobileTransferHistoryMobileOutput extends BaseGsonOutput {

	/**
	 * Numeric identifiers are BigDecimal, so they keep every digit with no long range limit, and
	 * each stays null until assigned.
	 */
	public BigDecimal	phoneNum;
	public String		phoneNumFormatted;
	public BigDecimal	accountNum;
	public BigDecimal	unitNum;
	public BigDecimal	cardNum;
	public BigDecimal	referenceNum;
	public BigDecimal	targetNum;
	public String		targetNumFormatted;
	public BigDecimal	transactionAmount;
	public String		activeInd;
	public String		processName;
	public String		processDate;
	public String		processStatus;
	public String		itemValue;
	public String		instanceId;
	public String		transferType;
	public String		sourceId;

}
