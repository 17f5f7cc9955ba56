package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class BranchAppointmentMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
