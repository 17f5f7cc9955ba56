package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StatementPreferencesEntryOutput extends BaseGsonOutput {

	public String statementEmailAddress;

	public boolean hasNoAvailableCard;

	public String noAvailableCardMessage;

	public int digitalStatementSelected;

	public int printedStatementSelected;

	public String statementCardType;

	public String cardTypeList;

	public List<String> statementTypeList;

	public String initialStatementEmailAddress;

	public String getStatementEmailAddress() {
		return statementEmailAddress;
	}

	public boolean isHasNoAvailableCard() {
		return hasNoAvailableCard;
	}

	public String getNoAvailableCardMessage() {
		return noAvailableCardMessage;
	}

	public int isDigitalStatementSelected() {
		return digitalStatementSelected;
	}

	public int isPrintedStatementSelected() {
		return printedStatementSelected;
	}

	public String getStatementCardType() {
		return statementCardType;
	}

	public String getCardTypeList() {
		return cardTypeList;
	}

	public List<String> getStatementTypeList() {
		return statementTypeList;
	}

	public void setDigitalStatementSelected(int p0) {
		this.digitalStatementSelected = p0;
	}

	public void setPrintedStatementSelected(int p0) {
		this.printedStatementSelected = p0;
	}

	public void setInitialStatementEmailAddress(String p0) {
		this.initialStatementEmailAddress = p0;
	}

}
