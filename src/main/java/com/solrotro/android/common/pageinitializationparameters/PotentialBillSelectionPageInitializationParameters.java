package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListContainerMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput;

public class PotentialBillSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public PotentialBillPaymentListContainerMobileOutput potentialBillPaymentListContainerMobileOutput;

	public PotentialBillPaymentListItemMobileOutput potentialBillPaymentListItemMobileOutput;

	public boolean notComingFromPayments;

	public boolean potentialBillPaymentOptionSelected;

	public boolean potentialBillPaymentInvoiceOptionSelected;

	public void setPotentialBillPaymentListContainerMobileOutput(PotentialBillPaymentListContainerMobileOutput p0) {
		this.potentialBillPaymentListContainerMobileOutput = p0;
	}

	public void setPotentialBillPaymentListItemMobileOutput(PotentialBillPaymentListItemMobileOutput p0) {
		this.potentialBillPaymentListItemMobileOutput = p0;
	}

	public boolean isNotComingFromPayments() {
		return notComingFromPayments;
	}

	public void setPotentialBillPaymentOptionSelected(boolean p0) {
		this.potentialBillPaymentOptionSelected = p0;
	}

	public void setPotentialBillPaymentInvoiceOptionSelected(boolean p0) {
		this.potentialBillPaymentInvoiceOptionSelected = p0;
	}

	public void setNotComingFromPayments(boolean p0) {
		this.notComingFromPayments = p0;
	}

	public PotentialBillPaymentListContainerMobileOutput getPotentialBillPaymentListContainerMobileOutput() {
		return potentialBillPaymentListContainerMobileOutput;
	}

	public PotentialBillPaymentListItemMobileOutput getPotentialBillPaymentListItemMobileOutput() {
		return potentialBillPaymentListItemMobileOutput;
	}

}
