package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationDocumentConfirmNwMobileInput extends BaseGsonInput {

	public String applicationValue;

	public boolean fromMenu;

	public String applicationResult;

}
