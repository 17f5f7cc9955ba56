/*
 * Wraps a list of EftBranchMobileOutput entries as one result object.
 */
package com.solrotro.pfm.output.moneytransfers.eft;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class EftBranchListMobileOutput extends BaseGsonOutput 
{
	public List<EftBranchMobileOutput> branchList;
}
