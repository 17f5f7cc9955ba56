package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApply4SpouseTcknNwInput extends BaseGsonInput {

	public String tcKimlikNo;

}
