/*
 * Plain data telling whether any record was found, together with the past-date invoices.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class BillPaymentListResultMobileOutput extends BaseGsonOutput {

	public boolean hasRecord;

	public List<InvoiceInfoPastDateMobileOutput> invoiceList;

}
