package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.android.bean.BaseGsonOutput;

public class GeneralCellsPageCustomParameters extends BaseGsonOutput {

	public String documentVersion;

	public String comeFrom;

	public String extraParams;

	public String linkParams;

	public String getDocumentVersion() {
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
