package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasDefinitionSmsOtpInput extends BaseGsonInput {
	public KolasAddNewDefinitionInput kolasAddNewDefinitionInput;
	public KolasUpdateDefinitionInput kolasUpdateDefinitionInput;


	public void setKolasAddNewDefinitionInput(KolasAddNewDefinitionInput kolasAddNewDefinitionInput) {
		this.kolasAddNewDefinitionInput = kolasAddNewDefinitionInput;
	}

	public void setKolasUpdateDefinitionInput(KolasUpdateDefinitionInput kolasUpdateDefinitionInput) {
		this.kolasUpdateDefinitionInput = kolasUpdateDefinitionInput;
	}
}
