package com.solrotro.pfm.output.credits.proactivepartnershipcredit;

import com.solrotro.android.bean.BaseGsonOutput;

public class ProactivePartnershipCreditServiceOutput extends BaseGsonOutput {

	public String failRedirectUrl;

}
