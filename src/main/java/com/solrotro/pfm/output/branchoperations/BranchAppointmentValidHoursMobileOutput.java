/*
 * Carries the valid appointment hours, an offer flag with its popup message, and an offered unit.
 * Unlike the public fields, the hours list is private and reached only through its getter and
 * setter, which store and return the same reference.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.moneytransfers.BranchMobileOutput;

import java.util.List;

public class BranchAppointmentValidHoursMobileOutput extends BaseGsonOutput {

	public boolean					offerPopUpEnabled;
	public String					popUpMessage;
	public BranchMobileOutput		offeredUnit;

	private List<TagMobileOutput>	appointmentHours;

	public List<TagMobileOutput> getAppointmentHours() {
		return appointmentHours;
	}

	public void setAppointmentHours(List<TagMobileOutput> appointmentHours) {
		this.appointmentHours = appointmentHours;
	}

}
