package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasDefinitionEmailOtpInput extends BaseGsonInput {
	public KolasAddNewDefinitionInput kolasAddNewDefinitionInput;
	public KolasUpdateDefinitionInput kolasUpdateDefinitionInput;

}
