package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class AddressUpdateEntryMobileInput extends BaseGsonInput {

	public String selectedMailAddress;

}
