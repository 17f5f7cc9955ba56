package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class StatementPreferencesEmailListInput extends BaseGsonInput {

	public String statementEmailAddress;

	public void setStatementEmailAddress(String p0) {
		this.statementEmailAddress = p0;
	}

}
