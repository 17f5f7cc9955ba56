package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditChangeEntryNwMobileInput extends BaseGsonInput {

	public String selectedCredit;

}
