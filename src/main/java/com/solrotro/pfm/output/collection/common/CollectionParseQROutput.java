package com.solrotro.pfm.output.collection.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class CollectionParseQROutput extends BaseGsonOutput {

	public String invoiceAmount;

	public String debitorFirmName;

	public String invoiceInformationList;

	public String getInvoiceAmount() {
		return invoiceAmount;
	}

	public String getDebitorFirmName() {
		return debitorFirmName;
	}

	public String getInvoiceInformationList() {
		return invoiceInformationList;
	}

}
