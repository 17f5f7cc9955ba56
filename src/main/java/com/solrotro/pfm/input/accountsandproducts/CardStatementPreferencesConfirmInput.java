package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardStatementPreferencesConfirmInput extends BaseGsonInput {

	public boolean digitalStatementSelected;

	public boolean emailStatementSelected;

	public String statementEmailAddress;

	public boolean smsStatementSelected;

	public boolean whatsappStatementSelected;

	public String maskedSmsPhoneNumber;

	public String smsInstanceId;

	public String maskedWhatsappPhoneNumber;

	public String whatsappInstanceId;

	public boolean printedStatementSelected;

	public String printedStatementAddress;

	public void setDigitalStatementSelected(boolean p0) {
		this.digitalStatementSelected = p0;
	}

	public void setEmailStatementSelected(boolean p0) {
		this.emailStatementSelected = p0;
	}

	public void setSmsStatementSelected(boolean p0) {
		this.smsStatementSelected = p0;
	}

	public void setWhatsappStatementSelected(boolean p0) {
		this.whatsappStatementSelected = p0;
	}

	public void setStatementEmailAddress(String p0) {
		this.statementEmailAddress = p0;
	}

	public void setMaskedSmsPhoneNumber(String p0) {
		this.maskedSmsPhoneNumber = p0;
	}

	public void setSmsInstanceId(String p0) {
		this.smsInstanceId = p0;
	}

	public void setMaskedWhatsappPhoneNumber(String p0) {
		this.maskedWhatsappPhoneNumber = p0;
	}

	public void setWhatsappInstanceId(String p0) {
		this.whatsappInstanceId = p0;
	}

	public void setPrintedStatementSelected(boolean p0) {
		this.printedStatementSelected = p0;
	}

	public void setPrintedStatementAddress(String p0) {
		this.printedStatementAddress = p0;
	}

}
