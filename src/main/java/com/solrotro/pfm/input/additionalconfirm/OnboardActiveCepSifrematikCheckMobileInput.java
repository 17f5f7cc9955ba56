package com.solrotro.pfm.input.additionalconfirm;

import com.solrotro.android.bean.BaseGsonInput;

public class OnboardActiveCepSifrematikCheckMobileInput extends BaseGsonInput {

	public String embeddedTokenInstalledParameter;

}
