package com.solrotro.pfm.activity.cells.bean;

import java.math.BigDecimal;

public class GeneralCellsPageCustomParameters extends CellsWebViewInitializationParameters {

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
