/*
 * Plain data for one bill payment list entry: kayitIsmi, tesisatNo, kurumUnvani, date strings and
 * an invoice status list. setInvoicePaymentTypes stores the given list by reference, without
 * copying it.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class BillPaymentListMobileOutput extends BaseGsonOutput {

	public String kayitIsmi;
	public String tesisatNo;
	public String kurumUnvani;
	public String processDate;
	public String minDate;
	public String faturaBaslangicTarihi;
	public List<InvoiceListStatusMobileOutput> invoicePaymentTypes;

	public void setInvoicePaymentTypes(
			List<InvoiceListStatusMobileOutput> invoicePaymentTypes) {
		this.invoicePaymentTypes = invoicePaymentTypes;
	}
}
