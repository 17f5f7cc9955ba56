/*
 * Invoice entry with currency as text, as a code and as a nested currency item, plus reference,
 * number, date string, amount and a selected flag; it is not Parcelable.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SwiftInvoiceBean extends BaseGsonOutput {
	 
	 public String invoiceCurrency ; 
	 public String invoiceCurrencyCode ; 
	 public String referenceValue ;
	 public String invoiceNo;
	 public String invoiceDate;
	 public BigDecimal invoiceAmount;
	 public SwiftCurrencyMobileOutput invoiceCurrencyItem ;
	 public boolean selected;
}
