package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class StatementPreferencesOkInput extends BaseGsonInput {

	public boolean digitalStatementSelected;

	public boolean printedStatementSelected;

	public boolean emailStatementSelected;

	public boolean smsStatementSelected;

	public String statementCardType;

	public void setDigitalStatementSelected(boolean p0) {
		this.digitalStatementSelected = p0;
	}

	public void setPrintedStatementSelected(boolean p0) {
		this.printedStatementSelected = p0;
	}

	public void setEmailStatementSelected(boolean p0) {
		this.emailStatementSelected = p0;
	}

	public void setSmsStatementSelected(boolean p0) {
		this.smsStatementSelected = p0;
	}

	public void setStatementCardType(String p0) {
		this.statementCardType = p0;
	}

}
