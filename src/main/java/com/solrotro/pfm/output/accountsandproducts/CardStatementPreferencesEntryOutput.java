package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class CardStatementPreferencesEntryOutput extends BaseGsonOutput {

	public List<ComboOutputData> cardStatementPreferencesRows;

	public String emailAddress;

	public ComboOutputData statementSmsPhone;

	public ComboOutputData statementWhatsappPhone;

	public List<ComboOutputData> smsPhoneList;

	public List<ComboOutputData> whatsappPhoneList;

	public boolean canChangeExtreAddress;

	public String extreAddress;

	public boolean hasNoAvailableEmail;

	public List<ComboOutputData> identityHeaderList;

	public List<ComboOutputData> getCardStatementPreferencesRows() {
		return cardStatementPreferencesRows;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public ComboOutputData getStatementSmsPhone() {
		return statementSmsPhone;
	}

	public ComboOutputData getStatementWhatsappPhone() {
		return statementWhatsappPhone;
	}

	public List<ComboOutputData> getSmsPhoneList() {
		return smsPhoneList;
	}

	public void setStatementSmsPhone(ComboOutputData p0) {
		this.statementSmsPhone = p0;
	}

	public List<ComboOutputData> getWhatsappPhoneList() {
		return whatsappPhoneList;
	}

	public void setStatementWhatsappPhone(ComboOutputData p0) {
		this.statementWhatsappPhone = p0;
	}

	public void setEmailAddress(String p0) {
		this.emailAddress = p0;
	}

	public boolean isCanChangeExtreAddress() {
		return canChangeExtreAddress;
	}

	public String getExtreAddress() {
		return extreAddress;
	}

	public void setHasNoAvailableEmail(boolean p0) {
		this.hasNoAvailableEmail = p0;
	}

	public boolean isHasNoAvailableEmail() {
		return hasNoAvailableEmail;
	}

	public List<ComboOutputData> getIdentityHeaderList() {
		return identityHeaderList;
	}

}
