package com.solrotro.pfm.input.investments.investmentextres;

import com.solrotro.android.bean.BaseGsonInput;

public class PreferenceUpdateEntryMobileInput extends BaseGsonInput {

	public String preferenceItemValue;

}
