package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class PhoneNumberUpdateEntryMobileInput extends BaseGsonInput {

	public String selectedPhoneNumber;

}
