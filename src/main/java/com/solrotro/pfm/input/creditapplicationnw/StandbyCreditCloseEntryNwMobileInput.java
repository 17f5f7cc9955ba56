package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditCloseEntryNwMobileInput extends BaseGsonInput {

	public String selectedCredit;

	public boolean fromRetract;

}
