package com.solrotro.pfm.output.investments.etimedeposit.accountlist;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * hasNoAvailableAccounts is false unless set. accountList is null until assigned.
 */
public class EtimeDepositAccountModelMobileOutput extends BaseGsonOutput {
	
	/**
	 * Determines whether an available account exists.
	 */
	public boolean hasNoAvailableAccounts;
		
	/**
	 * Account Information
	 */
	public List<EtimeDepositAccountMobileOutput> accountList;
}
