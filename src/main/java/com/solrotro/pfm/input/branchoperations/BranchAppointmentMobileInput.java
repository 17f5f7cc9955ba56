package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;

public class BranchAppointmentMobileInput extends BaseGsonInput {

	public String tokenizationInfo;

}
