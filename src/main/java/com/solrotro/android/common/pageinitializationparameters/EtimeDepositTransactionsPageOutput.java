/*
 * Passes an e-time deposit account output, its account and branch numbers as strings, where the
 * navigation came from, and a saving account flag to the transactions page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.investments.etimedeposit.accountlist.EtimeDepositAccountMobileOutput;

public class EtimeDepositTransactionsPageOutput extends NavigationCommonBasePageOutput
{
	public EtimeDepositAccountMobileOutput mobileOutput;
	public String accountNum;
	public String branchNum;
	public String comeFrom;
	public boolean isIgarantiSavingAccount;
}
