package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;

public class BranchAppointmentValidHoursMobileInput extends BaseGsonInput {

	public String appointmentDay;

	public String unitNum;

	public String sectorType;

}
