package com.solrotro.pfm.output.collection.common;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.List;

public class CollectionParseQROutput extends BaseGsonOutput {

	public BigDecimal invoiceAmount;

	public String debitorFirmName;

	public List<OutputMobileData> invoiceInformationList;

	public BigDecimal getInvoiceAmount() {
		return invoiceAmount;
	}

	public String getDebitorFirmName() {
		return debitorFirmName;
	}

	public List<OutputMobileData> getInvoiceInformationList() {
		return invoiceInformationList;
	}

}
