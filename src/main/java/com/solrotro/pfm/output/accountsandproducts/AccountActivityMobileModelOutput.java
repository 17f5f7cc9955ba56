/*
 * Page of account movements with the current offset and a hasMore flag; the constructor starts
 * with no list, no offset and hasMore false.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AccountActivityMobileModelOutput extends BaseGsonOutput {
	public List<AccountActivityMobileOutput> activityList;
	public String currentOffset;
	public boolean hasMore;
	
	/**
	 * Constructor
	 */
	public AccountActivityMobileModelOutput() {
		activityList = null;
		currentOffset = null;
		hasMore = false;
	}
}
