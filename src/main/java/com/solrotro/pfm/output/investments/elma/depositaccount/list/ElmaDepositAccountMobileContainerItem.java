package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;

/** The deposit account part of an ELMA account row. */
public class ElmaDepositAccountMobileContainerItem extends BaseGsonOutput {

	public String limitAmount;

	public String currentAccountBalance;

	public String depositAccountBalance;

	public String advanceAccountLimit;

	public String blockedAmount;

	public String usableAmount;

	public String interestRate;

	public String lastTransactionDate;

	public String statementMailAddress;

	public String currentAccount;

	public String unitNum;

	public String accountNum;

	public String relatedUnitNum;

	public String relatedAcctNum;

	public String branchName;

}
