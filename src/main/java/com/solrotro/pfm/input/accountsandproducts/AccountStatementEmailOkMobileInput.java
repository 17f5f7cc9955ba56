package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class AccountStatementEmailOkMobileInput extends BaseGsonInput {

	public String emailTypeSelection;

	public String emailPersonal;

	public String emailCorporate;

	public String epostaAdresi;

}
