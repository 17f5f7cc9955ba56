package com.solrotro.pfm.input.applications.privatepension;

import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationFonDetailMobileInput extends BaseGsonInput {

	public String fundNum;

}
