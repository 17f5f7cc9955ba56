package com.solrotro.pfm.input.applications.privatepension;

import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationStep1SecondPartMobileInput extends BaseGsonInput {

	public String savingChoiceType;

	public void setSavingChoiceType(String p0) {
		this.savingChoiceType = p0;
	}

}
