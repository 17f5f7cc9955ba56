package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationFoundationChangedMobileOutput extends BaseGsonOutput {

	public String accountsAndCardsContainer;

	public String minDonationAmountVisible;

	public String minDonationAmountFormatted;

	public String numberOfDonationsVisible;

	public String minDonationAmount;

	public String getAccountsAndCardsContainer() {
		return accountsAndCardsContainer;
	}

	public String getMinDonationAmountVisible() {
		return minDonationAmountVisible;
	}

	public String getMinDonationAmountFormatted() {
		return minDonationAmountFormatted;
	}

	public String getNumberOfDonationsVisible() {
		return numberOfDonationsVisible;
	}

	public String getMinDonationAmount() {
		return minDonationAmount;
	}

}
