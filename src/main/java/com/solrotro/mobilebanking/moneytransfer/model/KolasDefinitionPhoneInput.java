package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasDefinitionPhoneInput extends BaseGsonInput {
	public String phoneNumber;

}
