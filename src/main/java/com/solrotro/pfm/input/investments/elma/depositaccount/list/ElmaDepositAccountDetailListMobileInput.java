package com.solrotro.pfm.input.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonInput;

public class ElmaDepositAccountDetailListMobileInput extends BaseGsonInput {

	public String accountNumber;

	public String limitAmount;

	public String currentAccountBalance;

	public String depositAccountBalance;

	public String advanceAccountLimit;

	public String blockedAmount;

	public String usableAmount;

	public String interestRate;

	public String lastTransactionDate;

	public String statementMailAddress;

	public String bakiye;

	public String kull_bakiye;

	public String accountType;

	public String currentAccount;

	public String unitNum;

	public String accountNum;

	public String relatedUnitNum;

	public String relatedAcctNum;

	public String branchName;

	public String usage;

	public String instanceId;

}
