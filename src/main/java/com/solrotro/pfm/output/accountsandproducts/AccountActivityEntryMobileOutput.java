/*
 * Entry data for an account's movement screen: tag and period options, a container of movements,
 * unit and account numbers, four display row texts and a currency.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

public class AccountActivityEntryMobileOutput extends BaseGsonOutput {
	
	public List<TagMobileOutput> tagList;
	public List<AccountActivityPeriodOutput> periodList;
	public AccountActivityMobileModelOutput activityListContainer;
	public String unitNum;
	public String accountNum;
	public String firstRowLeft;
	public String firstRowRight;
	public String secondRowLeft;
	public String secondRowRight;
	public String currency;
	
	/**
	 * Constructor
	 */
	public AccountActivityEntryMobileOutput () {
		// Every field starts null, so a screen reading this before parsing must expect null lists
		// and strings.
		tagList = null;
		periodList = null;
		activityListContainer = null;
		unitNum = null;
		accountNum = null;
		firstRowLeft = null;
		firstRowRight = null;
		secondRowLeft = null;
		secondRowRight = null;
		currency = null;
	}
	

	/**
	 * Replaces the whole movement container without merging, so the previous container's movements
	 * are no longer reachable from this entry.
	 */
	public void setActivityListContainer(AccountActivityMobileModelOutput acm){
		activityListContainer = acm;
	}

}
