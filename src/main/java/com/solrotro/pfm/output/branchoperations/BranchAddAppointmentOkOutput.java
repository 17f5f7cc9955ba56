/*
 * Carries a single message string as the add result and has no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

@SuppressWarnings("serial")
public class BranchAddAppointmentOkOutput extends BaseGsonOutput {

	public String message;
}
