/*
 * Carries a single message string as the cancel result and has no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchCancelAppointmentOkOutput extends BaseGsonOutput {

	public String				message;
}
