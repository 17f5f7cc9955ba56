/*
 * Identifies a policy by its policy number, held as a String, and its renewal number, held as a
 * BigDecimal, through plain accessors. SavingInsuranceEntryOkMobileOutput carries one of these.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class InsurancePolicyOperationsMobileOutput extends BaseGsonOutput {

	private String policyNum;

	/**
	 * A BigDecimal, unlike renewalNo in InsurancePolicyMobileItem, which is a String.
	 */
	private BigDecimal renewalNum;

	public String getPolicyNum() {
		return this.policyNum;
	}

	public void setPolicyNum(String policyNum) {
		this.policyNum = policyNum;
	}

	public BigDecimal getRenewalNum() {
		return renewalNum;
	}

	public void setRenewalNum(BigDecimal renewalNum) {
		this.renewalNum = renewalNum;
	}

}
