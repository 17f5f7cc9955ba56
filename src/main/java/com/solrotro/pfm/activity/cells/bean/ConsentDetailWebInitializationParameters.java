package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

import common.ConsentWebViewAction;

public class ConsentDetailWebInitializationParameters extends CellsWebViewInitializationParameters {

	/** Told how the consent page ended (set by the page that opens it). */
	public ConsentWebViewAction consentWebViewAction;

	public String bankNum;
	public String bankName;
	public String deviceFirstLoginInstanceId;
	/** Tracking codes of the add-another-bank info, bank list and completed pages. */
	public String trackingCodeInfoPage;
	public String trackingCodeBankListPage;
	public String trackingCodeOkPage;

	public void setConsentWebViewAction(ConsentWebViewAction action) {
		this.consentWebViewAction = action;
	}

	/** The consent web page's address, its client, the customer's token and what it opens on. */
	public ArkSecurityCustomerTokenOutput customerToken;
	public String pageUrl;
	public String clientId;
	public String consentId;
	public String comeFrom;
	/** The page of the consent web app to open on (consent-details when none). */
	public String pageName;
	public boolean addLangCodeToWebPageUrl;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setConsentId(String consentId) {
		this.consentId = consentId;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
