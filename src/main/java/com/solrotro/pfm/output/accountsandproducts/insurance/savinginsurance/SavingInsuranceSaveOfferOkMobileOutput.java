/*
 * Holds the result of saving an offer: a message and the policy operations output, both null until
 * set.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class SavingInsuranceSaveOfferOkMobileOutput extends BaseGsonOutput {

    private String message;
    private InsurancePolicyOperationsMobileOutput policyOperationsOutput;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The accessors use the name policyOperations while the field is policyOperationsOutput, so
     * tools that map by field name and tools that map by getter name see different keys.
     */
    public InsurancePolicyOperationsMobileOutput getPolicyOperations() {
        return policyOperationsOutput;
    }

    public void setPolicyOperations(InsurancePolicyOperationsMobileOutput policyOperationsOutput) {
        this.policyOperationsOutput = policyOperationsOutput;
    }
}
