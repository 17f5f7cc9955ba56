package com.solrotro.pfm.output.mortgagelead;

import com.solrotro.android.bean.BaseGsonOutput;

public class MortgageLeadEntryMobileOutput extends BaseGsonOutput {

	public String phoneNumberList;

}
