package com.solrotro.pfm.input.instantoperation;

import com.solrotro.android.bean.BaseGsonInput;

public class InstantAddressUpdateEntryMobileInput extends BaseGsonInput {

	public String address;

}
