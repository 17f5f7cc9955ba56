package com.solrotro.pfm.input.investments.investmentextres;

import com.solrotro.android.bean.BaseGsonInput;

public class PreferenceUpdateConfirmMobileInput extends BaseGsonInput {

	public boolean monthlyEmailRequested;

	public boolean dailyEmailRequested;

	public boolean emailRequested;

	public String email;

}
