/*
 * Response holder for two independent branch lists, each carrying its own paging fields.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchListContainerMobileOutput extends BaseGsonOutput {
	public BranchListMobileModelOutput nearestBranchList;
	public BranchListMobileModelOutput relatedBranchList;
}
