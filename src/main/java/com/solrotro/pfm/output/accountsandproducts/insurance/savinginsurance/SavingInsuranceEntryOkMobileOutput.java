package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Carries the result message of the saving insurance entry and the policy it produced as an
 * InsurancePolicyOperationsMobileOutput. The accessors for that policy are named
 * getPolicyOperations and setPolicyOperations, not after the field policyOperationsOutput.
 */
public class SavingInsuranceEntryOkMobileOutput extends BaseGsonOutput {
	
	private InsurancePolicyOperationsMobileOutput policyOperationsOutput;

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the held object itself, so changes to it are seen through this output.
	 */
	public InsurancePolicyOperationsMobileOutput getPolicyOperations() {
		return policyOperationsOutput;
	}

	public void setPolicyOperations(InsurancePolicyOperationsMobileOutput policyOperationsOutput) {
		this.policyOperationsOutput = policyOperationsOutput;
	}

}
