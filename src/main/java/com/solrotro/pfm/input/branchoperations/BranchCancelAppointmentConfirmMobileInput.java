package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;

public class BranchCancelAppointmentConfirmMobileInput extends BaseGsonInput {

	public String appointmentItem;

}
