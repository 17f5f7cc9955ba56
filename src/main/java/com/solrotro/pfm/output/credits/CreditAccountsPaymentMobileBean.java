/*
 * Payment-screen data for a credit account. It holds the chosen radio value, the paying account
 * container, debt amounts and a payment transaction list. It also carries the selected credit item
 * and many display strings. Four amounts are BigDecimal, while the remaining amount-like values
 * are plain strings. Two fields have setters, and every other field is assigned directly.
 */
package com.solrotro.pfm.output.credits;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public class CreditAccountsPaymentMobileBean extends BaseGsonOutput {

	public String creditRadioValue;
	public AccountCardMobileContainerOutput accountInformation;
	/**
	 * hiddenDebtAmount, hiddenPartialAmount, debtAmount and odenmekIstenenTutar are the only
	 * BigDecimal amounts; they keep exact decimal digits.
	 */
	public BigDecimal hiddenDebtAmount;
	public BigDecimal hiddenPartialAmount;
	public String hiddenPartialStatus;
	public BigDecimal debtAmount;
	public String expenseExist;
	public BigDecimal odenmekIstenenTutar;
	public TransAccountMobileOutput paymentTransactionListOutput;
	public String aciklama;
	public String gecikmisOdemeBilgilendirme;
	public String erkenOdemeBilgilendirme;
	public String normalOdemeBilgilendirme;
	public String guncelBorcTutari;
	public String taksitOdemeTipi;
	public String taksitTutari;
	public String kredihesabi;
	public String hesap;
	public String taksitTarihi;
	public String currency;
	public String tlTaksitKarsiligi;
	public String dovizKuru;
	public String odenecekToplamTutar;
	public String minTutarExist;
	public String odenecekMinimumTutar;
	public String erkenOdemeTaksitTutari;
	public String erkenOdemeUcreti;
	public boolean hasNoAvailableAccount = false;
	/**
	 * The selected credit, as the same Parcelable row type the credit list holds.
	 */
	public CreditAccountsListMobileOutput krediHesabiItem;
	public String isDek;

	public String odemeVadeTipi;

	public CreditAccountsPaymentMobileBean() {
		super();
	}

	/**
	 * Only accountInformation and paymentTransactionListOutput have setters.
	 */
	public void setAccountInformation(AccountCardMobileContainerOutput accountInformation) {
		this.accountInformation = accountInformation;
	}

	public void setPaymentTransactionListOutput(TransAccountMobileOutput paymentTransactionListOutput) {
		this.paymentTransactionListOutput = paymentTransactionListOutput;
	}

}
