package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class StatementPreferencesEntryOutput extends BaseGsonOutput {

	public String statementEmailAddress;

	public boolean hasNoAvailableCard;

	public String noAvailableCardMessage;

	public boolean digitalStatementSelected;

	public boolean printedStatementSelected;

	public String statementCardType;

	public List<ComboOutputData> cardTypeList;

	public List<ComboOutputData> statementTypeList;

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

	public boolean isDigitalStatementSelected() {
		return digitalStatementSelected;
	}

	public boolean isPrintedStatementSelected() {
		return printedStatementSelected;
	}

	public String getStatementCardType() {
		return statementCardType;
	}

	public List<ComboOutputData> getCardTypeList() {
		return cardTypeList;
	}

	public List<ComboOutputData> getStatementTypeList() {
		return statementTypeList;
	}

	public void setDigitalStatementSelected(boolean p0) {
		this.digitalStatementSelected = p0;
	}

	public void setPrintedStatementSelected(boolean p0) {
		this.printedStatementSelected = p0;
	}

	public void setStatementCardType(String p0) {
		this.statementCardType = p0;
	}

	public void setInitialStatementEmailAddress(String p0) {
		this.initialStatementEmailAddress = p0;
	}

}
