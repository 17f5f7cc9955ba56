package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class StockAccountOpeningPdfDownloadInput extends BaseGsonInput {

	public String documentItem;

	public void setDocumentItem(String p0) {
		this.documentItem = p0;
	}

}
