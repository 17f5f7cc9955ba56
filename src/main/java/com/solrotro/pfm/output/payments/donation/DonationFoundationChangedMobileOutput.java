package com.solrotro.pfm.output.payments.donation;

import java.math.BigDecimal;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationFoundationChangedMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountsAndCardsContainer;

	public boolean minDonationAmountVisible;

	public String minDonationAmountFormatted;

	public boolean numberOfDonationsVisible;

	public BigDecimal minDonationAmount;

	public AccountCardMobileContainerOutput getAccountsAndCardsContainer() {
		return accountsAndCardsContainer;
	}

	public boolean getMinDonationAmountVisible() {
		return minDonationAmountVisible;
	}

	public String getMinDonationAmountFormatted() {
		return minDonationAmountFormatted;
	}

	public boolean getNumberOfDonationsVisible() {
		return numberOfDonationsVisible;
	}

	public BigDecimal getMinDonationAmount() {
		return minDonationAmount;
	}

}
