/*
 * Holds one page of branch items, a flag for further items that defaults to false, and an offset
 * kept as a string.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class GarantiBranchesListMobileModelOutput extends BaseGsonOutput {

	public List<GarantiBranchesListMobileOutput> branchList;
	public boolean hasMoreBranch = false;
	public String currentOffsetBranch;
	
	public GarantiBranchesListMobileModelOutput() {
		
	}
}
