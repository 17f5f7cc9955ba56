package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasDefinitionEmailInput extends BaseGsonInput {
	public String emailAddress;

}
