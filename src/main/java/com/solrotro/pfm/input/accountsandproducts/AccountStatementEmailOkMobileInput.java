package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class AccountStatementEmailOkMobileInput extends BaseGsonInput {

	public String emailTypeSelection;

	public String emailPersonal;

	public String emailCorporate;

	public List<String> epostaAdresi;

}
