package com.solrotro.pfm.input.credits.proactivepartnershipcredit;

import com.solrotro.android.bean.BaseGsonInput;

public class ProactivePartnershipCreditServiceInput extends BaseGsonInput {

	public String parameterString;

}
