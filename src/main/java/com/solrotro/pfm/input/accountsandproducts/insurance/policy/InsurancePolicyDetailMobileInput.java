/*
 * Carries one policy item value string for an insurance policy detail request.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonInput;

public class InsurancePolicyDetailMobileInput extends BaseGsonInput
{
   public String insurancePolicyItemValue;
}
