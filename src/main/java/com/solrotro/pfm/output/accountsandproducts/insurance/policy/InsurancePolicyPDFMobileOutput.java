/*
 * Holds the policy PDF content in a single String field.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;

public class InsurancePolicyPDFMobileOutput extends BaseGsonOutput{
	
	public String policyPdfData;


}
