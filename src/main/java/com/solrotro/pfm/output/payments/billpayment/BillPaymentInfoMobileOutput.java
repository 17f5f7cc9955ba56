/*
 * Plain data for the bill payment screen: titles, amount and payment types, the invoice list,
 * account and card choices, and the flags that control what is shown.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;
import java.util.List;

public class BillPaymentInfoMobileOutput extends BaseGsonOutput {

	public String myAccountsTitle;
	public String myCardsTitle;
	public boolean dummyAmountExists;
	public BigDecimal dummyAmount;
	public String contractPaymentType;
	public boolean contractEnabled;
	public List<InvoiceAmountTypeMobileOutput> amountTypes;
	public boolean showAmountOnStartup;
	public boolean showAmountTypeOnStartup;
	public boolean showPaymentType;
	public boolean partialFlag;
	public boolean overPaymentFlag;
	public boolean dummyFlag;
	public List<InvoicePaymentTypeMobileOutput> paymentTypes;
	public List<InvoiceInfoMobileOutput> invoiceList;
	public AccountCardMobileContainerOutput accountCardList;
	public boolean noPaymentInstrumentExists;
	public boolean showNoInvoiceWarning;

	/**
	 * Passes two nulls, so both titles stay null.
	 */
	public BillPaymentInfoMobileOutput() {
		this(null, null);
	}

	/**
	 * Only a non-null argument is stored. A null argument leaves its field at the default, which
	 * is also null, so both paths end with the same value.
	 */
	public BillPaymentInfoMobileOutput(String myAccountsTitle,
			String myCardsTitle) {
		if (myAccountsTitle != null) {
			this.myAccountsTitle = myAccountsTitle;
		}
		if (myCardsTitle != null) {
			this.myCardsTitle = myCardsTitle;
		}
	}
}
