/*
 * Holds one EFT record row. Account, unit, bank and group keys are BigDecimal values, and names,
 * status, error text and the IBAN are strings. The class has no methods.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransfersEftRecordsListMobileOutput extends BaseGsonOutput {

    public String nameTexta;
    public String surnameText;
    public String aliciBilgileri;
    public BigDecimal unitNuma;
    public BigDecimal accountNuma;
    public BigDecimal creditUnitNuma;
    public BigDecimal creditAccountNuma;
    public String transferTypea;
    /**
     * The numeric date has its display form in paymentDateFormatted, and nothing here derives one
     * from the other.
     */
    public BigDecimal paymentDatea;
    public String paymentDateFormatted;
    /**
     * The same holds for amounta and amountaFormatted: each must be set separately.
     */
    public BigDecimal amounta;
    public String amountaFormatted;
    public BigDecimal recordSeqNuma;
    public String itemValue;
    public String currencyCodea;
    public String statusTexta;
    public String errorTexta;
    public String eftAccounta;
    public BigDecimal eftBanka;
    public BigDecimal groupNumbera;
    public BigDecimal groupDatea;
    public BigDecimal mainFirmNuma;
    public BigDecimal subFirmNuma;
    public String iban;

    public String gonderenHesap;
    public String ibanConfirmFlag;
    public String transactionType;
    public String instDatea;
    public String processingTsa;
}
