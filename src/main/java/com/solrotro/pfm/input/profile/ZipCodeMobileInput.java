package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class ZipCodeMobileInput extends BaseGsonInput {

	public String cityValue;

	public String districtValue;

}
