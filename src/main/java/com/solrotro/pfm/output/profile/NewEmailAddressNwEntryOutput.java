package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

public class NewEmailAddressNwEntryOutput extends BaseGsonOutput {

	public boolean userHasPrintedStatement;

	public String emailStatementInfoText;

	public String cardTypeList;

	public boolean isUserHasPrintedStatement() {
		return userHasPrintedStatement;
	}

	public String getEmailStatementInfoText() {
		return emailStatementInfoText;
	}

	public String getCardTypeList() {
		return cardTypeList;
	}

}
