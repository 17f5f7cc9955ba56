package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplyMkdListNwMobileInput extends BaseGsonInput {

	public String mkdChoice;

}
