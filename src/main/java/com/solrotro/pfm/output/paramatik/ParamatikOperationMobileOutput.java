/*
 * Describes one Paramatik transaction: its amount and currency, unit count, subtype, channel,
 * name, date and status. It also carries the account number, card number, available balance and
 * two display texts.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ParamatikOperationMobileOutput extends BaseGsonOutput {

	public String instanceId;
	public BigDecimal txnAmount;
	public String txnCurrCode;
	public BigDecimal unitNum;
	public String txnSubType;
	public String processChannel;
	public String processName;
	public String processDate;
	public String txnStatus;
	public BigDecimal accountNum;
	public String cardNum;
	public BigDecimal availableBalance;
	public String itemValue;
	public String statusText;
}
