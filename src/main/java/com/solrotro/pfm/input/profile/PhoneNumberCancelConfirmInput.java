package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class PhoneNumberCancelConfirmInput extends BaseGsonInput {

	public String selectedPhoneNumber;

}
