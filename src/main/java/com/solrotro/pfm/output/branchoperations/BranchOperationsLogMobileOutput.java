/*
 * Holds one returned status string and no other state or behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

@SuppressWarnings("serial")
public class BranchOperationsLogMobileOutput extends BaseGsonOutput {

	public String	returnStat;
}
