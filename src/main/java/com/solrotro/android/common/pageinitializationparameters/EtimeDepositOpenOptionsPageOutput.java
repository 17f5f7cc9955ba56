/*
 * Gathers what has been entered so far when opening an e-time deposit: amount and currency,
 * account, account name, purpose text and code, the time list container and the chosen option
 * index, which is 0 when unset.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenTimeListMobileOutput;

import java.math.BigDecimal;

public class EtimeDepositOpenOptionsPageOutput extends NavigationCommonBasePageOutput
{
	public BigDecimal etimeSelectedAmount;
	public String etimeSelectedAmountCurrency;
	public String etimeSelectedAccount;
	public String etimeEnterAccountName;
	public EtimeDepositOpenTimeListMobileOutput etimeContainerData;
	public String etimePurposeOfAccount;
	public String etimePurposeOfAccountCode;
	public int selectedOptionsIndex;
}
