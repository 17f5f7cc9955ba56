/*
 * Describes one payment type option in private fields behind getters and setters: a code, its
 * explanation, a default indicator, and installment and total premium amounts as BigDecimal. Each
 * accessor only reads or writes its own field, with no checks, so a null passes through unchanged.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class InsurancePaymentTypeListMobileOutput extends BaseGsonOutput {

	private String itemValue;

	/**
	 * Held as a String indicator, not a boolean, and this class does not interpret its value.
	 */
	private String defaultPaymentInd;
	
	private String paymentTypeCode;

	private String paymentTypeExp;

	/**
	 * Amounts stay as BigDecimal, and no rounding or formatting is applied here.
	 */
	private BigDecimal installmentAmount;
	
	private BigDecimal totalGrossPremiumAmount;

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	public String getItemValue() {
		return this.itemValue;
	}

	public String getDefaultPaymentInd() {
		return defaultPaymentInd;
	}

	public void setDefaultPaymentInd(String defaultPaymentInd) {
		this.defaultPaymentInd = defaultPaymentInd;
	}

	public String getPaymentTypeExp() {
		return paymentTypeExp;
	}

	public void setPaymentTypeExp(String paymentTypeExp) {
		this.paymentTypeExp = paymentTypeExp;
	}

	public String getPaymentTypeCode() {
		return paymentTypeCode;
	}

	public void setPaymentTypeCode(String paymentTypeCode) {
		this.paymentTypeCode = paymentTypeCode;
	}

	public BigDecimal getInstallmentAmount() {
		return installmentAmount;
	}

	public void setInstallmentAmount(BigDecimal installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public BigDecimal getTotalGrossPremiumAmount() {
		return totalGrossPremiumAmount;
	}

	public void setTotalGrossPremiumAmount(BigDecimal totalGrossPremiumAmount) {
		this.totalGrossPremiumAmount = totalGrossPremiumAmount;
	}


}
