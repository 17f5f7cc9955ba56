/*
 * One page of branches together with the fields needed to ask for the next page.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class BranchListMobileModelOutput extends BaseGsonOutput {

	public List<BranchMobileOutput> branchList;

	public String currentOffset;

	/**
	 * Starts false, so it only becomes true when the response sets it.
	 */
	public boolean hasMore = false;

	public String sessionKey;

}
