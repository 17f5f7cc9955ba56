package com.solrotro.pfm.activity.cells.bean;

import common.ConsentWebViewAction;

public class ConsentDetailWebInitializationParameters extends CellsWebViewInitializationParameters {

	/** Told how the consent page ended (set by the page that opens it). */
	public ConsentWebViewAction consentWebViewAction;

	public String pageName;
	public String bankNum;
	public String bankName;
	public String comeFrom;
	public String consentId;
	public String deviceFirstLoginInstanceId;
	/** Tracking codes of the add-another-bank info, bank list and completed pages. */
	public String trackingCodeInfoPage;
	public String trackingCodeBankListPage;
	public String trackingCodeOkPage;

	public void setConsentWebViewAction(ConsentWebViewAction action) {
		this.consentWebViewAction = action;
	}
}
