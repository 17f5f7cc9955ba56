/*
 * Holds the success result of a transfer between own accounts: reference id, account and branch
 * numbers, message, a show-statement flag and a virtual assistant hint.
 */
package com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantHint;

import java.math.BigDecimal;

public class TransferBetweenMyAccountsOkMobileOutput extends BaseGsonOutput
{
	public boolean showStatement;
	public String referenceId;
	public BigDecimal accountNumber;
	public BigDecimal branchNumber;
	public String message;
	public VirtualAssistantHint virtualAssistantHint;
}
