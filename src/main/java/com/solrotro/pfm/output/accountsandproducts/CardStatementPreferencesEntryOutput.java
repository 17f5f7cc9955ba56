package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerComboOutputData;
import java.util.List;

public class CardStatementPreferencesEntryOutput extends BaseGsonOutput {

	public List<String> cardStatementPreferencesRows;

	public String emailAddress;

	public CustomerComboOutputData statementSmsPhone;

	public CustomerComboOutputData statementWhatsappPhone;

	public List<String> smsPhoneList;

	public List<String> whatsappPhoneList;

	public boolean canChangeExtreAddress;

	public String extreAddress;

	public boolean hasNoAvailableEmail;

	public String identityHeaderList;

	public List<String> getCardStatementPreferencesRows() {
		return cardStatementPreferencesRows;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public CustomerComboOutputData getStatementSmsPhone() {
		return statementSmsPhone;
	}

	public CustomerComboOutputData getStatementWhatsappPhone() {
		return statementWhatsappPhone;
	}

	public List<String> getSmsPhoneList() {
		return smsPhoneList;
	}

	public void setStatementSmsPhone(CustomerComboOutputData p0) {
		this.statementSmsPhone = p0;
	}

	public List<String> getWhatsappPhoneList() {
		return whatsappPhoneList;
	}

	public void setStatementWhatsappPhone(CustomerComboOutputData p0) {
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

	public String getIdentityHeaderList() {
		return identityHeaderList;
	}

}
