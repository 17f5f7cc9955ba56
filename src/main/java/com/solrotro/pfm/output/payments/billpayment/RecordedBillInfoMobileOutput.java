/*
 * Holds what goes with one recorded bill: the bill list and amount types, customer name, payment
 * types, and the accounts and cards to pay from with their section titles. It also carries the
 * flags for dummy amounts, overpayment and partial payment, which parts show at startup, the
 * no-invoice warning, and a missing payment instrument.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.List;

public class RecordedBillInfoMobileOutput extends BaseGsonOutput {
	public List<InvoiceAmountTypeMobileOutput> amountTypes;
	public List<InvoiceInfoMobileOutput> billList;
	public String customerName;
	public boolean dummyFlag;
	public BillPaymentDummyAmountMobileOutput dummyAmountInfo;
	public boolean showPaymentType;
	public boolean overPaymentFlag;
	public boolean partialFlag;
	public boolean showAmountOnStartup;
	public boolean showAmountTypeOnStartup;
	public boolean showNoInvoiceWarning;
	public boolean noPaymentInstrumentExists;
	public List<InvoicePaymentTypeMobileOutput> paymentTypes;
	public AccountCardMobileContainerOutput accountCardList;
	public String myAccountsTitle;
	public String myCardsTitle;
}
