package com.solrotro.pfm.input.moneytransfers.swift;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestAddInvoiceOkMobileInput extends BaseGsonInput {

	public BigDecimal invoiceAmount;

	public String invoiceDate;

	public String invoiceNo;

	public boolean selected;

	public String invoiceCurrencyItemValue;

}
