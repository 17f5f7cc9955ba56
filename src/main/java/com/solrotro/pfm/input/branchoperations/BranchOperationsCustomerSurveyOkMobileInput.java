package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;

public class BranchOperationsCustomerSurveyOkMobileInput extends BaseGsonInput {

	public String contains;

	public boolean loggedIn;

}
