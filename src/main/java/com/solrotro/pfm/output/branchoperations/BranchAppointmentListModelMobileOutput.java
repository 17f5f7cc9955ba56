/*
 * Wraps the appointment rows in a single list field and has no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class BranchAppointmentListModelMobileOutput extends BaseGsonOutput {

	public List<BranchAppointmentListItemMobileOutput>	appointmentList;

}
