package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class NewEmailAddressNwEntryOutput extends BaseGsonOutput {

	public boolean userHasPrintedStatement;

	public String emailStatementInfoText;

	public List<String> cardTypeList;

	public boolean isUserHasPrintedStatement() {
		return userHasPrintedStatement;
	}

	public String getEmailStatementInfoText() {
		return emailStatementInfoText;
	}

	public List<String> getCardTypeList() {
		return cardTypeList;
	}

}
