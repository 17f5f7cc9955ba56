/*
 * One page of movement search results with its current offset and a hasMore flag; the constructor
 * starts with no list, no offset and hasMore false.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AccountActivityDetailedSearchListMobileOutput extends BaseGsonOutput {
	
	public List<AccountActivityMobileOutput> activityList;
	public String currentOffset;
	public boolean hasMore;
	
	public AccountActivityDetailedSearchListMobileOutput() {
		activityList = null;
		currentOffset = null;
		hasMore = false;
	}
}
