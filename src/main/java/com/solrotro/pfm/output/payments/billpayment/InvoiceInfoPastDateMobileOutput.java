/*
 * Plain data for one invoice in a past-date list: paid, payable, pending and overdue flags, due
 * dates, firm, type, invoice and reference numbers, status, amounts, payment date and texts. No
 * field is computed from another.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class InvoiceInfoPastDateMobileOutput extends BaseGsonOutput {

	public String itemValue;
	public boolean paid;
	public boolean payable;
	public boolean pending;
	public boolean overDue;
	public String dueDate;
	public String orgDueDate;
	public BigDecimal firmNum;
	public BigDecimal invTypeSeqNum;
	public String contractId;
	public BigDecimal invoiceSeqNum;
	public BigDecimal referenceSeqNum;
	public String statusInd;
	public String statusText;
	public BigDecimal invoiceAmount;
	public BigDecimal invCurrPymtAmnt;
	public String currCode;
	public String paymentDate;
	public String invoiceText;
	public String invoiceStatusText;
}
