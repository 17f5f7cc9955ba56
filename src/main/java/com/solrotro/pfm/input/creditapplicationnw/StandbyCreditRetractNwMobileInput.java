package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditRetractNwMobileInput extends BaseGsonInput {

	public String[] retractTypes;

	public String[] retractDescs;

}
