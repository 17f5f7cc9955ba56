/*
 * Holds the values for a credit payment screen, using plain public fields plus two setters. Most
 * amounts, rates and dates are Strings, with only a few BigDecimal amounts. It nests the selected
 * list row, a transaction list, account information and a standby credit close entry.
 */
package com.solrotro.pfm.output.creditsnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCloseEntryNwMobileOutput;

import java.math.BigDecimal;

public class CreditAccountsPaymentNwMobileBean extends BaseGsonOutput {
    public String odemeVadeTipi;
    public String taksitOdemeTipi;
    public String tlTaksitKarsiligi;
    public String dovizKuru;
    public String currency;
    public String erkenOdemeUcreti;
    public String guncelBorcTutari;
    public String hesap;
    public String aciklama;
    /**
     * Along with isDek and minTutarExist, these flags are Strings, not booleans, so callers must
     * compare text.
     */
    public String expenseExist;
    public String isDek;
    public String minTutarExist;
    public String odenecekMinimumTutar;
    public String odenecekToplamTutar;
    public String taksitTutari;
    public String taksitTarihi;
    public String erkenOdemeTaksitTutari;
    /**
     * These amounts are BigDecimal, unlike the String amounts above, so they can be used in
     * arithmetic directly.
     */
    public BigDecimal odenmekIstenenTutar;
    public BigDecimal debtAmount;
    public BigDecimal hiddenDebtAmount;
    public BigDecimal hiddenPartialAmount;
    /**
     * The same row type used in the credit list, nested here as the chosen account.
     */
    public CreditAccountsListNewMobileOutput krediHesabiItem;
    public String hiddenPartialStatus;
    public String kredihesabi;
    public String gecikmisOdemeBilgilendirme;
    public String normalOdemeBilgilendirme;
    public String erkenOdemeBilgilendirme;
    public String creditRadioValue;
    /**
     * Both flags start false, so they stay false unless a value is assigned.
     */
    public boolean forwardToCloseAccount = false;
    public boolean hasNoAvailableAccount = false;
    public TransAccountMobileOutput paymentTransactionListOutput;
    public AccountCardMobileContainerOutput accountInformation;
    public StandbyCreditCloseEntryNwMobileOutput standbyCreditCloseEntryOutput;

    /**
     * Stores the given reference as is, without a copy.
     */
    public void setAccountInformation(final AccountCardMobileContainerOutput accountInformation) {
        this.accountInformation = accountInformation;
    }

    /**
     * Stores the given reference as is, without a copy.
     */
    public void setPaymentTransactionListOutput(final TransAccountMobileOutput paymentTransactionListOutput) {
        this.paymentTransactionListOutput = paymentTransactionListOutput;
    }
}
