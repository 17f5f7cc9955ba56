/*
 * Confirm-step result for updating card payment info. It adds a week-update message, two flags
 * that gate the payment and early-payment dates, and three date strings.
 */
package com.solrotro.pfm.output.creditcard;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CardPaymentInfoUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public String cardPaymentWeekUpdateMessage;
	public boolean showCardPaymentDates = false;
	public boolean showEarlyPaymentDate = false;
	/**
	 * Empty-string defaults keep the three date fields non-null unless a caller assigns null.
	 */
	public String statementDate = "";
	public String lastPaymentDate = "";
	public String earlyPaymentDate = "";

	public CardPaymentInfoUpdateConfirmMobileOutput() {
		super();
	}

	public void setCardPaymentWeekUpdateMessage(String cardPaymentWeekUpdateMessage) {
		this.cardPaymentWeekUpdateMessage = cardPaymentWeekUpdateMessage;
	}

}
