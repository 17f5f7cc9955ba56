package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditRetractEntryNwMobileInput extends BaseGsonInput {

	public String selectedCredit;

}
