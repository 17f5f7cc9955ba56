package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

import java.math.BigDecimal;

public class GeneralCellsPageCustomParameters extends CellsWebViewInitializationParameters {

	/** The customer's token for the page, and the page's address. */
	public ArkSecurityCustomerTokenOutput customerToken;

	public String pageUrl;

	public BigDecimal documentVersion;

	public String comeFrom;

	public String extraParams;

	public String linkParams;

	public BigDecimal getDocumentVersion() {
		return documentVersion;
	}

	public String getComeFrom() {
		return comeFrom;
	}

	public String getExtraParams() {
		return extraParams;
	}

	public String getLinkParams() {
		return linkParams;
	}

}
