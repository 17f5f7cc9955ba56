package com.solrotro.android.bean;

/**
 * Base of every request bean that a service request sends (BaseServiceRequest.sendAndReceive).
 * It carries the flags every request may have: whether the page was opened from a notification
 * (and that notification's instance id and message key) or from a quick action.
 */
public class BaseInputBean {

	public boolean fromNtfctn;
	public String ntfInstanceId;
	public String ntfMessageKeyText;
	public boolean fromQuickAction;
	public boolean accountQuickAction;

	public BaseInputBean() {
	}

	public void setFromNtfctn(boolean fromNtfctn) {
		this.fromNtfctn = fromNtfctn;
	}

	public void setNtfInstanceId(String ntfInstanceId) {
		this.ntfInstanceId = ntfInstanceId;
	}

	public void setNtfMessageKeyText(String ntfMessageKeyText) {
		this.ntfMessageKeyText = ntfMessageKeyText;
	}

	public boolean getFromQuickAction() {
		return fromQuickAction;
	}

	public void setFromQuickAction(boolean fromQuickAction) {
		this.fromQuickAction = fromQuickAction;
	}

	public void setAccountQuickAction(boolean accountQuickAction) {
		this.accountQuickAction = accountQuickAction;
	}
}
