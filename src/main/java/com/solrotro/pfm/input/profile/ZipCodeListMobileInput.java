package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class ZipCodeListMobileInput extends BaseGsonInput {

	public String cityValue;

	public String districtValue;

	public String aranacakYerAdi;

	public boolean firstCall;

	public String currentOffset;

}
