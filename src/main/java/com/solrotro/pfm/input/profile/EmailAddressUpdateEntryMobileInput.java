package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class EmailAddressUpdateEntryMobileInput extends BaseGsonInput {

	public String selectedEmailAddress;

}
